package androidx.activity;

/**
 * A callback's enabled-changed callback (code 0, the only one): the dispatcher recomputes whether
 * any callback is enabled.
 */
public final class y_2 implements Runnable {
    public final int a;
    public final OnBackPressedDispatcher b;

    public y_2(int code, OnBackPressedDispatcher dispatcher) {
        a = code;
        b = dispatcher;
    }

    @Override
    public final void run() {
        b.updateEnabledCallbacks();
    }
}
