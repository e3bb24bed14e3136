package androidx.activity;

import java.util.ArrayList;

/**
 * A back callback: a enabled, b the cancellables that attach it to a dispatcher, c run when a
 * changes.
 */
public class q_2 {
    public boolean a;
    public final ArrayList<Object> b = new ArrayList<>();
    public Runnable c;

    public q_2(boolean enabled) {
        a = enabled;
    }

    public final void setEnabled(boolean enabled) {
        a = enabled;
        if (c != null) {
            c.run();
        }
    }
}
