/*
 * ListView that paints a press highlight from a pointer stream it is fed through
 * handlePointerEvent. It hit-tests the row under a tracked pointer, presses it, moves the selector
 * rectangle to it, and clicks on release. dispatchDraw paints the selector into that rectangle
 * beneath the rows. Hover events move the selection to the row under the pointer. A hover exit
 * posts pendingPress, which mutes drawableStateChanged until a touch or detach clears it. With
 * alwaysFocused set, the list reports focus whatever its real state. measureContentHeight sizes
 * the adapter's rows up to a limit.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import drawables.DrawableUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import scroll.TouchScrollHelper;

public class HighlightListView extends ListView {
   /**
    * Last highlighted row grown by the selector padding; dispatchDraw only paints the selector
    * while this is non-empty.
    */
   public final Rect selectorBounds = new Rect();
   /**
    * Wrapper that setSelector installs; handlePointerEvent turns it off and drawableStateChanged
    * turns it back on.
    */
   public SelectorWrapper selectorDrawable;
   /**
    * True while a pointer is over a row; the selector only takes the list's drawable state when
    * this and isPressed both hold.
    */
   public boolean selectorActive;
   /**
    * The four paddings are copied from the selector in setSelector and grow selectorBounds beyond
    * the row's edges.
    */
   public int paddingLeft = 0;
   public int paddingTop = 0;
   public int paddingRight = 0;
   public int paddingBottom = 0;
   /**
    * Adapter position of the pressed row, or -1 when pointToPosition hit no row; set on touch down
    * and on each pointer hit.
    */
   public int touchPosition;
   public boolean listSelectionHidden;
   /**
    * When true, hasFocus, hasWindowFocus and isFocused report true, and isInTouchMode follows
    * listSelectionHidden.
    */
   public final boolean alwaysFocused;
   /**
    * Posted on hover exit; while non-null drawableStateChanged returns early, and onTouchEvent and
    * onDetachedFromWindow clear it.
    */
   public androidx.activity.PostedTask pendingPress;
   /**
    * Created on the first pointer event that keeps the gesture going.
    */
   public TouchScrollHelper gestureHelper;
 
   public HighlightListView(Context context, boolean alwaysFocusedList) {
     super(context, null, 2130903450);  // default style attribute
     alwaysFocused = alwaysFocusedList;
     // A zero cache color hint means no solid background is assumed behind the rows.
     setCacheColorHint(0);
   }
 
   /**
    * Adds the list padding, each row's measured height and one divider between each pair of rows,
    * returning maxHeight as soon as the sum reaches it. For example, padding 8+8, 48px rows and
    * 2px dividers give 16+48+2+48 = 114 after two rows. With maxHeight 100 the result is 100; with
    * no adapter, only the padding is returned.
    */
   public final int measureContentHeight(int widthSpec, int maxHeight) {
     int top = getListPaddingTop();
     int bottom = getListPaddingBottom() + top;
     int dividerHeight = getDividerHeight();
     Drawable divider = getDivider();
     android.widget.Adapter adapter = getAdapter();
 
     if (adapter == null) {
       return bottom;
     }
     // A divider counts only when it has both a drawable and a positive height.
     if (dividerHeight <= 0 || divider == null) {
       dividerHeight = 0;
     }
 
     int count = adapter.getCount();
     View convertView = null;
     int prevType = 0;
     
     for (int i = 0; i < count; i++) {
       int type = adapter.getItemViewType(i);
       // A recycled view is only handed back to the adapter for rows of the same view type; a type
       // change starts from null.
       if (type != prevType) {
         convertView = null;
         prevType = type;
       }
       
       convertView = adapter.getView(i, convertView, this);
       ViewGroup.LayoutParams lp = convertView.getLayoutParams();
       if (lp == null) {
         lp = generateDefaultLayoutParams();
         convertView.setLayoutParams(lp);
       }
       
       // Unspecified mode: it is the height spec unless the row asks for a positive fixed height,
       // which is then measured in exact mode; width always comes from widthSpec.
       int childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
       int childHeightSpec = lp.height > 0
           ? View.MeasureSpec.makeMeasureSpec(lp.height, 1073741824)
           : childWidthSpec;
       convertView.measure(widthSpec, childHeightSpec);
       // Marks the row for a new layout, since it was measured here outside the list's own layout
       // pass.
       convertView.forceLayout();
       
       if (i > 0) {
         bottom += dividerHeight;
       }
       bottom += convertView.getMeasuredHeight();
       // Stops measuring further rows once the limit is reached, so a long adapter is not fully
       // inflated.
       if (bottom >= maxHeight) {
         return maxHeight;
       }
     }
     return bottom;
   }
 
   /**
    * Feeds one event of the pointer with activePointerId and returns whether the gesture
    * continues. Up and move hit-test the row, cancel ends the gesture, and other actions just keep
    * it going. A true result passes the event to the scroll helper. A false result, or a move off
    * every row, clears the pressed state.
    */
   public final boolean handlePointerEvent(MotionEvent event, int activePointerId) {
     boolean crossedEdge = false;
     boolean isMove;
     int maskedAction = event.getActionMasked();
 
     switch (maskedAction) {
       case 1:
       case 2:
         // an up ends the gesture unless an item is hit below
         isMove = maskedAction == 2;
         int activeIndex = event.findPointerIndex(activePointerId);
         // A negative index means this event does not carry the tracked pointer, and the gesture
         // ends.
         if (activeIndex >= 0) {
           int touchX = (int) event.getX(activeIndex);
           int touchY = (int) event.getY(activeIndex);
           int pos = pointToPosition(touchX, touchY);
           // Off every row: a move keeps the gesture but the pressed state is cleared below, while
           // an up ends it.
           if (pos == -1) {
             crossedEdge = true;
           } else {
             View selectedChild = getChildAt(pos - getFirstVisiblePosition());
             float localX = touchX;
             float localY = touchY;
             selectorActive = true;
             HotspotHelper.dispatchHotspot(this, localX, localY);
             if (!isPressed()) {
               setPressed(true);
             }
 
             layoutChildren();
             // Unpresses the previously pressed row only when it is a different row that is still
             // pressed.
             if (touchPosition != -1) {
               View old = getChildAt(touchPosition - getFirstVisiblePosition());
               if (old != null && old != selectedChild && old.isPressed()) {
                 old.setPressed(false);
               }
             }
 
             touchPosition = pos;
             // Converts the hotspot into row coordinates. For example, a touch at (120, 300) on a
             // row with left 0 and top 280 gives (120, 20).
             float childLocalX = localX - selectedChild.getLeft();
             float childLocalY = localY - selectedChild.getTop();
             HotspotHelper.dispatchHotspot(selectedChild, childLocalX, childLocalY);
             if (!selectedChild.isPressed()) {
               selectedChild.setPressed(true);
             }
 
             Drawable sel = getSelector();
             boolean hasSelector = sel != null && pos != -1;
             // The selector is hidden while its bounds move. It is shown again below only if the
             // list's visibility is VISIBLE (0).
             if (hasSelector) {
               sel.setVisible(false, false);
             }
 
             int left = selectedChild.getLeft();
             int top = selectedChild.getTop();
             int right = selectedChild.getRight();
             int bottom = selectedChild.getBottom();
             Rect bounds = selectorBounds;
             // Row (0,100,480,148) with padding 4 on each side becomes (-4,96,484,152).
             bounds.set(left, top, right, bottom);
             bounds.left -= paddingLeft;
             bounds.top -= paddingTop;
             bounds.right += paddingRight;
             bounds.bottom += paddingBottom;
 
             boolean selectorWasUse = false;
           // The selector-drawn flag comes from the API on SDK 33 and up, and otherwise from the
           // reflected field; a missing field or a failed access counts as false.
           if (Build.VERSION.SDK_INT >= 33) {
             selectorWasUse = SelectorDrawnApi.isDrawn(this);
           } else {
             // reflection fallback
             Field f = SelectorDrawnField.field;
             if (f != null) {
               try {
                 selectorWasUse = f.getBoolean(this);
               } catch (IllegalAccessException e) {
                 e.printStackTrace();
               }
             }
           }
 
             // Since target is !selectorWasUse, the flag ends up equal to the row's enabled state;
             // it is only written when the two differ.
             if (selectedChild.isEnabled() != selectorWasUse) {
               boolean target = !selectorWasUse;
            if (Build.VERSION.SDK_INT >= 33) {
              SelectorDrawnApi.setDrawn(this, target);
            } else {
              Field f = SelectorDrawnField.field;
              if (f != null) {
                try {
                  f.set(this, target);
                } catch (IllegalAccessException e) {
                  e.printStackTrace();
                }
              }
            }
 
               if (pos != -1) {
                 refreshDrawableState();
               }
             }
 
             if (hasSelector) {
               float cx = bounds.exactCenterX();
               float cy = bounds.exactCenterY();
               sel.setVisible(getVisibility() == 0, false);
               DrawableUtils.setHotspot(sel, cx, cy);
             }
 
             sel = getSelector();
             if (sel != null && pos != -1) {
               DrawableUtils.setHotspot(sel, localX, localY);
             }
 
             // The refreshDrawableState call below runs drawableStateChanged, which turns the
             // wrapper back on unless pendingPress is set.
             if (selectorDrawable != null) {
               selectorDrawable.enabled = false;
             }
 
             refreshDrawableState();
             // Only an up performs a click, on the hit row with its adapter id.
             if (maskedAction == 1) {
               long id = getItemIdAtPosition(pos);
               performItemClick(selectedChild, pos, id);
             }
 
             isMove = true;
             crossedEdge = false;
           }
         } else {
           isMove = false;
         }
         break;
       case 3:
         isMove = false;
         break;
       default:
         isMove = true;
         break;
     }
 
     // Runs when the gesture ends or the pointer left every row: the list and the tracked row are
     // both unpressed.
     if (!isMove || crossedEdge) {
       selectorActive = false;
       setPressed(false);
       drawableStateChanged();
       View curPressed = getChildAt(touchPosition - getFirstVisiblePosition());
       if (curPressed != null) {
         curPressed.setPressed(false);
       }
     }
 
     if (isMove) {
       if (gestureHelper == null) {
         gestureHelper = new TouchScrollHelper(this);
       }
       TouchScrollHelper gh = gestureHelper;
       boolean prev = gh.active;
       gh.active = true;
       gh.onTouch(this, event);
     } else {
       // Ending the gesture stops the helper only if it was active, then marks it inactive.
       TouchScrollHelper gh = gestureHelper;
       if (gh != null) {
         if (gh.active) {
           gh.stop();
         }
         gh.active = false;
       }
     }
 
     return isMove;
   }
 
   @Override
   public final void dispatchDraw(Canvas canvas) {
     // Painted before super.dispatchDraw, so the highlight sits beneath the rows.
     Rect use = selectorBounds;
     if (!use.isEmpty()) {
       Drawable sel = getSelector();
       if (sel != null) {
         sel.setBounds(use);
         sel.draw(canvas);
       }
     }
     super.dispatchDraw(canvas);
   }
 
   @Override
   public final void drawableStateChanged() {
     // While a hover-exit task is pending, state changes are ignored entirely, including
     // re-enabling the wrapper.
     if (pendingPress != null) {
       return;
     }
     super.drawableStateChanged();
     if (selectorDrawable != null) {
       selectorDrawable.enabled = true;
     }
 
     Drawable sel = getSelector();
     if (sel != null && selectorActive && isPressed()) {
       sel.setState(getDrawableState());
     }
   }
 
   @Override
   public final boolean hasFocus() {
     return alwaysFocused || super.hasFocus();
   }
 
   @Override
   public final boolean hasWindowFocus() {
     return alwaysFocused || super.hasWindowFocus();
   }
 
   @Override
   public final boolean isFocused() {
     return alwaysFocused || super.isFocused();
   }
 
   @Override
   public final boolean isInTouchMode() {
     // Touch mode is forced only when both alwaysFocused and listSelectionHidden are set.
     return alwaysFocused && listSelectionHidden || super.isInTouchMode();
   }
 
   @Override
   public final void onDetachedFromWindow() {
     pendingPress = null;
     super.onDetachedFromWindow();
   }
 
   @Override
   public boolean onHoverEvent(MotionEvent event) {
     int sdk = Build.VERSION.SDK_INT;
     int action = event.getActionMasked();
     // Hover exit (10) posts pendingPress once; a later exit does nothing while one is still
     // pending.
     if (action == 10 && pendingPress == null) {
       pendingPress = new androidx.activity.PostedTask(2, this);
       post(pendingPress);
     }
 
     boolean consumed = super.onHoverEvent(event);
     // Hover enter (9) and hover move (7) select the row under the pointer; every other hover
     // action clears the selection.
     if (action != 9 && action != 7) {
       setSelection(-1);
     } else {
       int pos = pointToPosition((int) event.getX(), (int) event.getY());
       if (pos != -1 && pos != getSelectedItemPosition()) {
         View child = getChildAt(pos - getFirstVisiblePosition());
         if (child.isEnabled()) {
           requestFocus();
           // On SDK 30 and up with the reflected methods available, the position is set through
           // them. Otherwise setSelectionFromTop keeps the row at its current offset from the
           // list's top.
           if (sdk >= 30 && HoverSelection.available) {
             try {
               HoverSelection.positionMethod.invoke(this, pos, child, false, -1, -1);
               HoverSelection.selectedMethod.invoke(this, pos);
               HoverSelection.nextSelectedMethod.invoke(this, pos);
             } catch (IllegalAccessException e) {
               e.printStackTrace();
             } catch (InvocationTargetException e) {
               e.printStackTrace();
             }
           } else {
             setSelectionFromTop(pos, child.getTop() - getTop());
           }
         }
 
         Drawable sel = getSelector();
         if (sel != null && selectorActive && isPressed()) {
           sel.setState(getDrawableState());
         }
       }
     }
 
     return consumed;
   }
 
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
     // Touch down (0) records the row under the finger for later unpressing.
     if (event.getAction() == 0) {
       touchPosition = pointToPosition((int) event.getX(), (int) event.getY());
     }
 
     // Any touch cancels a pending hover-exit task: the field is cleared and the posted callback
     // is removed.
     androidx.activity.PostedTask task = pendingPress;
     if (task != null) {
       HighlightListView lv = (HighlightListView) task.target;
       lv.pendingPress = null;
       lv.removeCallbacks(task);
     }
     return super.onTouchEvent(event);
   }
 
   public void setListSelectionHidden(boolean hidden) {
     listSelectionHidden = hidden;
   }
 
   @Override
   public void setSelector(Drawable sel) {
     // The selector is always installed wrapped, or as null; the padding is read from the drawable
     // passed in, and is zero when it is null.
     SelectorWrapper wrapper;
     if (sel != null) {
       wrapper = new SelectorWrapper(sel);
       wrapper.enabled = true;
     } else {
       wrapper = null;
     }
     selectorDrawable = wrapper;
     super.setSelector(wrapper);
 
     Rect padding = new Rect();
     if (sel != null) {
       sel.getPadding(padding);
     }
 
     paddingLeft = padding.left;
     paddingTop = padding.top;
     paddingRight = padding.right;
     paddingBottom = padding.bottom;
   }
 }
