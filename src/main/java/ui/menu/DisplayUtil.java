package ui.menu;

import android.graphics.Point;
import android.view.Display;

public final class DisplayUtil {

    /** Puts the display's full size, system decorations included, into outSize. */
    public static void getRealSize(Display display, Point outSize) {
        display.getRealSize(outSize);
    }
}
