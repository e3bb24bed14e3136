package androidx.lifecycle;

import java.util.ArrayList;

/**
 * A lifecycle: its current state and the observers that follow it. Observers get the events
 * through lifecycle-common's Lifecycling, so @OnLifecycleEvent methods run; they are given no owner.
 */
public final class LifecycleRegistry extends Lifecycle {
    public State state = State.INITIALIZED;
    public final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    @Override
    public State getCurrentState() {
        return state;
    }

    /** Adds an observer and sends it at once the events up to the current state. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver added = Lifecycling.lifecycleEventObserver(observer);
        observers.add(added);
        State reached = State.INITIALIZED;
        while (reached.compareTo(state) < 0) {
            Event event = Event.upFrom(reached);
            added.onStateChanged(null, event);
            reached = event.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        throw new UnsupportedOperationException();
    }

    /** Moves to target one step at a time, sending every observer each event on the way. */
    public void setCurrentState(State target) {
        while (state != target) {
            Event event = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
            // Only INITIALIZED -> DESTROYED has no event: nothing was ever created.
            if (event == null) {
                state = target;
                return;
            }
            state = event.getTargetState();
            for (LifecycleEventObserver observer : observers.toArray(new LifecycleEventObserver[0])) {
                observer.onStateChanged(null, event);
            }
        }
    }
}
