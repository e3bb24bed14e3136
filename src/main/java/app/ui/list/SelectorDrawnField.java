package app.ui.list;

import android.widget.AbsListView;

import java.lang.reflect.Field;

/** The list's selected-child-enabled flag as a reflected field, for platforms before API 33. */
public final class SelectorDrawnField {
    /** AbsListView's "mIsChildViewEnabled", or null when it cannot be reached. */
    public static final Field field = find();

    private static Field find() {
        try {
            Field f = AbsListView.class.getDeclaredField("mIsChildViewEnabled");
            f.setAccessible(true);
            return f;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
