/*
 * Builds the permission request Intent from one permission name and reads the grant back from the
 * answer Intent. BaseActivity fills that answer with these same extras and RESULT_OK.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Asks for one permission (input: its name); the result is Boolean.TRUE when it was granted.
 */
public final class PermissionContract extends ResultContract {
    public static final String ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    /** kind 0: one permission, the only kind the app asks. */
    public PermissionContract(int kind) {
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // The single name goes into a one-element array, the form EXTRA_PERMISSIONS holds.
        return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[] {(String) input});
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (intent == null || resultCode != Activity.RESULT_OK) {
            // A missing answer or any code other than RESULT_OK counts as not granted.
            return false;
        }
        int[] grants = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
        // Only the first grant is read, matching the single permission asked; a missing or empty
        // array means denied.
        return grants != null && grants.length > 0 && grants[0] == PackageManager.PERMISSION_GRANTED;
    }
}
