package ui.menu;

import android.content.Context;
import android.view.View;

/** The popup for displays whose smaller side reaches the cascading size; it takes the menu at once. */
public class CascadingMenuPopup extends MenuPopup {

    public CascadingMenuPopup(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        super(context, anchorView, popupStyleAttr, popupStyleRes);
        this.menu = menu;
    }
}
