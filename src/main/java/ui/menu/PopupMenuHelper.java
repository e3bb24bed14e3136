/*
 * Builds and shows a popup menu anchored to a view, creating the popup lazily on first use.
 * getPopup picks a cascading popup when the display's shorter real side reaches a dimension
 * resource, and a standard one otherwise. It copies the helper's menu, anchor, callback, icon flag
 * and gravity into the popup once, so later changes to those fields do not reach a popup already
 * built. dismiss drops the cached popup so the next show builds a fresh one, then notifies the
 * outer dismiss listener.
 */
package ui.menu;

import compat.LayoutDirectionCompat;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalrivio.rockstar.ringtone.R;

public class PopupMenuHelper {
    public final PopupDismissListener popupDismissListener;
    public View anchorView;
    public final Context context;
    public int gravity;
    public PopupWindow.OnDismissListener dismissListener;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public MenuPopup popup;
    public MenuPresenterCallback callback;
    public boolean forceShowIcon;
    public final MenuBuilder menu;

    public PopupMenuHelper(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        // Gravity defaults to START, so horizontal placement follows the anchor's layout direction
        // until it is changed.
        gravity = Gravity.START;
        popupDismissListener = new PopupDismissListener(this);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final MenuPopup getPopup() {
        if (popup == null) {
            Context context = this.context;
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point displaySize = new Point();
            DisplayUtil.getRealSize(display, displaySize);
            MenuPopup popup;
            // Compares the shorter side in pixels, so rotation does not change the choice; for
            // example, a 1080 by 2340 display compares 1080 against the threshold.
            if (Math.min(displaySize.x, displaySize.y) >= context.getResources().getDimensionPixelSize(R.dimen.cascading_menus_min_smallest_width)) {
                popup = new CascadingMenuPopup(this.popupStyleAttr, this.popupStyleRes, this.context, this.anchorView, this.menu, this.overflowOnly);
            } else {
                popup = new StandardMenuPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
            }
            popup.setMenu(this.menu);
            popup.setOnDismissListener(popupDismissListener);
            popup.setAnchorView(this.anchorView);
            popup.setPresenterCallback(this.callback);
            popup.setForceShowIcon(this.forceShowIcon);
            popup.setGravity(this.gravity);
            this.popup = popup;
        }
        return popup;
    }

    public final boolean isShowing() {
        ShowableMenu showableMenu = this.popup;
        // False before the first getPopup call and after dismiss, since both leave the popup field
        // null.
        return showableMenu != null && showableMenu.isShowing();
    }

    public void dismiss() {
        // Clearing the field makes isShowing report false and the next show build a new popup;
        // this method does not itself close the popup window.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void show(int xOffset, int yOffset, boolean useRtlAdjustment, boolean overlapAnchor) {
        MenuPopup popup = getPopup();
        popup.setOverlapAnchor(overlapAnchor);
        // Without this flag, the offsets and epicenter already on the popup are left unchanged.
        if (useRtlAdjustment) {
            // horizontal part of the resolved gravity
            int hgrav = Gravity.getAbsoluteGravity(this.gravity, LayoutDirectionCompat.getLayoutDirection(this.anchorView)) & 7;
            // With right gravity the offset is reduced by the anchor's width: an offset of 20 on a
            // 300-pixel anchor becomes -280.
            if (hgrav == Gravity.RIGHT)
                xOffset -= this.anchorView.getWidth();
            popup.setHorizontalOffset(xOffset);
            popup.setVerticalOffset(yOffset);
            // halfSize is half of 48 dp in pixels. At density 3.0, 48 times 3 divided by 2 gives
            // 72, so the epicenter is a 144-pixel square centred on the offset point.
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
            popup.epicenterBounds = new Rect(xOffset - halfSize, yOffset - halfSize, xOffset + halfSize, yOffset + halfSize);
        }
        // Runs whether or not the offsets were adjusted; the popup is built first by getPopup if
        // none is cached.
        popup.show();
    }
}
