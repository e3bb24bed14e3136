/*
 * Leaves the splash: starts RockstarActivity, then finishes the splash activity.
 */
package splash;

import android.content.Intent;

import app.ads.listeners.Retryable;

import com.jalrivio.rockstar.ringtone.RockstarActivity;
import com.jalrivio.rockstar.ringtone.SplashActivity;

/**
 * Ends the splash: opens the song list and finishes the splash screen.
 */
public final class SplashCallback implements Retryable {
    public final int code;
    public final SplashActivity splash;

    public SplashCallback(int code, SplashActivity splash) {
        this.code = code;
        this.splash = splash;
    }

    @Override
    public final void run() {
        splash.startActivity(new Intent(splash, RockstarActivity.class));
        // Finishing after the start keeps the splash out of the back stack, so back from the song
        // list cannot return to it.
        splash.finish();
    }
}
