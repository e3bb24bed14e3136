// Stand-in for Google Mobile Ads: an app-open test ad.
package com.google.android.gms.internal.ads;

import admob.LoadRequest;

import android.app.Activity;
import android.content.Context;

import interstitial.FullScreenAd;

import loading.LoadListener;

public final class r5 {
    /** The full-screen part; its h is the content callback. */
    public final FullScreenAd b = new FullScreenAd();

    public static void a(Context context, String unitId, LoadRequest request, LoadListener listener) {
        FullScreenAd.answer(listener, new r5());
    }

    public void b(Activity activity) {
        b.show(activity);
    }
}
