/*
 * Routes full-screen show events to the flow that loaded the ad, by eventType. Types 0–2 expect an
 * AdLoadCallback owner, type 3 a RewardAdLoadCallback, and any other value an AppOpenManager.
 * Dismissal continues each flow: type 0 shows a result dialog and reloads, type 1 records a count
 * in preferences, runs a continuation and reloads, type 2 runs the holder's continuation, and type
 * 3 shows a loading dialog. The other types clear the app-open ad and load a new one. A failed
 * show runs the same continuation as dismissal for types 1–3 but skips the reload and the
 * preference write. AppOpenManager.showingAd is set by onAdShowed and cleared on dismissal, only
 * for the default type.
 */
package app.ads.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import bridge.ActivityHolder;

import com.jalrivio.rockstar.ringtone.PlayerActivity;
import com.jalrivio.rockstar.ringtone.RingtoneActivity;
import com.jalrivio.rockstar.ringtone.adsapp.AppOpenManager;

import core.AdCallback;
import ads.AdManager;

import holders.AdHolder;

import main.InterstitialController;

public final class FullScreenAdListener extends AdCallback {
    public final int eventType;
    public final Object owner;

    public FullScreenAdListener(int eventType, Object owner) {
        super();
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        Object obj = this.owner;
        switch (this.eventType) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN DISMISSED SCREEN.");
                // The chain unwraps the AdLoadCallback to its InterstitialController, whose
                // payload must be an ActivityHolder holding a RingtoneActivity.
                ActivityHolder link = (ActivityHolder) ((InterstitialController) ((AdLoadCallback) obj).owner).payload;
                RingtoneActivity activity = (RingtoneActivity) link.activity;
                // The result dialog appears first, and only after it the activity's interstitial
                // helper loads the next ad.
                activity.showResultDialog(activity.resultMessage, "SUCCESS");
                ((RingtoneActivity) link.activity).interstitialHelper.load();
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN DISMISSED SCREEN.");
                Context context = AdManager.context;
                context.getApplicationContext();
                // Writes 1 to inter_space_count in the private "ADS" preferences; commit writes
                // synchronously, so the value is stored before the continuation runs.
                SharedPreferences.Editor edit = context.getSharedPreferences("ADS", 0).edit();
                edit.putInt("inter_space_count", 1);
                edit.commit();
                ((Retryable) ((InterstitialController) ((AdLoadCallback) obj).owner).slot).run();
                // For type 1 the controller's payload is the String that load receives.
                InterstitialController controller = (InterstitialController) ((AdLoadCallback) obj).owner;
                controller.load((String) controller.payload);
                return;
            case 2:
                Log.d("JUMP", "INTER SPLASH| RETURN DISMISSED SCREEN.");
                ((Retryable) ((AdHolder) ((AdLoadCallback) obj).owner).listener).run();
                return;
            case 3:
                Log.d("JUMP", "REWARD INTER| DISMISSED SCREEN.");
                PlayerActivity.showLoadingDialog((PlayerActivity) ((ActivityHolder) ((RewardAdLoadCallback) obj).owner.listener).activity);
                return;
            // Default case: the owner here is the AppOpenManager itself, not a load callback.
            default:
                ((AppOpenManager) obj).appOpenAd = null;
                // Clearing the static flag before loadAd keeps showingAd false until onAdShowed
                // sets it again.
                AppOpenManager.showingAd = false;
                ((AppOpenManager) obj).loadAd();
                return;
        }
    }

    @Override
    public final void onAdShowed() {
        switch (this.eventType) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN SHOWED SCREEN.");
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN SHOWED SCREEN.");
                return;
            case 2:
                Log.d("JUMP", "INTER SPLASH| RETURN SHOWED SCREEN.");
                return;
            case 3:
                Log.d("JUMP", "REWARD INTER| RETURN SHOWED SCREEN.");
                return;
            default:
                // The only shown place that sets the static flag to true; onAdDismissed resets it.
                AppOpenManager.showingAd = true;
                return;
        }
    }

    @Override
    public final void onAdFailedToShow() {
        Object obj = this.owner;
        switch (this.eventType) {
            case 0:
                Log.d("JUMP", "INTER CALLBACK| RETURN FAIL TO SHOW.");
                return;
            case 1:
                Log.d("JUMP", "INTER SPACE| RETURN FAIL TO SHOW.");
                ((Retryable) ((InterstitialController) ((AdLoadCallback) obj).owner).slot).run();
                return;
            case 2:
                Log.d("JUMP", "INTER SPLASH| RETURN FAIL TO SHOW.");
                ((Retryable) ((AdHolder) ((AdLoadCallback) obj).owner).listener).run();
                return;
            case 3:
                Log.d("JUMP", "REWARD INTER| FAIL TO SHOW.");
                PlayerActivity.showLoadingDialog((PlayerActivity) ((ActivityHolder) ((RewardAdLoadCallback) obj).owner.listener).activity);
                return;
            // An app-open ad that fails to show leaves appOpenAd and showingAd as they were.
            default:
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        // Only the reward flow logs impressions; every other type ignores them.
        switch (this.eventType) {
            case 3:
                Log.d("JUMP", "REWARD INTER| RETURN IMPRESSION.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        // Only the reward flow logs clicks; every other type ignores them.
        switch (this.eventType) {
            case 3:
                Log.d("JUMP", "REWARD INTER| RETURN CLICK.");
                return;
            default:
                return;
        }
    }
}
