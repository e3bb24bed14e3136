// Stand-in for Google Mobile Ads: native ad options; a test ad heeds none.
package com.google.android.gms.internal.ads;

import client.VideoSettingsParcel;

public final class a8 {
    public a8(int version, boolean returnUrlsForImages, int imageOrientation, boolean multipleImages,
            int adChoicesPlacement, VideoSettingsParcel videoSettings, boolean customMute, int mediaAspectRatio,
            int reserved1, boolean reserved2, int reserved3) {
    }
}
