/*
 * Starts the ads SDK, then attaches the process lifecycle and creates the ad manager, in that
 * order, when the application is created.
 */
package com.jalrivio.rockstar.ringtone.initapp;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import app.ads.listeners.TaggedValue;

public class InitApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, new TaggedValue(1, this));
        androidx.lifecycle.ProcessLifecycleOwner.attach(this);
        // No reference is kept here; the manager stays reachable through the callbacks its
        // constructor registers.
        new com.jalrivio.rockstar.ringtone.adsapp.AppOpenManager(this);
    }
}
