package androidx.fragment.app;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ArrayList;

/**
 * The fragment manager as far as the back dispatcher calls it: pending actions and a back stack.
 */
public final class FragmentManager {
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    /** Each entry undoes one committed transaction. */
    public final ArrayList<Runnable> backStack = new ArrayList<>();
    /** Its back callback: enabled while the back stack has an entry. */
    public final OwnerBackPressedCallback onBackPressedCallback = new OwnerBackPressedCallback(this, false, 0);
    public OnBackPressedDispatcher onBackPressedDispatcher;

    /** Runs the pending actions; there is no saved state to lose, so the flag changes nothing. */
    public final boolean execPendingActions(boolean allowStateLoss) {
        boolean ran = !pendingActions.isEmpty();
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
        }
        onBackPressedCallback.setEnabled(!backStack.isEmpty());
        return ran;
    }

    /** Pops the back stack: undoes the last transaction. */
    public final boolean popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).run();
        onBackPressedCallback.setEnabled(!backStack.isEmpty());
        return true;
    }
}
