// Stand-in for Google Mobile Ads: video options parcelled for the loader.
package client;

import admob.VideoSettings;

public final class VideoSettingsParcel {
    public VideoSettingsParcel(VideoSettings settings) {
    }
}
