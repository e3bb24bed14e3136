package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import contract.PermissionContract;
import contract.ResultContract;

import permission.PermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An activity's result registry: keys registered to request codes, keys launched and waiting,
 * and each answer handed to the callback registered with its key.
 */
public final class ActivityResultRegistry {
    public final Activity activity;
    public final HashMap<String, Integer> keyToRequestCode = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final HashMap<Integer, RegisteredLauncher> launchers = new HashMap<>();
    public final HashMap<Integer, PermissionCallback> callbacks = new HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers key. The owner needs no observer: answers come back through its own activity's
     * callbacks, which hand them to dispatchResult().
     */
    public final RegisteredLauncher register(String key, LifecycleOwner owner, ResultContract contract, PermissionCallback callback) {
        Integer code = keyToRequestCode.get(key);
        if (code == null) {
            code = 0x10000 + keyToRequestCode.size();
            keyToRequestCode.put(key, code);
        }
        RegisteredLauncher launcher = new RegisteredLauncher(this, key, contract, 0);
        launchers.put(code, launcher);
        callbacks.put(code, callback);
        return launcher;
    }

    /** Launches: a permission request through requestPermissions, anything else for a result. */
    public final void onLaunch(int code, ResultContract contract, Object input) {
        Intent intent = contract.createIntent(activity, input);
        if (PermissionContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            activity.requestPermissions(intent.getStringArrayExtra(PermissionContract.EXTRA_PERMISSIONS), code);
        } else {
            activity.startActivityForResult(intent, code);
        }
    }

    /** Hands an answer to its callback; false when no launch of this registry waits for code. */
    public final boolean dispatchResult(int code, int resultCode, Intent data) {
        RegisteredLauncher launcher = launchers.get(code);
        if (launcher == null || !launchedKeys.remove(launcher.key)) {
            return false;
        }
        callbacks.get(code).onActivityResult(launcher.contract.parseResult(resultCode, data));
        return true;
    }
}
