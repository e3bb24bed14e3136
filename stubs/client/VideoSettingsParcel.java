// Stand-in for Google Mobile Ads: video options parcelled for the loader.
package client;

import admob.VideoSettings;

public final class VideoSettingsParcel {
    public final boolean startMuted, customControlsRequested, clickToExpandRequested;

    public VideoSettingsParcel(VideoSettings settings) {
        startMuted = settings.startMuted;
        customControlsRequested = settings.customControlsRequested;
        clickToExpandRequested = settings.clickToExpandRequested;
    }
}
