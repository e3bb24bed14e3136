/*
 * Routes each back press to the newest enabled callback in the deque, or to a fallback runnable
 * when none is enabled. A callback joins the deque through a lifecycle observer on ON_START and
 * leaves it on ON_STOP or ON_DESTROY. Each change to the list recomputes whether any callback is
 * enabled. From API 33 on, that flag decides whether the platform back callback is registered with
 * invokedDispatcher, which must be assigned before any registration can happen. The press itself
 * is handled inline by owner type: a fragment manager pops its back stack or forwards the press,
 * while an activity owner counts presses toward finishing.
 */
package androidx.activity;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.OwnerBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalrivio.rockstar.ringtone.R;
import com.jalrivio.rockstar.ringtone.RockstarActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.collections.ArrayDeque;

public final class OnBackPressedDispatcher {
    /**
     * Set to null by onBackPressed before each dispatch.
     */
    public OnBackPressedCallback inProgressCallback;
    /**
     * While this is null, updateBackInvokedCallbackState returns at once, so no platform
     * registration happens.
     */
    public OnBackInvokedDispatcher invokedDispatcher;
    /**
     * True while onBackInvokedCallback is registered, so register and unregister each run once per
     * transition.
     */
    public boolean backInvokedCallbackRegistered;
    /**
     * Result of the last scan in updateEnabledCallbacks, kept so the platform state is touched
     * only when the result flips.
     */
    public boolean hasEnabledCallbacks;
    public OnBackInvokedCallback onBackInvokedCallback;
    /**
     * May be null; then a press with no enabled callback does nothing.
     */
    public final Runnable fallbackOnBackPressed;
    /**
     * Entries are appended on ON_START, so the last enabled entry wins dispatch.
     */
    public final ArrayDeque<OnBackPressedCallback> onBackPressedCallbacks;

