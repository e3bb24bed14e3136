package androidx.activity;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.C_2;
import androidx.fragment.app.I_2;

import collections.ListDeque;

import com.jalrivio.rockstar.ringtone.RockstarActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Sends a back press to the most recently added enabled callback. If none is enabled, it runs the
 * fallback runnable instead.
 */
public final class OnBackPressedDispatcher {
    public q_2 c;
    public OnBackInvokedDispatcher invokedDispatcher;
    public boolean f;
    public boolean hasEnabledCallbacks;
    public OnBackInvokedCallback onBackInvokedCallback;
    public final Runnable fallbackOnBackPressed;
    public final ListDeque onBackPressedCallbacks;

    public OnBackPressedDispatcher(Runnable runnable) {
        fallbackOnBackPressed = runnable;
        onBackPressedCallbacks = new ListDeque();
        // The platform back-invoked callback exists only from API 33. From 34 the variant with
        // four handlers is built, and on 33 a variant with a single handler.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedCallback = Build.VERSION.SDK_INT >= 34
                    ? w_2.a.a(
                            new r_2(0, this), new r_2(1, this),
                            new s_2(0, this), new s_2(1, this))
                    : u_2.a.a(new s_2(2, this));
        }
    }

    public final void addCallback(androidx.lifecycle.r_2 lifecycleOwner, C_2 onBackPressedCallback) {
        androidx.lifecycle.t_2 lifecycle = lifecycleOwner.k();
        // A destroyed lifecycle never changes state again, so the callback is not attached at all.
        if (lifecycle.f == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            return;
        }
        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable cancellable =
                new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.b.add(cancellable);
        // Recompute the enabled summary right after attaching, so the platform registration
        // follows it.
        updateEnabledCallbacks();
        onBackPressedCallback.c = new y_2(0, this);
    }

    public final void onBackPressed() {
        q_2 lastCallback;
        ListDeque callbacks = onBackPressedCallbacks;
        // Walk back from the most recently added callback to the first enabled one.
        ListIterator listIterator = callbacks.listIterator(callbacks.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                lastCallback = null;
                break;
            }
            lastCallback = (q_2) listIterator.previous();
            if (lastCallback.a) {
                break;
            }
        }

        c = null;
        if (lastCallback != null) {
            C_2 callback = (C_2) lastCallback;
            switch (callback.d) {
                case 0: {
                    I_2 fragmentManager = (I_2) callback.e;
                    fragmentManager.w(true);
                    if (fragmentManager.h.a) {
                        fragmentManager.K();
                    } else {
                        fragmentManager.g.onBackPressed();
                    }
                    return;
                }
                default: {
                    // The second back press finishes the activity, the first one shows a hint.
                    RockstarActivity activity = (RockstarActivity) callback.e;
                    activity.index++;
                    // Only a counter of exactly 2 finishes. The delayed task below is posted after
                    // every press, whether or not it finished.
                    if (activity.index == 2) {
                        activity.finish();
                    } else {
                        Toast.makeText(
                                activity.getApplicationContext(),
                                activity.getResources().getString(2131820584),
                                0).show();
                    }
                    // Runs 5000 ms later on the looper of the calling thread.
                    new Handler().postDelayed(new j_2(24, callback), 5000);
                    return;
                }
            }
        }
        // Reached only when the walk found no enabled callback.
        Runnable runnable = fallbackOnBackPressed;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Registers or unregisters the platform callback at priority 0. The flag f holds the current
     * state, so a repeated call with the same value does nothing. If the dispatcher or callback is
     * unset, the call is a no-op.
     */
    public final void c(boolean shouldBeRegistered) {
        OnBackInvokedDispatcher dispatcher = invokedDispatcher;
        OnBackInvokedCallback callback = onBackInvokedCallback;
        if (dispatcher == null || callback == null) {
            return;
        }
        u_2 compatImpl = u_2.a;
        if (shouldBeRegistered && !f) {
            compatImpl.b(dispatcher, 0, callback);
            f = true;
        } else if (!shouldBeRegistered && f) {
            compatImpl.c(dispatcher, callback);
            f = false;
        }
    }

    public final void updateEnabledCallbacks() {
        boolean previous = hasEnabledCallbacks;
        ListDeque callbacks = onBackPressedCallbacks;
        boolean anyEnabled = false;
        // An empty deque skips the scan and leaves anyEnabled false.
        if (!(callbacks instanceof Collection) || !callbacks.isEmpty()) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                if (((q_2) it.next()).a) {
                    anyEnabled = true;
                    break;
                }
            }
        }
        hasEnabledCallbacks = anyEnabled;
        // The platform registration changes only when the any-enabled state flips, and only on API
        // 33 and above.
        if (anyEnabled != previous && Build.VERSION.SDK_INT >= 33) {
            c(anyEnabled);
        }
    }
}
