package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * API 33: the platform back callback made from one handler, and its registration.
 */
public final class u_2 {
    public static final u_2 a = new u_2();

    public final OnBackInvokedCallback a(s_2 onBackInvoked) {
        return onBackInvoked::run;
    }

    public final void b(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public final void c(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
