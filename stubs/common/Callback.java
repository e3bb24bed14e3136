// Stand-in for Google Mobile Ads: the listener told when initialisation is complete.
package common;

public interface Callback {
    default void onInitializationComplete(Object status) {}
}
