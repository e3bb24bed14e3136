package ui.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the menu's items as rows in a PopupWindow dropped down from the anchor, with the gravity,
 * offsets, overlap and epicenter set before show(). Every item is shown (overflowOnly is not
 * used) and items have no icons (forceShowIcon is only kept). A tapped row closes the menu. When
 * the window closes, the presenter callback hears onCloseMenu(menu, true), then the dismiss
 * listener is told.
 */
public abstract class MenuPopup implements ShowableMenu, PopupWindow.OnDismissListener {
    public final Context context;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchorView;
    public MenuBuilder menu;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPresenterCallback presenterCallback;
    public boolean forceShowIcon;
    public int gravity;
    public boolean overlapAnchor;
    public int horizontalOffset;
    public int verticalOffset;
    /** Where the window's enter and exit transitions centre, relative to the anchor; null for none. */
    public Rect epicenterBounds;
    public PopupWindow window;

    protected MenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.anchorView = anchorView;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setPresenterCallback(MenuPresenterCallback callback) {
        presenterCallback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setHorizontalOffset(int offset) {
        horizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
    }

    @Override
    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (MenuItemImpl item : menu.items) {
            ItemView row = new ItemView(context);
            row.initialize(item);
            row.setOnClickListener(v -> window.dismiss());
            rows.addView(row);
        }
        window = new PopupWindow(context, null, popupStyleAttr, popupStyleRes);
        window.setContentView(rows);
        // The rows' measured width (and the background's padding), not WRAP_CONTENT: the
        // platform aligns an END popup's right edge by this width.
        rows.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Rect padding = new Rect();
        if (window.getBackground() != null) {
            window.getBackground().getPadding(padding);
        }
        window.setWidth(rows.getMeasuredWidth() + padding.left + padding.right);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOverlapAnchor(overlapAnchor);
        window.setEpicenterBounds(epicenterBounds);
        window.setOnDismissListener(this);
        window.showAsDropDown(anchorView, horizontalOffset, verticalOffset, gravity);
    }

    @Override
    public void onDismiss() {
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu, true);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /** A row showing one item's title. */
    public static class ItemView extends TextView implements MenuItemView {
        public MenuItemImpl itemData;

        public ItemView(Context context) {
            super(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad / 2, pad, pad / 2);
        }

        @Override
        public void initialize(MenuItemImpl itemData) {
            this.itemData = itemData;
            setText(itemData.title);
        }

        @Override
        public MenuItemImpl getItemData() {
            return itemData;
        }
    }
}
