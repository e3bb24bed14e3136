/*
 * Stores a successful load on its AppOpenManager's appOpenAd field; a failed load does nothing, so
 * any earlier value of appOpenAd is left as it was.
 */
package app.ads.listeners;

import com.google.android.gms.internal.ads.r5;
import com.jalrivio.rockstar.ringtone.adsapp.AppOpenManager;

import events.LoadError;

import loading.LoadListener;

public final class AppOpenLoadCallback extends LoadListener {

    public final AppOpenManager owner;

    public AppOpenLoadCallback(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
    }

    @Override
    public final void onAdLoaded(Object obj) {
        this.owner.appOpenAd = (r5) obj;
    }
}
