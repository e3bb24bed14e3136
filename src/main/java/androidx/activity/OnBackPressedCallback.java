package androidx.activity;

import java.util.ArrayList;

/**
 * A back callback: whether it is enabled, the cancellables that attach it to a dispatcher, and the
 * callback run when enabled changes.
 */
public class OnBackPressedCallback {
    public boolean enabled;
    public final ArrayList<Object> cancellables = new ArrayList<>();
    public Runnable enabledChangedCallback;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabledChangedCallback != null) {
            enabledChangedCallback.run();
        }
    }
}