    public OnBackPressedDispatcher(Runnable runnable) {
        fallbackOnBackPressed = runnable;
        onBackPressedCallbacks = new ArrayDeque<>();
        // Below API 33 no platform callback is built and onBackInvokedCallback stays null. On 34
        // and later an animation callback gets progress and invoke handlers; on 33 only an invoke
        // handler is used.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedCallback = Build.VERSION.SDK_INT >= 34
                    ? Api34Impl.INSTANCE.createOnBackAnimationCallback(
                            new BackProgressHandler(0, this), new BackProgressHandler(1, this),
                            new BackInvokeHandler(0, this), new BackInvokeHandler(1, this))
                    : Api33Impl.INSTANCE.createOnBackInvokedCallback(new BackInvokeHandler(2, this));
        }
    }

    /**
     * A destroyed lifecycle adds nothing. Otherwise the callback enters the deque only when the
     * observer created here receives ON_START, not by this call itself.
     */
    public final void addCallback(LifecycleOwner lifecycleOwner, OwnerBackPressedCallback onBackPressedCallback) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleOnBackPressedCancellable cancellable =
                new LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(cancellable);
        // Recomputed right after the observer is attached so hasEnabledCallbacks and the platform
        // registration match the current deque.
        updateEnabledCallbacks();
        onBackPressedCallback.enabledChangedCallback = new EnabledChangedCallback(0, this);
    }

    /**
     * With a deque of [A enabled, B disabled], the backward scan skips B and dispatches to A. A
     * handled press returns early, so the fallback runs only when no enabled callback exists.
     */
    public final void onBackPressed() {
        OnBackPressedCallback lastCallback;
        ArrayDeque<OnBackPressedCallback> callbacks = onBackPressedCallbacks;
        // Walk back from the most recently added callback to the first enabled one.
        ListIterator listIterator = callbacks.listIterator(callbacks.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                // No enabled callback was found; control falls through to the fallback runnable.
                lastCallback = null;
                break;
            }
            lastCallback = (OnBackPressedCallback) listIterator.previous();
            if (lastCallback.enabled) {
                break;
            }
        }

        inProgressCallback = null;
        if (lastCallback != null) {
            // Every entry is cast to OwnerBackPressedCallback, and its code selects the owner
            // type: 0 for a fragment manager, any other value for the activity.
            OwnerBackPressedCallback callback = (OwnerBackPressedCallback) lastCallback;
            switch (callback.code) {
                case 0: {
                    FragmentManager fragmentManager = (FragmentManager) callback.owner;
                    // Pending fragment actions run before the enabled check, so the check sees
                    // their effect.
                    fragmentManager.execPendingActions(true);
                    if (fragmentManager.onBackPressedCallback.enabled) {
                        fragmentManager.popBackStackImmediate();
                    } else {
                        // The manager's own callback is disabled, so the press goes to the
                        // manager's dispatcher instead of popping.
                        fragmentManager.onBackPressedDispatcher.onBackPressed();
                    }
                    return;
                }
                default: {
                    // The second back press finishes the activity, the first one shows a hint.
                    RockstarActivity activity = (RockstarActivity) callback.owner;
                    // index 1 shows the hint, index 2 finishes, and any other value shows the hint
                    // again.
                    activity.index++;
                    if (activity.index == 2) {
                        activity.finish();
                    } else {
                        Toast.makeText(
                                activity.getApplicationContext(),
                                activity.getResources().getString(R.string.press_back_again),
                                Toast.LENGTH_SHORT).show();
                    }
                    // Every press, including the finishing one, posts a PostedTask with the
                    // callback after 5000 ms on the current thread's looper.
                    new Handler().postDelayed(new PostedTask(24, callback), 5000);
                    return;
                }
            }
        }
        // Reached only when no enabled callback was found.
        Runnable runnable = fallbackOnBackPressed;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Registers or unregisters the platform callback at priority 0. A flag holds the current
     * state, so a repeated call with the same value does nothing. If the dispatcher or callback is
     * unset, the call is a no-op.
     */
    public final void updateBackInvokedCallbackState(boolean shouldBeRegistered) {
        OnBackInvokedDispatcher dispatcher = invokedDispatcher;
        OnBackInvokedCallback callback = onBackInvokedCallback;
        if (dispatcher == null || callback == null) {
            return;
        }
        Api33Impl compatImpl = Api33Impl.INSTANCE;
        if (shouldBeRegistered && !backInvokedCallbackRegistered) {
            // Priority 0 is the platform's default priority.
            compatImpl.registerOnBackInvokedCallback(dispatcher, 0, callback);
            backInvokedCallbackRegistered = true;
        } else if (!shouldBeRegistered && backInvokedCallbackRegistered) {
            compatImpl.unregisterOnBackInvokedCallback(dispatcher, callback);
            backInvokedCallbackRegistered = false;
        }
    }

    /**
     * Stops scanning at the first enabled callback, and an empty deque yields false. Example: the
     * first enabled callback arriving on ON_START flips the flag from false to true and, on API 33
     * and later, registers the platform callback.
     */
    public final void updateEnabledCallbacks() {
        boolean previous = hasEnabledCallbacks;
        ArrayDeque<OnBackPressedCallback> callbacks = onBackPressedCallbacks;
        boolean anyEnabled = false;
        if (!(callbacks instanceof Collection) || !callbacks.isEmpty()) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                if (((OnBackPressedCallback) it.next()).enabled) {
                    anyEnabled = true;
                    break;
                }
            }
        }
        hasEnabledCallbacks = anyEnabled;
        // Below API 33 only the cached flag changes.
        if (anyEnabled != previous && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallbackState(anyEnabled);
        }
    }

    /**
     * Keeps a back callback in the dispatcher's list while its lifecycle is started.
     */
    public static final class LifecycleOnBackPressedCancellable implements LifecycleEventObserver {
        public final OnBackPressedDispatcher dispatcher;
        public final OnBackPressedCallback callback;

        public LifecycleOnBackPressedCancellable(
                OnBackPressedDispatcher dispatcher, Lifecycle lifecycle, OnBackPressedCallback callback) {
            this.dispatcher = dispatcher;
            this.callback = callback;
            // Attaching in the constructor means lifecycle events reach this object from the
            // moment it is created.
            lifecycle.addObserver(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Only start, stop and destroy change the deque; other events return without
            // recomputing.
            if (event == Lifecycle.Event.ON_START) {
                dispatcher.onBackPressedCallbacks.add(callback);
            } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                dispatcher.onBackPressedCallbacks.remove(callback);
            } else {
                return;
            }
            // Recompute after every add or remove so the platform registration follows the enabled
            // set.
            dispatcher.updateEnabledCallbacks();
        }
    }
}
