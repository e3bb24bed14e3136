package contract;

import android.content.Context;
import android.content.Intent;

/**
 * What a result request asks (the Intent made from its input) and how its answer reads.
 */
public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);
}
