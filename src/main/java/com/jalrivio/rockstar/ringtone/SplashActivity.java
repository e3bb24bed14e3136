/*
 * Prepares ad settings and stored ad counters at launch, then starts a splash ad loader after a
 * one-second delay. onCreate swaps in a new request configuration under the shared settings lock,
 * initializes the mobile ads library, resets the "ADS" counters that the ringtone list reads, and
 * seeds a "DELAY" value only when it is absent. The loader is a DelayedRunnable holding an
 * AdHolder whose listener is a SplashCallback, and onStop and onRestart keep its pending post in
 * step with the screen being visible.
 */
package com.jalrivio.rockstar.ringtone;

import adconfig.AdRequestConfig;
import adconfig.Priority;
import ads.AdManager;
import adsettings.AdsService;
import adsettings.MobileAdsSettings;
import adsettings.SetConfigRequest;
import app.ads.listeners.TaggedValue;
import common.BaseActivity;
import holders.AdHolder;
import splash.SplashCallback;
import tasks.DelayedRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Pd;

import java.util.ArrayList;

public class SplashActivity
        extends BaseActivity {
    public AdManager adManager;
    public Handler handler;
    public DelayedRunnable delayedRunnable;
    /**
     * Only read in this class, by onRestart; while it is false, returning to the screen posts the
     * loader again.
     */
    public boolean loaderStarted;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        adManager = new AdManager(getApplicationContext(), this);

        // Apply the ad request configuration, forwarding it to the ad service when one is connected
        ArrayList<String> testDeviceIds = new ArrayList<>();
        // Both tags are -1 and the test-device list is empty; the previous config is read below
        // before it is replaced.
        AdRequestConfig configuration = new AdRequestConfig(
                -1,
                -1,
                null,
                testDeviceIds, Priority.DEFAULT);
        MobileAdsSettings settings = MobileAdsSettings.getInstance();
        // The read and the replacement happen under the settings lock, so no other thread can swap
        // a config between them.
        synchronized (settings.lock) {
            AdRequestConfig previous = settings.requestConfig;
            settings.requestConfig = configuration;
            AdsService service = settings.service;
            // The config is forwarded only when a service is connected and the previous config set
            // a child-directed or under-age tag; otherwise the new value is only stored.
            if (service != null && (previous.childDirectedTag != -1 || previous.underAgeTag != -1)) {
                try {
                    service.setConfiguration(new SetConfigRequest(configuration));
                } catch (RemoteException e) {
                    // A failed remote call is logged and swallowed, and the new config stays
                    // stored locally.
                    Pd.e("Unable to set request configuration parcel.", e);
                }
            }
        }

        // AdManager.context is read only after the AdManager constructor has run earlier in this
        // method.
        MobileAds.initialize(AdManager.context, new TaggedValue(0, adManager));

        /* SharedPreferences */
        Context mContext = AdManager.context;
        mContext.getApplicationContext();
        SharedPreferences sp = mContext.getSharedPreferences("ADS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Resets the interval counters to the AdManager defaults on every launch and sets the exit
        // counter pair to 0 and 1; commit writes them before the list screen can read them.
        editor.putInt("inter_space_count", AdManager.defaultInterSpaceCount);
        editor.putInt("inter_space", AdManager.defaultInterSpace);
        editor.putInt("inter_exit_count", 0);
        editor.putInt("inter_exit", 1);
        editor.commit();
        SharedPreferences delayPrefs = AdManager.context.getSharedPreferences("DELAY", MODE_PRIVATE);
        // "0" marks an absent entry, so the value is written once and kept on later launches.
        if (delayPrefs.getString("FUTURE_DATE_STRING", "0").equals("0")) {
            SharedPreferences.Editor delayEditor = delayPrefs.edit();
            delayEditor.putString("FUTURE_DATE_STRING", "2024-06-28 15:00:00");
            delayEditor.commit();
        }

        AdHolder splashAdLoader = new AdHolder();
        Log.d("JUMP", "INTER SPLASH| CLASS LOADED.");
        splashAdLoader.listener = new SplashCallback(23, this);
        handler = new Handler();
        delayedRunnable
                = new DelayedRunnable(this, 1, splashAdLoader);
        // The loader starts one second after onCreate. onStop removes the pending runnable, so
        // leaving the screen early holds it, and onRestart posts it again if it has not run.
        handler.postDelayed(delayedRunnable, 1000);
    }

    @Override
    public final void onStop() {
        super.onStop();
        handler.removeCallbacks(delayedRunnable);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (!loaderStarted) {
            handler.postDelayed(delayedRunnable, 1000);
        }
    }
}
