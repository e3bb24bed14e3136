package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.r_2;

import contract.PermissionContract;
import contract.ResultContract;

import permission.PermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An activity's result registry: keys b registered to request codes, keys d launched and waiting,
 * and each answer handed to the callback registered with its key.
 */
public final class g_2 {
    public final Activity activity;
    public final HashMap<String, Integer> b = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final HashMap<Integer, d_2> launchers = new HashMap<>();
    public final HashMap<Integer, PermissionCallback> callbacks = new HashMap<>();

    public g_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers key. The owner needs no observer: answers come back through its own activity's
     * callbacks, which hand them to a().
     */
    public final d_2 c(String key, r_2 owner, ResultContract contract, PermissionCallback callback) {
        Integer code = b.get(key);
        if (code == null) {
            code = 0x10000 + b.size();
            b.put(key, code);
        }
        d_2 launcher = new d_2(this, key, contract, 0);
        launchers.put(code, launcher);
        callbacks.put(code, callback);
        return launcher;
    }

    /** Launches: a permission request through requestPermissions, anything else for a result. */
    public final void b(int code, ResultContract contract, Object input) {
        Intent intent = contract.createIntent(activity, input);
        if (PermissionContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            activity.requestPermissions(intent.getStringArrayExtra(PermissionContract.EXTRA_PERMISSIONS), code);
        } else {
            activity.startActivityForResult(intent, code);
        }
    }

    /** Hands an answer to its callback; false when no launch of this registry waits for code. */
    public final boolean a(int code, int resultCode, Intent data) {
        d_2 launcher = launchers.get(code);
        if (launcher == null || !d.remove(launcher.k)) {
            return false;
        }
        callbacks.get(code).onActivityResult(launcher.l.parseResult(resultCode, data));
        return true;
    }
}
