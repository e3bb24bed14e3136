package androidx.lifecycle;

import java.util.ArrayList;

/**
 * A lifecycle: its current state f and the observers that follow it. Observers get the events
 * through lifecycle-common's Lifecycling, so @OnLifecycleEvent methods run; they are given no owner.
 */
public final class t_2 {
    public Lifecycle.State f = Lifecycle.State.INITIALIZED;
    public final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    /** Adds an observer and sends it at once the events up to the current state. */
    public final void a(Object observer) {
        LifecycleEventObserver added = Lifecycling.lifecycleEventObserver(observer);
        observers.add(added);
        Lifecycle.State state = Lifecycle.State.INITIALIZED;
        while (state.compareTo(f) < 0) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(state);
            added.onStateChanged(null, event);
            state = event.getTargetState();
        }
    }

    /** Moves to state one step at a time, sending every observer each event on the way. */
    public final void moveTo(Lifecycle.State state) {
        while (f != state) {
            Lifecycle.Event event = f.compareTo(state) < 0
                    ? Lifecycle.Event.upFrom(f) : Lifecycle.Event.downFrom(f);
            // Only INITIALIZED -> DESTROYED has no event: nothing was ever created.
            if (event == null) {
                f = state;
                return;
            }
            f = event.getTargetState();
            for (LifecycleEventObserver observer : observers.toArray(new LifecycleEventObserver[0])) {
                observer.onStateChanged(null, event);
            }
        }
    }
}
