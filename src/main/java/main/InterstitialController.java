package main;

import admob.LoadRequest;

import ads.AdManager;

import app.ads.listeners.AdLoadCallback;

import common.CompositeHandler;

import interstitial.FullScreenAd;

/**
 * Loads interstitials for one flow: code 20 (ringtone screen: slot the loaded ad, payload the
 * ActivityHolder) or 21 (song list: loadedAd the loaded ad, slot the Retryable that opens the
 * player, payload the ad unit).
 */
public class InterstitialController {
    public final int code;
    public Object slot;
    public Object payload;
    public Object loadedAd;

    public InterstitialController(int code) {
        this.code = code;
    }

    public final void load(String unit) {
        payload = unit;
        request(unit);
    }

    /** Loads the default interstitial unit and leaves payload as it is. */
    public final void load() {
        request(AdManager.interstitialAdUnit);
    }

    private void request(String unit) {
        FullScreenAd.load(AdManager.context, unit, new LoadRequest(new CompositeHandler(12)),
                new AdLoadCallback(code - 20, this));
    }
}
