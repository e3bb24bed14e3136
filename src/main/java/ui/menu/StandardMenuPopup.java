package ui.menu;

import android.content.Context;
import android.view.View;

/** The popup for smaller displays; the menu comes by setMenu. */
public class StandardMenuPopup extends MenuPopup {

    public StandardMenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        super(context, anchorView, popupStyleAttr, popupStyleRes);
    }
}
