package app.ui.list;

import android.view.View;

public final class HotspotHelper {

    /** Moves the hotspot of the view's drawables (e.g. a ripple's centre) to x, y. */
    public static void dispatchHotspot(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}
