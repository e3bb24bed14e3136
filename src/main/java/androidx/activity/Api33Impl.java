/*
 * Wraps a BackInvokeHandler as a platform OnBackInvokedCallback, and registers or unregisters such
 * a callback on a dispatcher at a given priority, all through one shared instance.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * API 33: the platform back callback made from one handler, and its registration.
 */
public final class Api33Impl {
    public static final Api33Impl INSTANCE = new Api33Impl();

    public final OnBackInvokedCallback createOnBackInvokedCallback(BackInvokeHandler onBackInvoked) {
        // Each evaluation of this method reference makes a new callback object, which runs the
        // handler on every back invocation.
        return onBackInvoked::run;
    }

    public final void registerOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher, int priority,
            OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public final void unregisterOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher,
            OnBackInvokedCallback callback) {
        // Pass the same object that was registered, because a second createOnBackInvokedCallback
        // result is a different instance.
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
