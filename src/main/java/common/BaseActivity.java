package common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.g_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

import base.ListenerContext;

import contract.PermissionContract;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's screens: a lifecycle that follows the activity's, a back dispatcher and a
 * result registry.
 */
public class BaseActivity extends Activity implements ListenerContext, r_2 {
    public final t_2 lifecycle = new t_2();
    public final g_2 r = new g_2(this);
    /** Numbers the result keys registered by this activity. */
    public final AtomicInteger q = new AtomicInteger();
    public OnBackPressedDispatcher backPressedDispatcher;

    @Override
    public final t_2 k() {
        return lifecycle;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (backPressedDispatcher == null) {
            // With no enabled callback, back does what the activity does by itself.
            backPressedDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
            if (Build.VERSION.SDK_INT >= 33) {
                backPressedDispatcher.invokedDispatcher = getOnBackInvokedDispatcher();
            }
        }
        return backPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.moveTo(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.moveTo(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycle.moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.moveTo(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.moveTo(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent answer = new Intent()
                .putExtra(PermissionContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        if (!r.a(requestCode, RESULT_OK, answer)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!r.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
