package com.google.android.gms.internal.ads;

import natives.NativeAdState;

import video.VideoLifecycleCallbacks;

/**
 * The video lifecycle callbacks of the player's native ad.
 */
public final class Ym extends VideoLifecycleCallbacks {
    public Ym(NativeAdState state) {
    }
}
