package app.ui.list;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HighlightListViewTest {
    Activity a;
    HighlightListView lv;
    int clicked = -1;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        lv = new HighlightListView(a, true);
        lv.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d", "e"}));
        lv.setSelector(new ColorDrawable(0xff00ff00));
        lv.setOnItemClickListener((p, v, pos, id) -> clicked = pos);
        FrameLayout root = new FrameLayout(a);
        root.addView(lv, new FrameLayout.LayoutParams(400, 500));
        a.setContentView(root);
        ShadowLooper.idleMainLooper();
    }

    boolean feed(int action, int row) {
        float y = row < 0 ? 495 : lv.getChildAt(row).getTop() + 2;
        return lv.handlePointerEvent(MotionEvent.obtain(0, 0, action, 10, y, 0), 0);
    }

    View row(int i) {
        return lv.getChildAt(i);
    }

    @Test
    public void dragPressesRowUnderPointerAndUpClicksIt() {
        assertTrue(feed(MotionEvent.ACTION_MOVE, 1));
        assertTrue(row(1).isPressed() && lv.isPressed());
        assertTrue(feed(MotionEvent.ACTION_MOVE, 2));
        assertFalse(row(1).isPressed());
        assertTrue(row(2).isPressed());
        assertTrue(feed(MotionEvent.ACTION_UP, 2));
        assertEquals(2, clicked);
    }

    @Test
    public void cancelAndLeavingTheRowsClearThePress() {
        feed(MotionEvent.ACTION_MOVE, 1);
        assertTrue(feed(MotionEvent.ACTION_MOVE, -1));
        assertFalse(row(1).isPressed() || lv.isPressed());
        feed(MotionEvent.ACTION_MOVE, 1);
        assertFalse(feed(MotionEvent.ACTION_CANCEL, 1));
        assertFalse(row(1).isPressed() || lv.isPressed());
        assertFalse(feed(MotionEvent.ACTION_UP, -1));
        assertEquals(-1, clicked);
    }

    @Test
    public void contentHeightIsPaddingPlusRowsAndDividersCappedAtMax() {
        lv.setDivider(new ColorDrawable(0));
        lv.setDividerHeight(2);
        lv.setPadding(0, 8, 0, 8);
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        lv.measure(spec, spec);
        assertEquals(16 + 5 * row(0).getHeight() + 4 * 2, lv.measureContentHeight(spec, 9999));
        assertEquals(100, lv.measureContentHeight(spec, 100));
        lv.setAdapter(null);
        assertEquals(16, lv.measureContentHeight(spec, 9999));
    }

    @Test
    public void hoverSelectsTheRowUnderThePointer() {
        lv.onHoverEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 10, row(3).getTop() + 2, 0));
        assertEquals(3, lv.getSelectedItemPosition());
    }

    @Test
    public void alwaysFocusedModeReportsFocus() {
        lv.getViewRootImpl().touchModeChanged(false);
        ShadowLooper.idleMainLooper();
        assertFalse(lv.isInTouchMode());
        lv.setListSelectionHidden(true);
        assertTrue(lv.isInTouchMode() && lv.hasFocus() && lv.isFocused() && lv.hasWindowFocus());
        HighlightListView off = new HighlightListView(a, false);
        assertFalse(off.hasFocus() || off.isFocused() || off.hasWindowFocus());
    }
}
