/*
 * Passes x and y straight to Drawable.setHotspot on the given drawable.
 */
package drawables;

import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static void setHotspot(Drawable drawable, float x, float y) {
        drawable.setHotspot(x, y);
    }
}
