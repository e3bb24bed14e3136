package app.ui.list;

import android.widget.AbsListView;

/** The list's selected-child-enabled flag through the platform API (API 33 and up). */
public final class SelectorDrawnApi {

    public static boolean isDrawn(AbsListView list) {
        return list.isSelectedChildViewEnabled();
    }

    public static void setDrawn(AbsListView list, boolean drawn) {
        list.setSelectedChildViewEnabled(drawn);
    }
}
