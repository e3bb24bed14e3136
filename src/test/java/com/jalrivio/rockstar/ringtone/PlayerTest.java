/*
 * Robolectric tests for the player screen, each opening it through start() with an intent whose
 * NO, TITLE, URL and PREFIX extras describe track 3. setUp gives every media source a one-minute
 * length and grants the write-settings app op, so a test that needs it denied calls
 * canWrite(false) before start(). Static ad flags and the SDK_INT a test may overwrite outlive a
 * single test, so tearDown restores them. resume() replays onPause and onResume to retrigger what
 * the screen does on each return.
 */
package com.jalrivio.rockstar.ringtone;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AdManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.activity.result.NativeAdBinder;
import com.google.android.gms.ads.MobileAds;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<PlayerActivity> controller;
    PlayerActivity player;
    /**
     * Read when the test instance is created, before any test changes it, so tearDown can put back
     * the real SDK level after storageAskedFirstBelow33 lowers it.
     */
    int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        // MediaInfo(60000, 0) means a 60000 ms duration and no preparation delay, so playback can
        // start as soon as queued tasks run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        canWrite(true);
    }

    @After
    public void tearDown() {
        MobileAds.fill = true;
        AdManager.context = null;
        AdManager.activity = null;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    void canWrite(boolean allowed) {
        // Mode 0 is AppOpsManager.MODE_ALLOWED and 2 is MODE_ERRORED, so passing false makes the
        // write-settings check fail.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? 0 : 2);
    }

    void start() {
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("NO", "3").putExtra("TITLE", "Song 3")
                .putExtra("URL", "https://e.example/rockstar3.mp3").putExtra("PREFIX", "rockstar");
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        player = controller.get();
        // idle(0) runs the tasks already posted to the main looper without moving the clock
        // forward.
        idle(0);
    }

    void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void resume() {
        // A pause followed by resume runs onResume again on the same instance, which the tests use
        // to retrigger ad loads and permission checks.
        controller.pause().resume();
        idle(0);
    }

    void click(int id) {
        player.findViewById(id).performClick();
    }

    int image() {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the play or
        // pause state can be compared with R.drawable constants.
        return shadowOf(player.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTogglesSharesAndLeaves() {
        start();
        assertEquals("Song 3", ((TextView) player.findViewById(R.id.song_title)).getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_song, image());
        assertEquals(18000, player.findViewById(R.id.iv_selector).getAnimation().getDuration());
        click(R.id.button_play);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_song, image());
        click(R.id.button_play);
        assertTrue(player.mediaPlayer.isPlaying());
        click(R.id.button_repeat);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("=" + player.getPackageName()));
        MediaPlayer mediaPlayer = player.mediaPlayer;
        click(R.id.back_button);
        assertTrue(player.isFinishing());
        // END is the state after release(), so leaving through the back button releases the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        controller.pause().stop().destroy();
        // No receiver for download completion remains after destroy, so the one the screen
        // registers is unregistered by then.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void nativeAdOnEachResumeWithAdsEnabled() {
        start();
        FrameLayout box = player.findViewById(R.id.fl_adplaceholder);
        List<?> flags = (List<?>) player.nativeAdState.loadedFlags;
        // No load has been made yet: with no DELAY date stored ads stay off until the next line
        // writes a past date.
        assertTrue(flags.isEmpty());
        app.getSharedPreferences("DELAY", 0).edit().putString("FUTURE_DATE_STRING", "2024-06-28 15:00:00").commit();
        resume();
        resume();
        // One successful load per resume, each adding true to the flags, while the placeholder
        // still holds a single child.
        assertEquals(List.of(true, true), flags);
        assertEquals(1, box.getChildCount());
        assertEquals("Test ad", ((TextView) box.findViewById(R.id.ad_headline)).getText().toString());
        // A second answer for a slot already shown is not shown; it is only counted.
        NativeAdBinder binder = new NativeAdBinder();
        binder.k = player.nativeAdState;
        binder.j = box;
        Object shown = box.getChildAt(0);
        int counted = player.nativeAdState.counter;
        // Called with a null ad on a slot that is already filled; the assertion below shows the
        // existing view is kept.
        binder.populateNativeAdView(null);
        assertSame(shown, box.getChildAt(0));
        MobileAds.fill = false;
        resume();
        assertEquals(List.of(true, true, false), flags);
        // Since the snapshot, the manual populate call and the failed load together raise counter
        // by exactly two.
        assertEquals(counted + 2, player.nativeAdState.counter);
    }

    @Test
    public void writeSettingsAskedAtOnceFrom33() {
        canWrite(false);
        start();
        // At the default SDK no storage permission is requested; the screen goes straight to the
        // system write-settings page for this package.
        assertNull(shadowOf(player).getLastRequestedPermission());
        Intent settings = shadowOf(player).getNextStartedActivity();
        assertEquals(ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + player.getPackageName(), settings.getDataString());
        // Half alpha marks the set button while writing settings is denied; after granting and a
        // resume it is back to full alpha.
        assertEquals(0.5f, player.setButton.getAlpha(), 0);
        canWrite(true);
        resume();
        assertEquals(1f, player.setButton.getAlpha(), 0);
    }

    @Test
    public void storageAskedFirstBelow33() {
        // Robolectric runs SDK 35 here: the branch below 33 is reached through the version it reads.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        canWrite(false);
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; each pass opens a fresh activity
        // through start().
        for (int grant : new int[] {-1, 0}) {
            start();
            ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
            assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // Before the storage answer arrives, the write-settings page is not opened.
            assertNotEquals(ACTION_MANAGE_WRITE_SETTINGS, shadowOf(player).getNextStartedActivity().getAction());
            player.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant});
            Intent settings = shadowOf(player).getNextStartedActivity();
            // The write-settings page follows only a granted storage request; after a denial no
            // intent of that action is started.
            assertEquals(grant == 0, settings != null && ACTION_MANAGE_WRITE_SETTINGS.equals(settings.getAction()));
        }
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        canWrite(true);
        resume();
        assertEquals(1f, player.setButton.getAlpha(), 0);
    }

    @Test
    public void downloadAfterRewardedAdThenSetAs() {
        start();
        Object ad = player.adHelper.ad;
        click(R.id.button_set);
        assertTrue(player.firstSheet.isShowing());
        player.firstSheet.findViewById(R.id.btn_cancel).performClick();
        assertFalse(player.firstSheet.isShowing());
        click(R.id.button_set);
        MediaPlayer mediaPlayer = player.mediaPlayer;
        // ASSERT makes any call the shadow deems invalid in the current state fail the test, so
        // touching the player after release would be caught.
        shadowOf(mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        player.firstSheet.findViewById(R.id.btn_download).performClick();
        assertFalse(player.firstSheet.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        // The download button closes the sheet, releases the player and shows the loading dialog.
        assertTrue(player.loadingDialog.isShowing());
        click(R.id.button_play); // the released player is not touched
        // Two seconds let the rewarded ad complete, which dismisses the loading dialog and
        // enqueues exactly one download.
        idle(2);
        assertNotSame(ad, player.adHelper.ad); // the reward loaded the next ad
        assertFalse(player.loadingDialog.isShowing());
        assertEquals(1, shadowOf(player.getSystemService(DownloadManager.class)).getRequestCount());
        // Each completion broadcast shows the second sheet again; cancel on the first pass only
        // hides it, set on the second opens the ringtone screen.
        for (int i = 0; i < 2; i++) {
            player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            idle(0);
            assertTrue(player.secondSheet.isShowing());
            player.secondSheet.findViewById(i == 0 ? R.id.btn_cancel : R.id.btn_set).performClick();
            assertFalse(player.secondSheet.isShowing());
        }
        Intent ringtone = shadowOf(player).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), ringtone.getComponent().getClassName());
        // The ringtone screen receives the same four extras the player was started with.
        for (String extra : new String[] {"NO", "TITLE", "URL", "PREFIX"}) {
            assertEquals(player.getIntent().getStringExtra(extra), ringtone.getStringExtra(extra));
        }
    }

    @Test
    public void downloadWithoutAdNothingWithoutPermission() {
        MobileAds.fill = false;
        canWrite(false);
        start();
        click(R.id.button_set);
        // Without write permission, tapping set creates no loading dialog at all.
        assertNull(player.loadingDialog);
        canWrite(true);
        resume();
        click(R.id.button_set);
        // With no ad to show, the first sheet is not showing and the loading dialog already is.
        assertFalse(player.firstSheet.isShowing());
        assertTrue(player.loadingDialog.isShowing());
        idle(2);
        ShadowDownloadManager downloads = shadowOf(player.getSystemService(DownloadManager.class));
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://e.example/rockstar3.mp3", shadowOf(request).getUri().toString());
        // The saved name rockstar3.mp3 equals both the URL's last segment and PREFIX followed by
        // NO and .mp3.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/rockstar3.mp3"));
    }
}
