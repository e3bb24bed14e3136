package androidx.lifecycle;

/**
 * Something with a lifecycle: k() returns it.
 */
public interface r_2 {
    t_2 k();
}
