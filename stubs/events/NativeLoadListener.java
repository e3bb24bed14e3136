// Stand-in for Google Mobile Ads: the ad listener of a native load.
package events;

public abstract class NativeLoadListener {
    public void onAdFailedToLoad(LoadError error) {}
}
