package ui.menu;

import android.widget.PopupWindow;

/** Tells the helper when its popup closes, so the next show builds a fresh one. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenuHelper helper;

    public PopupDismissListener(PopupMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
