package natives;

/**
 * The player's native ad loads: lists (set by PlayerActivity) with one entry per load, and a
 * counter of load answers.
 */
public final class NativeAdState {
    public Object nativeAds;
    public Object adLoaders;
    public Object adViews;
    /** One Boolean per load: whether that load's ad has been shown. */
    public Object loadedFlags;
    public int counter;
}
