// Stand-in for Google Mobile Ads: carries the app's native-ad listener to the loader.
package com.google.android.gms.internal.ads;

import adevents.NativeAdLoadListener;

public final class S8 {
    public final NativeAdLoadListener listener;

    public S8(int type, NativeAdLoadListener listener) {
        this.listener = listener;
    }
}
