package com.jalrivio.rockstar.ringtone;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.AdManager;
import android.app.*;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.*;
import android.widget.*;
import androidx.activity.result.i_2;
import com.google.android.gms.ads.MobileAds;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<PlayerActivity> c;
    PlayerActivity a;
    int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        canWrite(true);
    }

    @After
    public void tearDown() {
        MobileAds.fill = true;
        AdManager.context = null;
        AdManager.activity = null;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    void canWrite(boolean on) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), on ? 0 : 2);
    }

    void start() {
        Intent i = new Intent(app, PlayerActivity.class).putExtra("NO", "3").putExtra("TITLE", "Song 3")
                .putExtra("URL", "https://e.example/rockstar3.mp3").putExtra("PREFIX", "rockstar");
        c = Robolectric.buildActivity(PlayerActivity.class, i).setup();
        a = c.get();
        idle(0);
    }

    void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    void resume() {
        c.pause().resume();
        idle(0);
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    int image() {
        return shadowOf(a.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTogglesSharesAndLeaves() {
        start();
        assertEquals("Song 3", ((TextView) a.findViewById(R.id.song_title)).getText().toString());
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_song, image());
        assertEquals(18000, a.findViewById(R.id.iv_selector).getAnimation().getDuration());
        click(R.id.button_play);
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_song, image());
        click(R.id.button_play);
        assertTrue(a.mediaPlayer.isPlaying());
        click(R.id.button_repeat);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("=" + a.getPackageName()));
        MediaPlayer mp = a.mediaPlayer;
        click(R.id.back_button);
        assertTrue(a.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void nativeAdOnEachResumeWithAdsEnabled() {
        start();
        FrameLayout box = a.findViewById(R.id.fl_adplaceholder);
        List<?> flags = (List<?>) a.nativeAdState.loadedFlags;
        assertTrue(flags.isEmpty());
        app.getSharedPreferences("DELAY", 0).edit().putString("FUTURE_DATE_STRING", "2024-06-28 15:00:00").commit();
        resume();
        resume();
        assertEquals(List.of(true, true), flags);
        assertEquals(1, box.getChildCount());
        assertEquals("Test ad", ((TextView) box.findViewById(R.id.ad_headline)).getText().toString());
        // A second answer for a slot already shown is not shown; it is only counted.
        i_2 b = new i_2();
        b.k = a.nativeAdState;
        b.j = box;
        Object shown = box.getChildAt(0);
        int n = a.nativeAdState.counter;
        b.populateNativeAdView(null);
        assertSame(shown, box.getChildAt(0));
        MobileAds.fill = false;
        resume();
        assertEquals(List.of(true, true, false), flags);
        assertEquals(n + 2, a.nativeAdState.counter);
    }

    @Test
    public void writeSettingsAskedAtOnceFrom33() {
        canWrite(false);
        start();
        assertNull(shadowOf(a).getLastRequestedPermission());
        Intent w = shadowOf(a).getNextStartedActivity();
        assertEquals(ACTION_MANAGE_WRITE_SETTINGS, w.getAction());
        assertEquals("package:" + a.getPackageName(), w.getDataString());
        assertEquals(0.5f, a.setButton.getAlpha(), 0);
        canWrite(true);
        resume();
        assertEquals(1f, a.setButton.getAlpha(), 0);
    }

    @Test
    public void storageAskedFirstBelow33() {
        // Robolectric runs SDK 35 here: the branch below 33 is reached through the version it reads.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        canWrite(false);
        for (int g : new int[] {-1, 0}) {
            start();
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
            assertNotEquals(ACTION_MANAGE_WRITE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {g});
            Intent w = shadowOf(a).getNextStartedActivity();
            assertEquals(g == 0, w != null && ACTION_MANAGE_WRITE_SETTINGS.equals(w.getAction()));
        }
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        canWrite(true);
        resume();
        assertEquals(1f, a.setButton.getAlpha(), 0);
    }

    @Test
    public void downloadAfterRewardedAdThenSetAs() {
        start();
        Object ad = a.adHelper.ad;
        click(R.id.button_set);
        assertTrue(a.firstSheet.isShowing());
        a.firstSheet.findViewById(R.id.btn_cancel).performClick();
        assertFalse(a.firstSheet.isShowing());
        click(R.id.button_set);
        MediaPlayer mp = a.mediaPlayer;
        a.firstSheet.findViewById(R.id.btn_download).performClick();
        assertFalse(a.firstSheet.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        assertTrue(a.loadingDialog.isShowing());
        idle(2);
        assertNotSame(ad, a.adHelper.ad); // the reward loaded the next ad
        assertFalse(a.loadingDialog.isShowing());
        assertEquals(1, shadowOf(a.getSystemService(DownloadManager.class)).getRequestCount());
        for (int i = 0; i < 2; i++) {
            a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            idle(0);
            assertTrue(a.secondSheet.isShowing());
            a.secondSheet.findViewById(i == 0 ? R.id.btn_cancel : R.id.btn_set).performClick();
            assertFalse(a.secondSheet.isShowing());
        }
        Intent r = shadowOf(a).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), r.getComponent().getClassName());
        for (String k : new String[] {"NO", "TITLE", "URL", "PREFIX"})
            assertEquals(a.getIntent().getStringExtra(k), r.getStringExtra(k));
    }

    @Test
    public void downloadWithoutAdNothingWithoutPermission() {
        MobileAds.fill = false;
        canWrite(false);
        start();
        click(R.id.button_set);
        assertNull(a.loadingDialog);
        canWrite(true);
        resume();
        click(R.id.button_set);
        assertFalse(a.firstSheet.isShowing());
        assertTrue(a.loadingDialog.isShowing());
        idle(2);
        ShadowDownloadManager dm = shadowOf(a.getSystemService(DownloadManager.class));
        DownloadManager.Request q = dm.getRequest(0);
        assertEquals("https://e.example/rockstar3.mp3", shadowOf(q).getUri().toString());
        assertTrue(shadowOf(q).getDestination().getPath().endsWith("/Download/rockstar3.mp3"));
    }
}
