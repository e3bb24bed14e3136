package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.t_2;

/**
 * Keeps a back callback in the dispatcher's list while its lifecycle is started.
 */
public final class OnBackPressedDispatcher$LifecycleOnBackPressedCancellable implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final q_2 callback;

    public OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(
            OnBackPressedDispatcher dispatcher, t_2 lifecycle, q_2 callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        lifecycle.a(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            dispatcher.onBackPressedCallbacks.add(callback);
        } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            dispatcher.onBackPressedCallbacks.remove(callback);
        } else {
            return;
        }
        dispatcher.updateEnabledCallbacks();
    }
}
