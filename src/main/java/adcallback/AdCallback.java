package adcallback;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import holders.AdHolder;

/**
 * The rewarded interstitial's reward listener: on the reward it loads the next rewarded ad.
 */
public final class AdCallback implements OnUserEarnedRewardListener {
    public final AdHolder holder;

    public AdCallback(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onUserEarnedReward(Object reward) {
        Log.d("JUMP", "REWARD INTER| EARNED REWARD.");
        holder.load();
    }
}
