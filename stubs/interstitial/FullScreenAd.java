// Stand-in for Google Mobile Ads: a full-screen (interstitial) test ad.
package interstitial;

import admob.LoadRequest;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import core.AdCallback;

import events.LoadError;

import loading.LoadListener;

public final class FullScreenAd {
    /** The content callback told about the show. */
    public AdCallback h;

    public static void load(Context context, String unitId, LoadRequest request, LoadListener listener) {
        answer(listener, new FullScreenAd());
    }

    /** Answers a load on the main looper: the ad, or a no-fill error while MobileAds.fill is off. */
    public static void answer(LoadListener listener, Object ad) {
        boolean filled = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                listener.onAdLoaded(ad);
            } else {
                listener.onAdFailedToLoad(new LoadError(3, "No fill: test ads are turned off"));
            }
        });
    }

    public void setCallback(AdCallback callback) {
        h = callback;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    /** The test ad is shown and closed at once: showed, impression, the reward if any, dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdCallback callback = h;
        if (callback != null) {
            callback.onAdShowed();
            callback.onAdImpression();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward("Test reward");
        }
        if (callback != null) {
            callback.onAdDismissed();
        }
    }
}
