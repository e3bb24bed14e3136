package com.google.android.gms.internal.ads;

import android.util.Log;

import natives.NativeAdState;

import video.VideoLifecycleCallbacks;

/**
 * The video lifecycle callbacks of the player's native ad.
 */
public final class Ym extends VideoLifecycleCallbacks {
    public final NativeAdState state;

    public Ym(NativeAdState state) {
        this.state = state;
    }

    @Override
    public final void onVideoEnd() {
        Log.d("JUMP", "NATIVE| VIDEO END. T: " + state.counter);
    }
}
