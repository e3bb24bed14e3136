/*
 * Lets the user set a track downloaded to the Download folder as the ringtone, alarm or
 * notification sound. onCreate reads the track extras, loads a banner when ads are enabled, loads
 * an interstitial and wires the three buttons to RingtoneMenuListener. setAsSystemSound finds the
 * file's media-store row (or inserts one before Android Q) and hands its URI to RingtoneManager.
 * It then either shows the loaded interstitial or shows a result dialog. The first back press
 * shows a one-time rating dialog before the user can leave.
 */
package com.jalrivio.rockstar.ringtone;

import admob.LoadRequest;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import common.CompositeHandler;

import interstitial.FullScreenAd;

import app.ringtone.listener.DialogButtonListener;
import app.ringtone.listener.DialogDismissListener;
import app.ringtone.listener.RingtoneMenuListener;

import ads.AdManager;

import bridge.ActivityHolder;

import common.BaseActivity;

import main.InterstitialController;

import java.io.File;
import java.io.FileNotFoundException;

public class RingtoneActivity extends BaseActivity {

    public String title, prefix, trackNo;
    /**
     * Holds the last dialog from showInfoDialog; a later call replaces the reference without
     * dismissing the earlier dialog.
     */
    public Dialog infoDialog;
    public InterstitialController interstitialHelper;
    /**
     * Set by setAsSystemSound to the success or failure text, then passed to showResultDialog.
     */
    public String resultMessage;


    public static void showInfoDialog(RingtoneActivity ringtoneActivity) {
        // Cancelable, untitled dialog with a transparent window background, so only the layout's
        // own shape shows.
        ringtoneActivity.infoDialog = new Dialog(ringtoneActivity);
        ringtoneActivity.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ringtoneActivity.infoDialog.setCancelable(true);
        ringtoneActivity.infoDialog.setContentView(R.layout.dialog_info);
        ringtoneActivity.infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ringtoneActivity.infoDialog.setOnDismissListener(new DialogDismissListener());
        ringtoneActivity.infoDialog.show();
    }


