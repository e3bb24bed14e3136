/*
 * Mirrors each activity callback into a LifecycleRegistry, builds an OnBackPressedDispatcher on
 * first use and routes permission and activity results through an ActivityResultRegistry. On the
 * way up (create, start, resume) the lifecycle moves after the platform call. On the way down it
 * moves before, so observers get ON_PAUSE, ON_STOP and ON_DESTROY before the platform's own
 * handling. Results that the registry does not claim fall back to the Activity defaults.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import base.ListenerContext;

import contract.PermissionContract;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's screens: a lifecycle that follows the activity's, a back dispatcher and a
 * result registry.
 */
public class BaseActivity extends Activity implements ListenerContext, LifecycleOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();
    /**
     * Both result callbacks below hand every incoming answer to this registry first.
     */
    public final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);
    /** Numbers the result keys registered by this activity. */
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    /**
     * Stays null until getOnBackPressedDispatcher creates it, so read it through that method.
     */
    public OnBackPressedDispatcher backPressedDispatcher;

    @Override
    public final Lifecycle getLifecycle() {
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
        // Every back press goes through the dispatcher instead of straight to Activity handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // setCurrentState walks down one state at a time, so observers still get each event
        // between the current state and DESTROYED.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grants are packed under the extras that PermissionContract.parseResult reads.
        Intent answer = new Intent()
                .putExtra(PermissionContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        // RESULT_OK is always passed, so parseResult decides on the grant array alone; a request
        // code the registry does not know goes to the Activity default.
        if (!resultRegistry.dispatchResult(requestCode, RESULT_OK, answer)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
