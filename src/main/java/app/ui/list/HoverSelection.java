package app.ui.list;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * The hidden list methods that move the selection to a hovered row. available is false when any of
 * them cannot be reached, and then all three are null.
 */
public final class HoverSelection {
    /** AbsListView.positionSelector(int position, View child, boolean manageHotspot, float x, float y). */
    public static Method positionMethod;
    /** AdapterView.setSelectedPositionInt(int). */
    public static Method selectedMethod;
    /** AdapterView.setNextSelectedPositionInt(int). */
    public static Method nextSelectedMethod;
    public static final boolean available;

    static {
        boolean found = false;
        try {
            positionMethod = AbsListView.class.getDeclaredMethod("positionSelector",
                    int.class, View.class, boolean.class, float.class, float.class);
            selectedMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            nextSelectedMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            positionMethod.setAccessible(true);
            selectedMethod.setAccessible(true);
            nextSelectedMethod.setAccessible(true);
            found = true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            positionMethod = null;
            selectedMethod = null;
            nextSelectedMethod = null;
        }
        available = found;
    }
}
