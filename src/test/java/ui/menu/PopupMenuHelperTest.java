/*
 * Robolectric tests of PopupMenuHelper, each starting from an activity whose root FrameLayout
 * holds a 200 by 100 anchor view and a two-item menu. The menu callback and the dismiss listener
 * both append to log, so a test can check which events fired and in what order. The tests cover
 * the popup's show state, its offsets and epicenter, the popup type chosen for the screen size,
 * and END gravity placement.
 */
package ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
    PopupMenuHelper helper;

    @Before
    public void setUp() {
        // setup() drives the activity through its lifecycle so views can be attached and shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        // Runs the pending layout so the anchor has its 200 by 100 size and screen position before
        // any test shows the popup.
        ShadowLooper.idleMainLooper();
        menu.add("One");
        menu.add("Two");
        helper = new PopupMenuHelper(0, 0, activity, anchor, menu, false);
        helper.callback = new MenuPresenterCallback() {
            public void onCloseMenu(MenuBuilder closedMenu, boolean allMenusAreClosing) {
                // Records both the identity check and the flag, so "close truetrue" means this
                // menu closed and all menus are closing.
                log.add("close " + (closedMenu == menu) + allMenusAreClosing);
            }

            public boolean onOpenSubMenu(MenuBuilder subMenu) {
                return false;
            }
        };
        helper.dismissListener = () -> log.add("dismiss");
    }

    @Test
    public void showsOnceAtTheAnchorAndDismissDropsIt() {
        helper.show(10, 20, true, false);
        MenuPopup popup = helper.getPopup();
        assertTrue(helper.isShowing() && popup.window.isShowing());
        assertTrue(popup instanceof StandardMenuPopup);
        assertEquals(10, popup.horizontalOffset);
        assertEquals(20, popup.verticalOffset);
        // A 48 by 48 box centred on the offset point (10, 20): 10 - 24 = -14, 10 + 24 = 34, 20 -
        // 24 = -4, 20 + 24 = 44.
        assertEquals(new Rect(-14, -4, 34, 44), popup.window.getEpicenterBounds());
        ((ViewGroup) popup.window.getContentView()).getChildAt(1).performClick();
        // Clicking the row at child index 1 must close the popup, and the log must show the close
        // callback before the dismiss listener.
        assertFalse(helper.isShowing());
        assertEquals(Arrays.asList("close truetrue", "dismiss"), log);
        // After dismissal the helper is expected to hand out a new popup, not the dismissed one.
        assertNotSame(popup, helper.getPopup());
    }

    /**
     * With a 720dp by 900dp screen the smaller side is 720dp, and a CascadingMenuPopup is
     * expected, while the default screen gives a StandardMenuPopup, as the first test checks.
     */
    @Test
    @Config(qualifiers = "w720dp-h900dp")
    public void displayWithSmallerSideAtTheLimitGetsTheCascadingPopup() {
        assertTrue(helper.getPopup() instanceof CascadingMenuPopup);
    }

    @Test
    public void endGravityShiftsByAnchorWidthAndNoAdjustmentKeepsOffsets() {
        helper.gravity = Gravity.END;
        // With the third argument false, the given y of 5 must not reach the popup (vertical
        // offset stays 0) and no epicenter is set; the fourth argument true sets overlapAnchor.
        helper.show(0, 5, false, true);
        assertEquals(0, helper.popup.verticalOffset);
        assertNull(helper.popup.epicenterBounds);
        assertTrue(helper.popup.overlapAnchor);
        // Closes the window directly, so the second show starts from a closed popup.
        helper.popup.window.dismiss();
        helper.show(0, 5, true, false);
        // END gravity with x 0 shifts left by the anchor's width: 0 - 200 = -200.
        assertEquals(-200, helper.popup.horizontalOffset);
    }

    @Test
    public void endGravityPutsThePopupsRightEdgeAtTheOffsetPoint() {
        helper.gravity = Gravity.END;
        helper.show(150, 0, true, false);
        // Lets the popup window lay out its rows before their screen positions are read.
        ShadowLooper.idleMainLooper();
        View rows = helper.popup.window.getContentView();
        int[] anchorOnScreen = new int[2];
        helper.anchorView.getLocationOnScreen(anchorOnScreen);
        int[] rowsOnScreen = new int[2];
        rows.getLocationOnScreen(rowsOnScreen);
        // With END gravity and x 150, the rows' right edge must land 150 pixels right of the
        // anchor's left edge on screen.
        assertEquals(anchorOnScreen[0] + 150, rowsOnScreen[0] + rows.getWidth());
    }
}
