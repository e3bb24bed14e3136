/*
 * Handles load results for three full-screen ad flows, chosen by eventType: 0 and 1 store into an
 * InterstitialController (in slot or loadedAd), and any other value stores into an AdHolder and
 * shows the ad at once on AdManager.activity. Each loaded ad gets a FullScreenAdListener carrying
 * the same type number and this callback as its owner. That listener later reaches the original
 * owner back through this object. On a failed load the stored field is set to null. In the
 * AdHolder case, the holder's listener is also run as a Retryable so the flow continues without an
 * ad.
 */
package app.ads.listeners;

import android.util.Log;

import ads.AdManager;

import events.LoadError;

import holders.AdHolder;

import interstitial.FullScreenAd;

import loading.LoadListener;

import bridge.ActivityHolder;
import main.InterstitialController;

public final class AdLoadCallback extends LoadListener {
    /**
     * Must agree with owner: 0 and 1 need an InterstitialController, and every other value needs
     * an AdHolder; a mismatch makes the casts below throw ClassCastException.
     */
    public final int eventType;
    public final Object owner;

    public AdLoadCallback(int eventType, Object owner) {
        super();
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // Every branch forwards to handleLoaded, which does the per-type work, so obj must be a
        // FullScreenAd in all cases.
        switch(this.eventType) {
            case 0:
                {
                    handleLoaded((FullScreenAd) obj);
                    return;
                }
            case 1:
                {
                    handleLoaded((FullScreenAd) obj);
                    return;
                }
            default :
                {
                    handleLoaded((FullScreenAd) obj);
                    return;
                }
        }
    }

    public final void handleLoaded(FullScreenAd ad) {
        Object owner = this.owner;
        switch(this.eventType) {
            case 0:
                {
                    Log.d("JUMP", "INTER CALLBACK| RETURN LOADED.");
                    InterstitialController item = (InterstitialController) owner;
                    item.slot = ad;
                    // The listener gets this callback, not the controller, as owner;
                    // FullScreenAdListener reads the controller through AdLoadCallback.owner.
                    ad.setCallback(new FullScreenAdListener(0, this));
                    ((ActivityHolder) item.payload).getClass();
                    return;
                }
            case 1:
                {
                    Log.d("JUMP", "INTER SPACE| RETURN LOADED.");
                    InterstitialController item = (InterstitialController) owner;
                    item.loadedAd = ad;
                    ad.setCallback(new FullScreenAdListener(1, this));
                    return;
                }
            default :
                {
                    Log.d("JUMP", "INTER SPLASH| RETURN LOADED.");
                    AdHolder holder = (AdHolder) owner;
                    holder.ad = ad;
                    // Type 2 is passed here for any eventType other than 0 or 1, which is the
                    // number FullScreenAdListener uses for the AdHolder branch.
                    ad.setCallback(new FullScreenAdListener(2, this));
                    ((FullScreenAd) holder.ad).show(AdManager.activity);
                    return;
                }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        Object owner = this.owner;
        switch(this.eventType) {
            case 0:
                {
                    Log.d("JUMP", "INTER CALLBACK| RETURN FAIL TO LOAD.");
                    InterstitialController item = (InterstitialController) owner;
                    item.slot = null;
                    ((ActivityHolder) item.payload).getClass();
                    return;
                }
            case 1:
                {
                    Log.d("JUMP", "INTER SPACE| RETURN FAIL TO LOAD.");
                    ((InterstitialController) owner).loadedAd = null;
                    return;
                }
            default :
                {
                    Log.d("JUMP", "INTER SPLASH| RETURN FAIL TO LOAD.");
                    AdHolder holder = (AdHolder) owner;
                    // The ad is cleared before the listener runs, so the continuation sees no
                    // stored ad.
                    holder.ad = null;
                    ((Retryable) holder.listener).run();
                    return;
                }
        }
    }
}
