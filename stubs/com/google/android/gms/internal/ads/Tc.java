// Stand-in for Google Mobile Ads: a rewarded interstitial test ad.
package com.google.android.gms.internal.ads;

import admob.LoadRequest;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import interstitial.FullScreenAd;

import loading.LoadListener;

public final class Tc {
    /** The full-screen part; its h is the content callback. */
    public final FullScreenAd c = new FullScreenAd();

    public static void a(Context context, String unitId, LoadRequest request, LoadListener listener) {
        FullScreenAd.answer(listener, new Tc());
    }

    public void b(Activity activity, OnUserEarnedRewardListener rewardListener) {
        c.show(activity, rewardListener);
    }
}
