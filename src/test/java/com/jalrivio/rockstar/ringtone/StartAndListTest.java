package com.jalrivio.rockstar.ringtone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adconfig.AdRequestConfig;
import adconfig.Priority;
import ads.AdManager;
import adsettings.MobileAdsSettings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.*;
import android.widget.*;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.r5;
import com.jalrivio.rockstar.ringtone.adsapp.AppOpenManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartAndListTest {
    final MobileAdsSettings settings = MobileAdsSettings.getInstance();

    @Before
    public void setUp() {
        MobileAds.fill = true;
        AppOpenManager.showingAd = false;
        AdManager.defaultInterSpace = 3;
        AdManager.defaultInterSpaceCount = 1;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        MobileAds.fill = true;
        settings.service = null;
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static RockstarActivity list() {
        RockstarActivity a = Robolectric.buildActivity(RockstarActivity.class).setup().get();
        idle(0);
        return a;
    }

    static View row(RockstarActivity a, int no) {
        return ((ViewGroup) a.findViewById(R.id.tints)).getChildAt(no - 1).findViewById(R.id.selection);
    }

    static int res(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test // job 1
    public void splashConfiguresThenShowsAdAndOpensList() {
        List<AdRequestConfig> sent = new ArrayList<>();
        settings.requestConfig = new AdRequestConfig(1, -1, null, new ArrayList<>(), Priority.DEFAULT);
        settings.service = r -> sent.add(r.config);
        prefs("ADS").edit().putInt("inter_space_count", 7).putInt("inter_exit", 9).commit();
        SplashActivity s = splash();
        assertEquals(-1, settings.requestConfig.childDirectedTag);
        assertSame(settings.requestConfig, sent.get(0));
        SharedPreferences ads = prefs("ADS");
        assertEquals(1, ads.getInt("inter_space_count", -1));
        assertEquals(3, ads.getInt("inter_space", -1));
        assertEquals(0, ads.getInt("inter_exit_count", -1));
        assertEquals(1, ads.getInt("inter_exit", -1));
        assertEquals("2024-06-28 15:00:00", prefs("DELAY").getString("FUTURE_DATE_STRING", null));
        idle(900);
        assertNull(shadowOf(s).getNextStartedActivity());
        idle(200);
        assertNotNull(s.delayedRunnable.holder.ad);
        assertEquals(RockstarActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test // rule: the DELAY date decides isAdsEnabled; the splash writes it only while absent
    public void delayDateDecidesAdsEnabled() {
        AdManager.context = RuntimeEnvironment.getApplication();
        assertFalse(AdManager.isAdsEnabled());
        prefs("DELAY").edit().putString("FUTURE_DATE_STRING", "2999-01-01 00:00:00").commit();
        splash();
        assertFalse(AdManager.isAdsEnabled());
        prefs("DELAY").edit().putString("FUTURE_DATE_STRING", "2024-06-28 15:00:00").commit();
        assertTrue(AdManager.isAdsEnabled());
    }

    @Test // job 2
    public void rowsOpenPlayerWithTrackExtrasAndMoveHighlight() {
        RockstarActivity a = list();
        assertEquals(22, ((ViewGroup) a.findViewById(R.id.tints)).getChildCount());
        assertEquals("Lisa - Rockstar (Teaser) Track", ((TextView) row(a, 22).findViewById(R.id.song_name)).getText());
        row(a, 12).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12", i.getStringExtra("NO"));
        assertEquals("LISA - ROCKSTAR 12", i.getStringExtra("TITLE"));
        assertEquals("https://media-host.example/ringtone/lisarockstar/rockstar12.mp3", i.getStringExtra("URL"));
        assertEquals("rockstar", i.getStringExtra("PREFIX"));
        assertEquals(R.drawable.design_selected, res(row(a, 12).getBackground()));
        row(a, 3).performClick();
        assertEquals(R.drawable.design_selection, res(row(a, 12).getBackground()));
        assertEquals(R.drawable.design_selected, res(row(a, 3).getBackground()));
    }

    @Test // job 3: count 1->2->3->0, the tap at 0 shows the ad, dismissal resets to 1, opens the player, reloads
    public void everyFourthTapShowsLoadedInterstitial() {
        RockstarActivity a = list();
        Object ad = a.interstitialAd.loadedAd;
        assertNotNull(ad);
        for (int count : new int[] {2, 3, 0, 1}) {
            row(a, 5).performClick();
            assertEquals(count, prefs("ADS").getInt("inter_space_count", -1));
            assertNotNull(shadowOf(a).getNextStartedActivity());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        assertSame(ad, a.interstitialAd.loadedAd);
        idle(0);
        assertNotSame(ad, a.interstitialAd.loadedAd);
    }

    @Test // rule: failed loads - the splash still moves on; taps open the player at once, count untouched
    public void noFillSplashMovesOnAndTapsOpenPlayerAtOnce() {
        MobileAds.fill = false;
        SplashActivity s = splash();
        idle(2000);
        assertNull(s.delayedRunnable.holder.ad);
        assertNotNull(shadowOf(s).getNextStartedActivity());
        assertTrue(s.isFinishing());
        RockstarActivity a = list();
        assertNull(a.interstitialAd.loadedAd);
        for (int n = 0; n < 4; n++) {
            row(a, 1).performClick();
            assertNotNull(shadowOf(a).getNextStartedActivity());
            assertEquals(1, prefs("ADS").getInt("inter_space_count", -1));
        }
    }

    @Test // job 4
    public void fullSongStreamPreparesAndToggles() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 500));
        RockstarActivity a = list();
        assertEquals(View.VISIBLE, a.loadingAnimation.getVisibility());
        idle(600);
        assertEquals(View.GONE, a.loadingAnimation.getVisibility());
        View player = a.findViewById(R.id.player_layout);
        ImageView img = a.playImage;
        player.performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_song, res(img.getDrawable()));
        assertEquals(View.VISIBLE, a.loadingAnimation.getVisibility());
        player.performClick();
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_song, res(img.getDrawable()));
        assertEquals(View.GONE, a.loadingAnimation.getVisibility());
        player.performClick();
        idle(61000);
        assertEquals(R.drawable.play_song, res(img.getDrawable()));
        assertEquals(View.GONE, a.loadingAnimation.getVisibility());
    }

    static Intent click(RockstarActivity a, int id) {
        a.findViewById(R.id.profile).performClick();
        assertTrue(a.menuSheet.isShowing());
        a.menuSheet.findViewById(id).performClick();
        assertFalse(a.menuSheet.isShowing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test // job 5
    public void menuSheetEntriesOpenTheirPages() {
        RockstarActivity a = list();
        String b64 = "Um9ja3N0YXIgUmluZ3RvbmVzIExpc2F8SmFscml2aW8gVG9uZXMgJiBTb25ncw==";
        assertEquals("https://privacypolicy.devstudio.example/apps/?i=" + b64, click(a, R.id.share).getDataString());
        assertEquals("https://thirdparty.devstudio.example/apps/?i=" + b64, click(a, R.id.rate).getDataString());
        Intent store = click(a, R.id.privacy);
        assertEquals("market://details?id=com.jalrivio.rockstar.ringtone", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://search?q=pub:Jalrivio+Tones+%26+Songs", click(a, R.id.other).getDataString());
        Intent chooser = click(a, R.id.exit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.jalrivio.rockstar.ringtone",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Version : 24.4.13.2",
                ((TextView) a.menuSheet.findViewById(R.id.appVersion)).getText().toString());
    }

    @Test // job 6: hint, second press within 5 s finishes, after 5 s the count is 0 again
    public void backTwiceWithinFiveSecondsFinishes() {
        RockstarActivity a = list();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        idle(5000);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        idle(4900);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test // job 13
    public void appOpenAdOnForeground() {
        AppOpenManager m = null;
        for (Object o : (List<?>) ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks")) {
            if (o instanceof AppOpenManager) m = (AppOpenManager) o;
        }
        ActivityController<RockstarActivity> c = Robolectric.buildActivity(RockstarActivity.class).setup();
        r5 first = m.appOpenAd;
        assertNotNull(first);
        c.pause().stop().restart(); // held ad younger than 3 minutes: not shown, a load
        assertSame(first, m.appOpenAd);
        idle(0);
        r5 young = m.appOpenAd;
        assertNotSame(first, young);
        m.loadTime -= 181000;
        c.stop().restart();
        assertNull(m.appOpenAd);
        assertFalse(AppOpenManager.showingAd);
        assertTrue(System.currentTimeMillis() - m.loadTime < 60000);
        idle(0);
        assertNotNull(m.appOpenAd);
        assertNotSame(young, m.appOpenAd);
    }
}
