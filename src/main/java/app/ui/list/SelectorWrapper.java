package app.ui.list;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Wraps the list selector so its state and visibility can be frozen: while enabled is false,
 * setState and setVisible change nothing.
 */
public class SelectorWrapper extends DrawableWrapper {
    public boolean enabled = true;

    public SelectorWrapper(Drawable drawable) {
        super(drawable);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return enabled && super.setState(stateSet);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return enabled && super.setVisible(visible, restart);
    }
}
