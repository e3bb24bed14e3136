/*
 * Builds an OnBackAnimationCallback that forwards each of its four platform events to the matching
 * handler passed in: start and progress go to BackProgressHandler.handle, invoke and cancel to
 * BackInvokeHandler.run.
 */
package androidx.activity;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

/**
 * API 34: the platform back callback made from the four handlers.
 */
public final class Api34Impl {
    public static final Api34Impl INSTANCE = new Api34Impl();

    public final OnBackInvokedCallback createOnBackAnimationCallback(BackProgressHandler onBackStarted,
            BackProgressHandler onBackProgressed, BackInvokeHandler onBackInvoked,
            BackInvokeHandler onBackCancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent event) {
                // BackProgressHandler.handle ignores the event, so start and progress currently
                // change nothing.
                onBackStarted.handle(event);
            }

            @Override
            public void onBackProgressed(BackEvent event) {
                onBackProgressed.handle(event);
            }

            @Override
            public void onBackInvoked() {
                onBackInvoked.run();
            }

            @Override
            public void onBackCancelled() {
                // A handler built with code 1 does nothing here, while any other code calls the
                // dispatcher's onBackPressed.
                onBackCancelled.run();
            }
        };
    }
}
