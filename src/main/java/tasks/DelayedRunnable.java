package tasks;

import admob.LoadRequest;

import ads.AdManager;

import android.util.Log;

import app.ads.listeners.AdLoadCallback;

import com.jalrivio.rockstar.ringtone.SplashActivity;

import common.CompositeHandler;

import holders.AdHolder;

import interstitial.FullScreenAd;

/**
 * Loads the splash interstitial into the holder; AdLoadCallback(2) shows it, and the holder's
 * listener runs when it is dismissed or fails.
 */
public final class DelayedRunnable implements Runnable {
    public final SplashActivity activity;
    public final int code;
    public final AdHolder holder;

    public DelayedRunnable(SplashActivity activity, int code, AdHolder holder) {
        this.activity = activity;
        this.code = code;
        this.holder = holder;
    }

    @Override
    public final void run() {
        Log.d("JUMP", "INTER SPLASH| LOAD FUNCTION.");
        activity.loaderStarted = true;
        FullScreenAd.load(AdManager.context, AdManager.interstitialAdUnit,
                new LoadRequest(new CompositeHandler(12)), new AdLoadCallback(2, holder));
    }
}
