package bridge;

import android.app.Activity;

/**
 * The screen an ad flow returns to.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
