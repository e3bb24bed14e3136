package androidx.activity;

import android.window.BackEvent;

/**
 * The platform's back handlers with an event: 0 back started, 1 back progressed. The dispatcher
 * animates nothing, so both do nothing.
 */
public final class BackProgressHandler {
    public final int code;
    public final OnBackPressedDispatcher dispatcher;

    public BackProgressHandler(int code, OnBackPressedDispatcher dispatcher) {
        this.code = code;
        this.dispatcher = dispatcher;
    }

    public final void handle(BackEvent event) {
    }
}
