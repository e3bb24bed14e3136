package insets;

import android.view.View;

/** Applies window insets to a view and returns the insets passed on. */
public interface InsetsListener {
    WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets);
}
