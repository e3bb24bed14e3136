package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

/**
 * A back callback that the dispatcher runs by code for its owner: 0 a fragment manager, 1 a
 * RockstarActivity, which counts presses to exit.
 */
public final class OwnerBackPressedCallback extends OnBackPressedCallback {
    public final int code;
    public final Object owner;

    public OwnerBackPressedCallback(Object owner, boolean enabled, int code) {
        super(enabled);
        this.code = code;
        this.owner = owner;
    }
}
