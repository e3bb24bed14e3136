package com.jalrivio.rockstar.ringtone.initapp;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import app.ads.listeners.TaggedValue;

public class InitApplication extends Application {

    /**
     * Application.onCreate runs once per process, before any activity is created.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        MobileAds.a(this, new TaggedValue(1, this));
    }
}
