// Stand-in for ConstraintLayout's ConstraintSet: the layout params of a layout's children, by id.
package constraint;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;

public final class ConstraintSnapshot {
    public final LinkedHashMap<Integer, FrameLayout.LayoutParams> constraints = new LinkedHashMap<>();

    /** Records a copy of each child's layout params under its id; every child needs an id. */
    public void cloneFrom(ConstraintLayout layout) {
        constraints.clear();
        for (int index = 0; index < layout.getChildCount(); index++) {
            View child = layout.getChildAt(index);
            if (child.getId() == View.NO_ID) {
                throw new IllegalStateException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            constraints.put(child.getId(), new FrameLayout.LayoutParams((FrameLayout.LayoutParams) child.getLayoutParams()));
        }
    }
}
