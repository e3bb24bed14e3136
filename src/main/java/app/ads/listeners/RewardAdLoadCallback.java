/*
 * Records a rewarded load result on its AdHolder. On success it stores the ad and attaches a
 * FullScreenAdListener of type 3 with this callback as owner. Through that owner, the listener
 * reaches the holder's ActivityHolder to show a loading dialog. On failure it clears the stored
 * ad.
 */
package app.ads.listeners;

import android.util.Log;

import bridge.ActivityHolder;

import com.google.android.gms.internal.ads.Tc;
import com.jalrivio.rockstar.ringtone.PlayerActivity;

import events.LoadError;

import holders.AdHolder;

import loading.LoadListener;

public final class RewardAdLoadCallback extends LoadListener {

    public final AdHolder owner;

    public RewardAdLoadCallback(AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        Log.d("JUMP", "REWARD INTER| RETURN FAIL TO LOAD.");
        ((PlayerActivity) ((ActivityHolder) this.owner.listener).activity).getClass();
        this.owner.ad = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        Tc ad = (Tc) obj;
        Log.d("JUMP", "REWARD INTER| RETURN LOADED.");
        this.owner.ad = ad;
        ad.c.h = new FullScreenAdListener(3, this);
        ((ActivityHolder) this.owner.listener).getClass();
    }
}
