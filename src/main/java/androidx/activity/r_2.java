package androidx.activity;

import android.window.BackEvent;

/**
 * The platform's back handlers with an event: 0 back started, 1 back progressed. The dispatcher
 * animates nothing, so both do nothing.
 */
public final class r_2 {
    public final int a;
    public final OnBackPressedDispatcher b;

    public r_2(int code, OnBackPressedDispatcher dispatcher) {
        a = code;
        b = dispatcher;
    }

    public final void a(BackEvent event) {
    }
}
