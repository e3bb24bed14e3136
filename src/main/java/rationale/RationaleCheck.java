package rationale;

import android.app.Activity;

public final class RationaleCheck {
    /** Whether to explain the permission before asking. */
    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
