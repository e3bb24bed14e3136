package rationale;

import android.app.Activity;
import android.os.Build;

public final class RationaleCheck {
    /** Whether to explain the permission before asking; runtime permissions start at API 23. */
    public static boolean shouldShow(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }
}
