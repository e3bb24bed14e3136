package scroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolls a list while the pointer is held near its top or bottom edge. The edge zone is a fifth
 * of the height; the deeper the pointer is in it, the faster the list scrolls (up to 16 dp a
 * frame). Fed only while active; stop() ends the scrolling.
 */
public class TouchScrollHelper implements Runnable {
    public final View target;
    public boolean active;
    /** Pixels to scroll each frame: negative up, positive down, 0 when the pointer is not at an edge. */
    public int step;

    public TouchScrollHelper(View target) {
        this.target = target;
    }

    public void onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (!active || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stop();
            return;
        }
        float y = event.getY();
        int height = target.getHeight();
        float edge = height / 5f;
        // How deep the pointer is in an edge zone, from -1 (top edge) to 1 (bottom edge).
        float depth = edge <= 0 ? 0 : y < edge ? (y - edge) / edge : y > height - edge ? (y - height + edge) / edge : 0;
        float maxStep = 16 * target.getResources().getDisplayMetrics().density;
        int oldStep = step;
        step = (int) (maxStep * Math.max(-1f, Math.min(1f, depth)));
        if (step == 0) {
            stop();
        } else if (oldStep == 0) {
            target.postOnAnimation(this);
        }
    }

    public void stop() {
        step = 0;
        target.removeCallbacks(this);
    }

    @Override
    public void run() {
        AbsListView list = (AbsListView) target;
        if (step == 0 || !list.canScrollList(step)) {
            step = 0;
            return;
        }
        list.scrollListBy(step);
        target.postOnAnimation(this);
    }
}
