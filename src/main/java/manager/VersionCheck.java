package manager;

import android.os.Build;

public final class VersionCheck {
    /** API 33 (Android 13, "T") or later. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
