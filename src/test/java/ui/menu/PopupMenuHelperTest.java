package ui.menu;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuHelperTest {
    final List<String> log = new ArrayList<>();
    final MenuBuilder menu = new MenuBuilder();
    PopupMenuHelper h;

    @Before
    public void setUp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        View anchor = new View(a);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 100));
        a.setContentView(root);
        ShadowLooper.idleMainLooper();
        menu.add("One");
        menu.add("Two");
        h = new PopupMenuHelper(0, 0, a, anchor, menu, false);
        h.callback = new MenuPresenterCallback() {
            public void onCloseMenu(MenuBuilder m, boolean all) { log.add("close " + (m == menu) + all); }
            public boolean onOpenSubMenu(MenuBuilder m) { return false; }
        };
        h.dismissListener = () -> log.add("dismiss");
    }

    @Test
    public void showsOnceAtTheAnchorAndDismissDropsIt() {
        h.show(10, 20, true, false);
        MenuPopup p = h.getPopup();
        assertTrue(h.isShowing() && p.window.isShowing());
        assertTrue(p instanceof CascadingMenuPopup);
        assertEquals(10, p.horizontalOffset);
        assertEquals(20, p.verticalOffset);
        assertEquals(new Rect(-14, -4, 34, 44), p.window.getEpicenterBounds());
        ((android.view.ViewGroup) p.window.getContentView()).getChildAt(1).performClick();
        assertFalse(h.isShowing());
        assertEquals(Arrays.asList("close truetrue", "dismiss"), log);
        assertNotSame(p, h.getPopup());
    }

    @Test
    @Config(qualifiers = "w720dp-h900dp")
    public void displayWithSmallerSideAtTheLimitGetsTheStandardPopup() {
        assertTrue(h.getPopup() instanceof StandardMenuPopup);
    }

    @Test
    public void endGravityShiftsByAnchorWidthAndNoAdjustmentKeepsOffsets() {
        h.gravity = Gravity.END;
        h.show(0, 5, false, true);
        assertEquals(0, h.popup.verticalOffset);
        assertNull(h.popup.epicenterBounds);
        assertTrue(h.popup.overlapAnchor);
        h.popup.window.dismiss();
        h.show(0, 5, true, false);
        assertEquals(-200, h.popup.horizontalOffset);
    }
}
