package androidx.activity;

/**
 * A callback's enabled-changed callback (code 0, the only one): the dispatcher recomputes whether
 * any callback is enabled.
 */
public final class EnabledChangedCallback implements Runnable {
    public final int code;
    public final OnBackPressedDispatcher dispatcher;

    public EnabledChangedCallback(int code, OnBackPressedDispatcher dispatcher) {
        this.code = code;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        dispatcher.updateEnabledCallbacks();
    }
}
