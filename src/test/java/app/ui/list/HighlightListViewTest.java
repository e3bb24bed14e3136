/*
 * Tests HighlightListView in a real activity with five rows: a pointer drag presses the row under
 * it and an up clicks that row, leaving the rows or cancelling clears the press, content height
 * sums padding, rows and dividers up to a cap, hover selects a row, and always-focused mode
 * reports focus in every form.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    Activity activity;
    HighlightListView list;
    int clicked = -1;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new HighlightListView(activity, true);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d", "e"}));
        list.setSelector(new ColorDrawable(0xff00ff00));
        list.setOnItemClickListener((parent, view, position, id) -> clicked = position);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 500));
        activity.setContentView(root);
        // Runs pending layout so the rows exist before tests read their positions.
        ShadowLooper.idleMainLooper();
    }

    boolean feed(int action, int row) {
        // A negative row puts the pointer at y 495, below the five rows; otherwise it sits 2
        // pixels inside the row's top.
        float pointerY = row < 0 ? 495 : list.getChildAt(row).getTop() + 2;
        return list.handlePointerEvent(MotionEvent.obtain(0, 0, action, 10, pointerY, 0), 0);
    }

    View row(int index) {
        return list.getChildAt(index);
    }

    @Test
    public void dragPressesRowUnderPointerAndUpClicksIt() {
        assertTrue(feed(MotionEvent.ACTION_MOVE, 1));
        // The press goes to both the row and the list.
        assertTrue(row(1).isPressed() && list.isPressed());
        assertTrue(feed(MotionEvent.ACTION_MOVE, 2));
        // Moving onto another row moves the press with it.
        assertFalse(row(1).isPressed());
        assertTrue(row(2).isPressed());
        assertTrue(feed(MotionEvent.ACTION_UP, 2));
        assertEquals(2, clicked);
    }

    @Test
    public void cancelAndLeavingTheRowsClearThePress() {
        feed(MotionEvent.ACTION_MOVE, 1);
        // Leaving the rows still consumes the event but clears every press.
        assertTrue(feed(MotionEvent.ACTION_MOVE, -1));
        assertFalse(row(1).isPressed() || list.isPressed());
        feed(MotionEvent.ACTION_MOVE, 1);
        // A cancel is not consumed and also clears the press; a later up off the rows is not
        // consumed and clicks nothing.
        assertFalse(feed(MotionEvent.ACTION_CANCEL, 1));
        assertFalse(row(1).isPressed() || list.isPressed());
        assertFalse(feed(MotionEvent.ACTION_UP, -1));
        assertEquals(-1, clicked);
    }

    @Test
    public void contentHeightIsPaddingPlusRowsAndDividersCappedAtMax() {
        list.setDivider(new ColorDrawable(0));
        list.setDividerHeight(2);
        list.setPadding(0, 8, 0, 8);
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        // 8 + 8 of padding, five rows and four dividers of 2 between them; with a max of 100 the
        // result is capped at 100, and with no adapter only the 16 of padding is left.
        assertEquals(16 + 5 * row(0).getHeight() + 4 * 2, list.measureContentHeight(spec, 9999));
        assertEquals(100, list.measureContentHeight(spec, 100));
        list.setAdapter(null);
        assertEquals(16, list.measureContentHeight(spec, 9999));
    }

    @Test
    public void hoverSelectsTheRowUnderThePointer() {
        list.onHoverEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 10, row(3).getTop() + 2, 0));
        assertEquals(3, list.getSelectedItemPosition());
    }

    @Test
    public void alwaysFocusedModeReportsFocus() {
        // Leaves touch mode, so only the hidden-selection flag can make isInTouchMode true below.
        list.getViewRootImpl().touchModeChanged(false);
        ShadowLooper.idleMainLooper();
        assertFalse(list.isInTouchMode());
        list.setListSelectionHidden(true);
        // With selection hidden the list claims touch mode and every kind of focus.
        assertTrue(list.isInTouchMode() && list.hasFocus() && list.isFocused() && list.hasWindowFocus());
        HighlightListView off = new HighlightListView(activity, false);
        // Built with false, the list reports no focus of any kind.
        assertFalse(off.hasFocus() || off.isFocused() || off.hasWindowFocus());
    }
}
