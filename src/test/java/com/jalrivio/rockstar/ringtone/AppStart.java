package com.jalrivio.rockstar.ringtone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app the way Android does (the README's start command, not part of the test run):
 * InitApplication, the launcher SplashActivity, its one-second delay and splash ad, then the song
 * list that the splash opens, whose rows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // The host's media server: every stream source plays for one minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getShortClassName());
        RockstarActivity list = Robolectric.buildActivity(RockstarActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout rows = list.findViewById(R.id.tints);
        System.out.println(list.getString(R.string.app_name) + ": " + rows.getChildCount() + " songs");
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  " + ((TextView) rows.getChildAt(i).findViewById(R.id.song_name)).getText());
        }
    }
}
