/*
 * Robolectric tests for the screen that sets the downloaded track 3 as a system sound and reports
 * the outcome in a dialog. setUp registers ScannedDownloads under the media store authority,
 * writes a past DELAY date so ads are on, and opens the screen with the four extras the player
 * forwards; tearDown resets static ad state. Lookups succeed only for the path the fake provider
 * knows, so changing trackNo or the sound type drives the failure cases. assertResult checks the
 * latest dialog's text and animation and then dismisses it.
 */
package com.jalrivio.rockstar.ringtone;

import static android.media.RingtoneManager.TYPE_ALARM;
import static android.media.RingtoneManager.TYPE_NOTIFICATION;
import static android.media.RingtoneManager.TYPE_RINGTONE;
import static android.media.RingtoneManager.getActualDefaultRingtoneUri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AdManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    Application app = RuntimeEnvironment.getApplication();
    RingtoneActivity screen;
    int[] types = {TYPE_RINGTONE, TYPE_ALARM, TYPE_NOTIFICATION};

    /** The media store as the scanner leaves it: one row, _ID 42, for the downloaded Download/rockstar3.mp3. */
    public static class ScannedDownloads extends ContentProvider {
        /**
         * Returning true marks the provider as loaded so queries reach it.
         */
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            // Only the first selection argument is examined: a path ending in
            // /Download/rockstar3.mp3 yields row 42, anything else an empty cursor.
            if (selectionArgs[0].endsWith("/Download/rockstar3.mp3")) {
                rows.addRow(new Object[] {42});
            }
            return rows;
        }

        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Inserts return a URI ending in 43 without storing a row, so later queries still see
            // only row 42.
            return Uri.withAppendedPath(uri, "43");
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ScannedDownloads.class, MediaStore.AUTHORITY);
        app.getSharedPreferences("DELAY", 0).edit().putString("FUTURE_DATE_STRING", "2024-06-28 15:00:00").commit();
        screen = start();
    }

    @After
    public void tearDown() {
        MobileAds.fill = true;
        AdManager.context = null;
        AdManager.activity = null;
    }

    RingtoneActivity start() {
        Intent intent = new Intent(app, RingtoneActivity.class).putExtra("NO", "3").putExtra("TITLE", "Song 3")
                .putExtra("URL", "https://e.example/rockstar3.mp3").putExtra("PREFIX", "rockstar");
        RingtoneActivity started = Robolectric.buildActivity(RingtoneActivity.class, intent).setup().get();
        idle(0);
        return started;
    }

    void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    Dialog dialog() {
        // The most recently created dialog, whichever screen created it.
        return ShadowDialog.getLatestDialog();
    }

    void assertResult(String text, int animation) {
        Dialog result = dialog();
        assertTrue(result.isShowing());
        assertEquals(text, ((TextView) result.findViewById(R.id.result_text)).getText().toString());
        // animationRes is compared with an R.raw id, which tells the success animation from the
        // fail one.
        assertEquals(animation, ((LottieAnimationView) result.findViewById(R.id.animationView)).animationRes);
        result.findViewById(R.id.btn_ok).performClick();
        assertFalse(result.isShowing());
    }

    @Test
    public void setsEachSoundAndShowsResult() {
        assertEquals("Song 3", ((TextView) screen.findViewById(R.id.tv_ringtone_title)).getText().toString());
        // The banner holds a single TextView reading Test ad, so it was loaded and attached during
        // setup.
        assertEquals("Test ad", ((TextView) ((AdView) screen.findViewById(R.id.adView)).getChildAt(0)).getText().toString());
        int[] buttons = {R.id.btn_ringtone, R.id.btn_alarm, R.id.btn_notification};
        int[] texts = {R.string.set_ringtone_success, R.string.set_alarm_success, R.string.set_notification_success};
        for (int i = 0; i < 3; i++) {
            // An interstitial is loaded for the first two; the second's reload fails.
            assertEquals(i < 2, screen.interstitialHelper.slot != null);
            MobileAds.fill = i == 0;
            screen.findViewById(buttons[i]).performClick();
            Dialog info = dialog();
            assertTrue(info.isShowing());
            // The sound is not set while the info dialog shows; one second later the dialog is
            // gone and the default URI points at the scanned row.
            assertNull(getActualDefaultRingtoneUri(screen, types[i]));
            idle(1);
            assertFalse(info.isShowing());
            // The trailing 42 is the _ID of the fake provider's row, appended to the external
            // audio media URI.
            assertEquals("content://media/external/audio/media/42", getActualDefaultRingtoneUri(screen, types[i]).toString());
            assertResult(screen.getString(texts[i]), R.raw.success);
        }
    }

    @Test
    public void unknownTypeOrUnscannedFileSetsNothingAndFailureShowsFail() {
        screen.trackNo = "4"; // no media row for Download/rockstar4.mp3
        RingtoneActivity.setAsSystemSound(screen, "RINGTONE");
        assertResult(screen.getString(R.string.set_fail), R.raw.fail);
        screen.trackNo = "3";
        // RINGER matches none of the three types, so no default sound is set for any of them.
        RingtoneActivity.setAsSystemSound(screen, "RINGER");
        for (int type : types) {
            assertNull(getActualDefaultRingtoneUri(screen, type));
        }
        // A null type ends in the fail result.
        RingtoneActivity.setAsSystemSound(screen, null);
        assertResult(screen.getString(R.string.set_fail), R.raw.fail);
    }

    @Test
    public void ratePromptOnFirstBackOnly() {
        screen.findViewById(R.id.back_button).performClick();
        // The first back press shows the rate dialog instead of finishing.
        assertFalse(screen.isFinishing());
        Dialog rate = dialog();
        rate.findViewById(R.id.btn_ok).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        // OK opens the store page for this package in the Play Store app.
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        rate.findViewById(R.id.cancel_btn).performClick();
        assertFalse(rate.isShowing());
        // Cancelling dismisses the dialog and finishes the screen.
        assertTrue(screen.isFinishing());
        RingtoneActivity reopened = start();
        reopened.findViewById(R.id.back_button).performClick();
        assertTrue(reopened.isFinishing());
        // A fresh instance finishes on its first back press and creates no new dialog, so the
        // prompt is shown once across instances.
        assertSame(rate, dialog());
    }
}
