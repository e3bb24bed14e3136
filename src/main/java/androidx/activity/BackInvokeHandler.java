package androidx.activity;

/**
 * The platform's back handlers without an event: 0 and 2 back invoked (the dispatcher handles the
 * press), 1 back cancelled (nothing to undo here).
 */
public final class BackInvokeHandler implements Runnable {
    public final int code;
    public final OnBackPressedDispatcher dispatcher;

    public BackInvokeHandler(int code, OnBackPressedDispatcher dispatcher) {
        this.code = code;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        if (code != 1) {
            dispatcher.onBackPressed();
        }
    }
}
