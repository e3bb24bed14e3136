/*
 * Reads a view's layout direction straight from the platform View.
 */
package compat;

import android.view.View;

public final class LayoutDirectionCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
