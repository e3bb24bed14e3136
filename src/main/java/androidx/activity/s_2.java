package androidx.activity;

/**
 * The platform's back handlers without an event: 0 and 2 back invoked (the dispatcher handles the
 * press), 1 back cancelled (nothing to undo here).
 */
public final class s_2 implements Runnable {
    public final int a;
    public final OnBackPressedDispatcher b;

    public s_2(int code, OnBackPressedDispatcher dispatcher) {
        a = code;
        b = dispatcher;
    }

    @Override
    public final void run() {
        if (a != 1) {
            b.onBackPressed();
        }
    }
}
