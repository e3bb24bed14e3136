package com.jalrivio.rockstar.ringtone;

import static android.media.RingtoneManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.AdManager;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    Application app = RuntimeEnvironment.getApplication();
    RingtoneActivity a;
    int[] types = {TYPE_RINGTONE, TYPE_ALARM, TYPE_NOTIFICATION};

    @Before
    public void setUp() {
        app.getSharedPreferences("DELAY", 0).edit().putString("FUTURE_DATE_STRING", "2024-06-28 15:00:00").commit();
        a = start();
    }

    @After
    public void tearDown() {
        MobileAds.fill = true;
        AdManager.context = null;
        AdManager.activity = null;
    }

    RingtoneActivity start() {
        Intent i = new Intent(app, RingtoneActivity.class).putExtra("NO", "3").putExtra("TITLE", "Song 3")
                .putExtra("URL", "https://e.example/rockstar3.mp3").putExtra("PREFIX", "rockstar");
        RingtoneActivity r = Robolectric.buildActivity(RingtoneActivity.class, i).setup().get();
        idle(0);
        return r;
    }

    void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    void assertResult(String text, int anim) {
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals(text, ((TextView) d.findViewById(R.id.result_text)).getText().toString());
        assertEquals(anim, ((LottieAnimationView) d.findViewById(R.id.animationView)).animationRes);
        d.findViewById(R.id.btn_ok).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void setsEachSoundAndShowsResult() {
        assertEquals("Song 3", ((TextView) a.findViewById(R.id.tv_ringtone_title)).getText().toString());
        assertEquals("Test ad", ((TextView) ((AdView) a.findViewById(R.id.adView)).getChildAt(0)).getText().toString());
        int[] buttons = {R.id.btn_ringtone, R.id.btn_alarm, R.id.btn_notification};
        int[] texts = {R.string.set_ringtone_success, R.string.set_alarm_success, R.string.set_notification_success};
        for (int i = 0; i < 3; i++) {
            // An interstitial is loaded for the first two; the second's reload fails.
            assertEquals(i < 2, a.interstitialHelper.slot != null);
            MobileAds.fill = i == 0;
            a.findViewById(buttons[i]).performClick();
            Dialog info = dialog();
            assertTrue(info.isShowing());
            assertNull(getActualDefaultRingtoneUri(a, types[i]));
            idle(1);
            assertFalse(info.isShowing());
            assertNotNull(getActualDefaultRingtoneUri(a, types[i]));
            assertResult(a.getString(texts[i]), R.raw.success);
        }
    }

    @Test
    public void unknownTypeSetsNothingAndFailureShowsFail() {
        RingtoneActivity.setAsSystemSound(a, "RINGER");
        for (int t : types)
            assertNull(getActualDefaultRingtoneUri(a, t));
        RingtoneActivity.setAsSystemSound(a, null);
        assertResult(a.getString(R.string.set_fail), R.raw.fail);
    }

    @Test
    public void ratePromptOnFirstBackOnly() {
        a.findViewById(R.id.back_button).performClick();
        assertFalse(a.isFinishing());
        Dialog d = dialog();
        d.findViewById(R.id.btn_ok).performClick();
        Intent s = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=" + a.getPackageName(), s.getDataString());
        assertEquals("com.android.vending", s.getPackage());
        d.findViewById(R.id.cancel_btn).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
        RingtoneActivity b = start();
        b.findViewById(R.id.back_button).performClick();
        assertTrue(b.isFinishing());
        assertSame(d, dialog());
    }
}
