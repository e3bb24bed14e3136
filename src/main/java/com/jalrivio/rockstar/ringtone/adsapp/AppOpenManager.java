/*
 * Shows or loads a full-screen ad each time the whole app process comes to the foreground. The
 * constructor registers for per-activity callbacks to track which activity is current, and for
 * process lifecycle events to drive onStart. loadTime, set at construction and on each show, gates
 * both loading and showing by a 180000 ms window; the static showingAd flag blocks a second show
 * while one is up.
 */
package com.jalrivio.rockstar.ringtone.adsapp;

import common.CompositeHandler;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.r5;
import com.jalrivio.rockstar.ringtone.initapp.InitApplication;
import com.jalrivio.rockstar.ringtone.R;

import app.ads.listeners.AppOpenLoadCallback;
import app.ads.listeners.FullScreenAdListener;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public r5 appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    public final InitApplication application;
    public Activity currentActivity;
    public long loadTime;
    /**
     * Static, so the flag is shared by every instance and by the listener code that toggles it.
     */
    public static boolean showingAd = false;

    public AppOpenManager(InitApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Starting the clock here means no show can happen within the first 180000 ms of
        // construction.
        this.loadTime = new Date().getTime();
    }

    public final void loadAd() {
        // Skips a new load only when an ad is held and more than 180000 ms have passed since
        // loadTime; with no ad held it always loads.
        if (this.appOpenAd != null && (new Date().getTime()) - this.loadTime > 180000L) {
            return;
        }
        // A new callback object is created for each load and kept in the field.
        this.loadCallback = new AppOpenLoadCallback(this);

        r5.a(this.application, this.application.getString(R.string.app_open_ad_unit_id), new admob.LoadRequest(new CompositeHandler(12)), this.loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Example: with loadTime 0 and now 200000, 200000 > 180000 and the held ad is shown; at
        // now 100000 it falls through to loadAd.
        if (!showingAd && this.appOpenAd != null && (new Date().getTime()) - this.loadTime > 180000L) {
            // Resetting loadTime before showing restarts the 180000 ms wait for the next show.
            this.loadTime = new Date().getTime();
            r5 ad = this.appOpenAd;
            FullScreenAdListener adListener = new FullScreenAdListener(4, this);
            ad.b.h = adListener;
            // Uses the activity recorded by the activity callbacks; it is null after the last
            // tracked activity was destroyed.
            ad.b(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference so a destroyed activity is not kept or used for showing.
        currentActivity = null;
    }
}
