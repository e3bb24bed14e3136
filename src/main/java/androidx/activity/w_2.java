package androidx.activity;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

/**
 * API 34: the platform back callback made from the four handlers.
 */
public final class w_2 {
    public static final w_2 a = new w_2();

    public final OnBackInvokedCallback a(r_2 onBackStarted, r_2 onBackProgressed,
            s_2 onBackInvoked, s_2 onBackCancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent event) {
                onBackStarted.a(event);
            }

            @Override
            public void onBackProgressed(BackEvent event) {
                onBackProgressed.a(event);
            }

            @Override
            public void onBackInvoked() {
                onBackInvoked.run();
            }

            @Override
            public void onBackCancelled() {
                onBackCancelled.run();
            }
        };
    }
}
