package androidx.fragment.app;

import androidx.activity.q_2;

/**
 * A back callback that the dispatcher runs by code d for owner e: 0 a fragment manager (I_2), 1 a
 * RockstarActivity, which counts presses to exit.
 */
public final class C_2 extends q_2 {
    public final int d;
    public final Object e;

    public C_2(Object owner, boolean enabled, int code) {
        super(enabled);
        d = code;
        e = owner;
    }
}
