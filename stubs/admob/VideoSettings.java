// Stand-in for Google Mobile Ads: the video options of a native ad.
package admob;

public final class VideoSettings {
    public boolean startMuted, customControlsRequested, clickToExpandRequested;
}
