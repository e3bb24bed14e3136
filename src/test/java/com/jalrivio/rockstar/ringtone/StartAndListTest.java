/*
 * Robolectric tests covering the launch path and the song list: the splash configures ads and
 * interstitial spacing in the ADS preferences, waits about a second, then opens the list, whose
 * rows open the player with per-track extras. setUp restores static ad state (fill on, no app-open
 * ad showing, spacing 3 with a starting count of 1) and gives every stream a one-minute length;
 * tearDown clears the service set on the shared MobileAdsSettings singleton. Other tests cover the
 * list's own stream, its menu sheet, the double back exit and the app-open ad shown on return to
 * the foreground.
 */
package com.jalrivio.rockstar.ringtone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adconfig.AdRequestConfig;
import adconfig.Priority;
import ads.AdManager;
import adsettings.MobileAdsSettings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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
    /**
     * A process-wide singleton, so requestConfig and service set by one test stay visible to later
     * tests unless reset.
     */
    final MobileAdsSettings settings = MobileAdsSettings.getInstance();

    @Before
    public void setUp() {
        MobileAds.fill = true;
        AppOpenManager.showingAd = false;
        AdManager.defaultInterSpace = 3;
        AdManager.defaultInterSpaceCount = 1;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        MobileAds.fill = true;
        settings.service = null;
    }

    /**
     * Advances the main looper clock by ms, running each task that falls due in that time.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static RockstarActivity list() {
        RockstarActivity list = Robolectric.buildActivity(RockstarActivity.class).setup().get();
        idle(0);
        return list;
    }

    static View row(RockstarActivity list, int no) {
        // Row numbers start at 1, so row no is child no - 1; the returned selection view takes the
        // click and carries the highlight background.
        return ((ViewGroup) list.findViewById(R.id.tints)).getChildAt(no - 1).findViewById(R.id.selection);
    }

    static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void splashConfiguresThenShowsAdAndOpensList() {
        List<AdRequestConfig> sent = new ArrayList<>();
        settings.requestConfig = new AdRequestConfig(1, -1, null, new ArrayList<>(), Priority.DEFAULT);
        // Replaces the request path so each outgoing request's config is captured in sent.
        settings.service = request -> sent.add(request.config);
        // Stale values written in advance show that the splash overwrites them.
        prefs("ADS").edit().putInt("inter_space_count", 7).putInt("inter_exit", 9).commit();
        SplashActivity splashScreen = splash();
        assertEquals(-1, settings.requestConfig.childDirectedTag);
        assertSame(settings.requestConfig, sent.get(0));
        SharedPreferences ads = prefs("ADS");
        // inter_space_count 1 and inter_space 3 come from defaultInterSpaceCount and
        // defaultInterSpace set in setUp, while the exit counters become 0 and 1.
        assertEquals(1, ads.getInt("inter_space_count", -1));
        assertEquals(3, ads.getInt("inter_space", -1));
        assertEquals(0, ads.getInt("inter_exit_count", -1));
        assertEquals(1, ads.getInt("inter_exit", -1));
        // With no date stored, the splash writes this past date.
        assertEquals("2024-06-28 15:00:00", prefs("DELAY").getString("FUTURE_DATE_STRING", null));
        // At 900 ms nothing has started; after 1100 ms in total the list is open, which places the
        // delay between the two.
        idle(900);
        assertNull(shadowOf(splashScreen).getNextStartedActivity());
        idle(200);
        // The splash ad loaded during the wait is kept in delayedRunnable.holder.ad.
        assertNotNull(splashScreen.delayedRunnable.holder.ad);
        assertEquals(RockstarActivity.class.getName(), shadowOf(splashScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splashScreen.isFinishing());
    }

    @Test // leaving the splash in its first second holds the loader until the return; it runs once
    public void splashLeftEarlyMovesOnAfterReturn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(500);
        // Stopped at 500 ms, before the one-second delay ends.
        controller.pause().stop();
        idle(2000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // After the return the remaining wait runs and the list opens within 1100 ms.
        controller.restart().resume();
        idle(1100);
        assertEquals(RockstarActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart();
        idle(2000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test // the DELAY date decides isAdsEnabled; the splash writes it only while absent
    public void delayDateDecidesAdsEnabled() {
        AdManager.context = RuntimeEnvironment.getApplication();
        // With no DELAY date stored, ads are off.
        assertFalse(AdManager.isAdsEnabled());
        prefs("DELAY").edit().putString("FUTURE_DATE_STRING", "2999-01-01 00:00:00").commit();
        splash();
        // A future date keeps ads off, and the splash leaves it in place rather than writing its
        // own.
        assertFalse(AdManager.isAdsEnabled());
        prefs("DELAY").edit().putString("FUTURE_DATE_STRING", "2024-06-28 15:00:00").commit();
        // A date in the past turns ads on.
        assertTrue(AdManager.isAdsEnabled());
    }

    @Test
    public void rowsOpenPlayerWithTrackExtrasAndMoveHighlight() {
        RockstarActivity list = list();
        assertEquals(22, ((ViewGroup) list.findViewById(R.id.tints)).getChildCount());
        assertEquals("Lisa - Rockstar (Teaser) Track", ((TextView) row(list, 22).findViewById(R.id.song_name)).getText());
        row(list, 12).performClick();
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("12", player.getStringExtra("NO"));
        // Tapping row 12 sends NO 12, an upper-case title, a URL ending in rockstar12.mp3 and the
        // prefix rockstar.
        assertEquals("LISA - ROCKSTAR 12", player.getStringExtra("TITLE"));
        assertEquals("https://media-host.example/ringtone/lisarockstar/rockstar12.mp3", player.getStringExtra("URL"));
        assertEquals("rockstar", player.getStringExtra("PREFIX"));
        // The tapped row gets design_selected and falls back to design_selection once row 3 is
        // tapped and takes the highlight.
        assertEquals(R.drawable.design_selected, res(row(list, 12).getBackground()));
        row(list, 3).performClick();
        assertEquals(R.drawable.design_selection, res(row(list, 12).getBackground()));
        assertEquals(R.drawable.design_selected, res(row(list, 3).getBackground()));
    }

    @Test // count 1->2->3->0, the tap at 0 shows the ad, dismissal resets to 1, opens the player, reloads
    public void everyFourthTapShowsLoadedInterstitial() {
        RockstarActivity list = list();
        // The list has already loaded an interstitial during setup.
        Object ad = list.interstitialAd.loadedAd;
        assertNotNull(ad);
        for (int count : new int[] {2, 3, 0, 1}) {
            row(list, 5).performClick();
            assertEquals(count, prefs("ADS").getInt("inter_space_count", -1));
            // Exactly one activity starts per tap, including the tap that shows the ad, since the
            // following call returns null.
            assertNotNull(shadowOf(list).getNextStartedActivity());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
        // The ad in hand stays the same until the posted reload runs on idle(0).
        assertSame(ad, list.interstitialAd.loadedAd);
        idle(0);
        assertNotSame(ad, list.interstitialAd.loadedAd);
    }

    @Test // failed loads - the splash still moves on; taps open the player at once, count untouched
    public void noFillSplashMovesOnAndTapsOpenPlayerAtOnce() {
        MobileAds.fill = false;
        SplashActivity splashScreen = splash();
        idle(2000);
        // With no fill the holder stays empty, yet the list still opens after the delay.
        assertNull(splashScreen.delayedRunnable.holder.ad);
        assertNotNull(shadowOf(splashScreen).getNextStartedActivity());
        assertTrue(splashScreen.isFinishing());
        RockstarActivity list = list();
        assertNull(list.interstitialAd.loadedAd);
        for (int tap = 0; tap < 4; tap++) {
            row(list, 1).performClick();
            assertNotNull(shadowOf(list).getNextStartedActivity());
            // With no ad loaded the count stays at 1 on every tap.
            assertEquals(1, prefs("ADS").getInt("inter_space_count", -1));
        }
    }

    @Test
    public void fullSongStreamPreparesAndToggles() {
        // MediaInfo(60000, 500) adds a 500 ms preparation delay, so the loading animation shows
        // until idle(600) passes it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 500));
        RockstarActivity list = list();
        assertEquals(View.VISIBLE, list.loadingAnimation.getVisibility());
        idle(600);
        assertEquals(View.GONE, list.loadingAnimation.getVisibility());
        View player = list.findViewById(R.id.player_layout);
        ImageView playImage = list.playImage;
        player.performClick();
        assertTrue(list.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_song, res(playImage.getDrawable()));
        // During playback the loading animation is visible again; pausing hides it.
        assertEquals(View.VISIBLE, list.loadingAnimation.getVisibility());
        player.performClick();
        assertFalse(list.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_song, res(playImage.getDrawable()));
        assertEquals(View.GONE, list.loadingAnimation.getVisibility());
        player.performClick();
        // 61 seconds pass the one-minute length, so playback completes and the button and
        // animation return to their idle state.
        idle(61000);
        assertEquals(R.drawable.play_song, res(playImage.getDrawable()));
        assertEquals(View.GONE, list.loadingAnimation.getVisibility());
    }

    static Intent click(RockstarActivity list, int id) {
        // Opens the menu sheet from the profile view, taps the given entry, checks the sheet
        // closed and returns the activity that tap started.
        list.findViewById(R.id.profile).performClick();
        assertTrue(list.menuSheet.isShowing());
        list.menuSheet.findViewById(id).performClick();
        assertFalse(list.menuSheet.isShowing());
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void menuSheetEntriesOpenTheirPages() {
        RockstarActivity list = list();
        String encodedName = "Um9ja3N0YXIgUmluZ3RvbmVzIExpc2F8SmFscml2aW8gVG9uZXMgJiBTb25ncw==";
        // share opens the policy page, rate the third-party page, privacy the store listing and
        // exit a share chooser; both web pages take the same encoded value.
        assertEquals("https://privacypolicy.devstudio.example/apps/?i=" + encodedName, click(list, R.id.share).getDataString());
        assertEquals("https://thirdparty.devstudio.example/apps/?i=" + encodedName, click(list, R.id.rate).getDataString());
        Intent store = click(list, R.id.privacy);
        assertEquals("market://details?id=com.jalrivio.rockstar.ringtone", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://search?q=pub:Jalrivio+Tones+%26+Songs", click(list, R.id.other).getDataString());
        Intent chooser = click(list, R.id.exit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.jalrivio.rockstar.ringtone",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Version : 24.4.13.2",
                ((TextView) list.menuSheet.findViewById(R.id.appVersion)).getText().toString());
    }

    @Test // hint, second press within 5 s finishes, after 5 s the count is 0 again
    public void backTwiceWithinFiveSecondsFinishes() {
        ActivityController<RockstarActivity> controller = Robolectric.buildActivity(RockstarActivity.class).setup();
        RockstarActivity list = controller.get();
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 5000 ms after the first press the count is back to 0, so this press only shows the hint
        // again.
        idle(5000);
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 4900 ms after the previous press, inside the five-second window, so this press finishes.
        idle(4900);
        list.onBackPressed();
        assertTrue(list.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the list releases its media player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(list.mediaPlayer).getState());
    }

    @Test
    public void appOpenAdOnForeground() {
        AppOpenManager manager = null;
        // AppOpenManager is found among the application's registered lifecycle callbacks by
        // reading the framework's list through reflection.
        for (Object callbacks : (List<?>) ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof AppOpenManager) {
                manager = (AppOpenManager) callbacks;
            }
        }
        ActivityController<RockstarActivity> controller = Robolectric.buildActivity(RockstarActivity.class).setup();
        r5 first = manager.appOpenAd;
        assertNotNull(first);
        controller.pause().stop().restart(); // held ad younger than 3 minutes: not shown, a load
        assertSame(first, manager.appOpenAd);
        // The load started on return replaces the held ad once queued tasks run.
        idle(0);
        r5 young = manager.appOpenAd;
        assertNotSame(first, young);
        // Moving loadTime back 181000 ms makes the held ad more than three minutes (180000 ms)
        // old.
        manager.loadTime -= 181000;
        controller.stop().restart();
        // An ad past that age is discarded on return, and a new load begins with a fresh loadTime.
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.showingAd);
        assertTrue(System.currentTimeMillis() - manager.loadTime < 60000);
        idle(0);
        // The newly loaded ad arrives once queued tasks run.
        assertNotNull(manager.appOpenAd);
        assertNotSame(young, manager.appOpenAd);
    }
}