    public static void setAsSystemSound(RingtoneActivity ringtoneActivity, String type) {

        AudioManager audioManager = (AudioManager) ringtoneActivity.getSystemService(AUDIO_SERVICE);
        // Switches the ringer to normal mode first, so a silent or vibrate setting is cleared
        // before the new sound is set.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        String musicPath = Environment.getExternalStorageDirectory() + "/Download/" + ringtoneActivity.prefix;
        // Path example: prefix "rock_" and trackNo "3" give <external
        // storage>/Download/rock_3.mp3.
        File file = new File(musicPath + ringtoneActivity.trackNo + ".mp3");

        // This URI is chosen from the file's path and is used both for the query and for the pre-Q
        // insert.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        Uri newUri = Uri.parse("content://media/external/audio/media");
        ContentValues values = new ContentValues();
        // From Android Q on, values stays empty and no row is inserted: the file is set only when
        // the media store already holds it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // DATA holds the absolute path, and the three IS_ flags mark the row as usable for
            // ringtone, notification and alarm alike.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringtoneActivity.prefix+" "+ringtoneActivity.trackNo);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.Audio.Media.ARTIST, ringtoneActivity.getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.TRUE);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.TRUE);
            values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.TRUE);
        }
        // Looks for an existing row whose DATA column equals the file's absolute path.
        final Cursor cursor = ringtoneActivity.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
        Uri newCur = null;
        // A found row's id wins; otherwise a row is inserted only when values were filled, which
        // happens only below Android Q.
        if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
            String id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)) + "";
            newCur = Uri.withAppendedPath(newUri, id);
            cursor.moveToNext();
        } else if (values.size() > 0)
            newCur = ringtoneActivity.getContentResolver().insert(uri, values);
        // Closed whichever branch ran, because the id or the inserted URI has already been taken.
        if (cursor != null)
            cursor.close();

        try {

            // With no row for the file there is nothing to set, and the failure dialog is shown.
            if (newCur == null)
                throw new FileNotFoundException(file.getAbsolutePath());
            // An unknown type sets no sound and leaves resultMessage unchanged, yet the ad or
            // success-dialog step below still runs.
            switch (type) {
                case "RINGTONE":
                    RingtoneManager.setActualDefaultRingtoneUri(ringtoneActivity, RingtoneManager.TYPE_RINGTONE, newCur);
                    // The message is found by resource name at runtime; a missing name yields id
                    // 0, getString then throws, and the catch below shows the failure dialog.
                    ringtoneActivity.resultMessage = ringtoneActivity.getResources().getString(ringtoneActivity.getResources().getIdentifier("set_ringtone_success", "string", ringtoneActivity.getPackageName()));
                    break;

                case "ALARM":
                    RingtoneManager.setActualDefaultRingtoneUri(ringtoneActivity.getApplicationContext(), RingtoneManager.TYPE_ALARM, newCur);
                    ringtoneActivity.resultMessage = ringtoneActivity.getResources().getString(ringtoneActivity.getResources().getIdentifier("set_alarm_success", "string", ringtoneActivity.getPackageName()));
                    break;

                case "NOTIFICATION":
                    RingtoneManager.setActualDefaultRingtoneUri(ringtoneActivity.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, newCur);
                    ringtoneActivity.resultMessage = ringtoneActivity.getResources().getString(ringtoneActivity.getResources().getIdentifier("set_notification_success", "string", ringtoneActivity.getPackageName()));
                    break;
            }

            Log.d("JUMP", "INTER CALLBACK| IS LOADED FUNCTION.");
            // When an interstitial is loaded, it is shown over AdManager.activity and no result
            // dialog is shown here; otherwise a new load starts and the success dialog appears at
            // once.
            if (ringtoneActivity.interstitialHelper.slot != null) {
                Log.d("JUMP", "INTER CALLBACK| IS LOADED.");
                Log.d("JUMP", "INTER CALLBACK| SHOW FUNCTION.");
                Object ad = ringtoneActivity.interstitialHelper.slot;
                if (ad != null) {
                    ((FullScreenAd) ad).show(AdManager.activity);
                    Log.d("JUMP", "INTER CALLBACK| SHOWED.");
                } else {
                    Log.d("JUMP", "INTER CALLBACK| NOT SHOW.");
                }
            } else {
                Log.d("JUMP", "INTER CALLBACK| IS NOT LOAD.");
                ringtoneActivity.interstitialHelper.load();
                ringtoneActivity.showResultDialog(ringtoneActivity.resultMessage, "SUCCESS");
            }

        } catch (Throwable t) {
            // Any Throwable from the lookup, the setting or the ad code lands here, including a
            // SecurityException when write-settings access is missing.
            ringtoneActivity.resultMessage = ringtoneActivity.getResources().getString(ringtoneActivity.getResources().getIdentifier("set_fail", "string", ringtoneActivity.getPackageName()));
            ringtoneActivity.showResultDialog(ringtoneActivity.resultMessage, "FAIL");
        }
    }

    /**
     * Static so that listener classes holding the activity can close it through the private
     * superOnBackPressed.
     */
    public static void performBackPressed(RingtoneActivity ringtoneActivity) {
        ringtoneActivity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("RATE", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The rating dialog appears on the first back press only: the flag is written right after
        // the dialog is shown, and this press does not leave the activity, while every later press
        // does.
        if (!sharedPreferences.getBoolean("isDialogShowed", false)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rate);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            final TextView rateBtn = dialog.findViewById(R.id.btn_ok);
            // The numbers passed to the listeners select which action each one performs.
            rateBtn.setOnClickListener(new RingtoneMenuListener(this, 4));

            final TextView cancelBtn = dialog.findViewById(R.id.cancel_btn);
            cancelBtn.setOnClickListener(new DialogButtonListener(this, dialog, 0));

            editor.putBoolean("isDialogShowed", true);
            // commit writes synchronously, so the flag is stored before the method returns.
            editor.commit();

        } else
            super.onBackPressed();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ringtone);
        Bundle data = getIntent().getExtras();

        // Each extra falls back to "1" when its key is absent; the launching intent must carry
        // extras, or getExtras returns null and these reads throw.
        trackNo = data.getString("NO", "1");
        title = data.getString("TITLE", "1");
        String url = data.getString("URL", "1");
        prefix = data.getString("PREFIX", "1");


        // The instance is not kept; only static AdManager state is used below.
        new AdManager(getApplicationContext(), this);

        if(AdManager.isAdsEnabled()) {
            Log.d("JUMP", "BANNER| CLASS LOADED.");

            // The banner is looked up through AdManager.activity rather than through this
            // activity.
            AdView mAdView = AdManager.activity.findViewById(R.id.adView);
            LoadRequest adRequest = new LoadRequest(new CompositeHandler(12));
            mAdView.load(adRequest);
            Log.d("JUMP", "BANNER SHOWED.");
        }

        // Loaded in onCreate so that an ad may be ready by the time a set button is pressed;
        // setAsSystemSound reads slot to decide what to show.
        interstitialHelper = new InterstitialController(20);
        interstitialHelper.load();
        interstitialHelper.payload = new ActivityHolder(this);

        //actionbar related components
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new RingtoneMenuListener(this, 0));


        TextView songTitle = findViewById(R.id.tv_ringtone_title);
        songTitle.setText(title);

        LinearLayout ringtoneBtn = findViewById(R.id.btn_ringtone);
        // One RingtoneMenuListener class serves all of the buttons, and its number chooses the
        // action.
        ringtoneBtn.setOnClickListener(new RingtoneMenuListener(this, 1));

        LinearLayout alarmBtn = findViewById(R.id.btn_alarm);
        alarmBtn.setOnClickListener(new RingtoneMenuListener(this, 2));

        LinearLayout notificationBtn = findViewById(R.id.btn_notification);
        notificationBtn.setOnClickListener(new RingtoneMenuListener(this, 3));

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    public final void showResultDialog(String message, String result) {
        // Builds a new dialog on every call; the animation and message are filled in after show(),
        // once the content view is in place.
        Dialog resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setCancelable(true);
        resultDialog.setContentView(R.layout.dialog_result);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        resultDialog.setOnDismissListener(new DialogDismissListener());
        resultDialog.show();

        LottieAnimationView animationView = resultDialog.findViewById(R.id.animationView);

        // Any result other than SUCCESS or FAIL leaves the animation view as the layout defines
        // it.
        switch (result) {
            case "SUCCESS":
                animationView.setAnimation(R.raw.success);
                break;
            case "FAIL":
                animationView.setAnimation(R.raw.fail);
                break;
        }

        TextView resultText = resultDialog.findViewById(R.id.result_text);
        resultText.setText(message);

        TextView doneBtn = resultDialog.findViewById(R.id.btn_ok);
        doneBtn.setOnClickListener(new DialogButtonListener(this, resultDialog, 1));
    }

    // Goes back without the rating prompt that onBackPressed may show.
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
