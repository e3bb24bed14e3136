package insets;

import android.view.WindowInsets;

/** Holds the platform window insets handed to an InsetsListener. */
public final class WindowInsetsHolder {
    public final WindowInsets impl;

    public WindowInsetsHolder(WindowInsets impl) {
        this.impl = impl;
    }
}
