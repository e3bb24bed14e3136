package holders;

import admob.LoadRequest;

import ads.AdManager;

import app.ads.listeners.RewardAdLoadCallback;

import com.google.android.gms.internal.ads.Tc;

import common.CompositeHandler;

/**
 * Holds a full-screen ad (the splash interstitial or the player's rewarded interstitial) and what
 * runs around it: a Retryable for the splash, an ActivityHolder for the player.
 */
public class AdHolder {
    public Object ad;
    public Object listener;

    /** Loads the rewarded interstitial into ad. */
    public final void load() {
        Tc.a(AdManager.context, AdManager.rewardedInterstitialAdUnit,
                new LoadRequest(new CompositeHandler(12)), new RewardAdLoadCallback(this));
    }
}
