/*
 * Dispatches taps on the player screen's controls by an action code fixed at construction. The
 * codes close either bottom sheet, go back, toggle playback, share a store link, and run the
 * download flow. Code 4 opens the first sheet only when permissions are granted and an ad is held.
 * Code 5 releases the player and shows the held ad. The default opens the ringtone screen with the
 * track's details. When no ad is held, codes 4 and 5 fall back to the loading dialog. All state
 * read or changed lives on the activity.
 */
package app.ringtone.listener;

import ads.AdManager;

import adcallback.AdCallback;

import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.Tc;
import com.jalrivio.rockstar.ringtone.PlayerActivity;
import com.jalrivio.rockstar.ringtone.R;
import com.jalrivio.rockstar.ringtone.RingtoneActivity;

import holders.AdHolder;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlayerActivity playerActivity = this.activity;
        switch (action) {
            case 0:
                playerActivity.secondSheet.hide();
                return;
            case 1:
                playerActivity.onBackPressed();
                return;
            case 2:
                // Toggles playback and swaps the button image to match. The completion and
                // prepared listeners set these same two images, so all three must stay in step.
                // Once the download tap has released the player, there is nothing to toggle.
                if (playerActivity.mediaPlayer == null) {
                    return;
                }
                if (playerActivity.mediaPlayer.isPlaying()) {
                    playerActivity.mediaPlayer.pause();
                    playerActivity.playButton.setImageResource(R.drawable.play_song);
                } else {
                    playerActivity.mediaPlayer.start();
                    playerActivity.playButton.setImageResource(R.drawable.pause_song);
                }
                return;
            case 3:
                // Both strings are looked up by resource name at run time. These lookups sit
                // outside the try below, so a name missing from the package's resources makes
                // getString throw from this tap.
                Resources resources = playerActivity.getResources();
                String appName = resources.getString(resources.getIdentifier("app_name", "string", playerActivity.getPackageName()));
                String title = resources.getString(resources.getIdentifier("share_title", "string", playerActivity.getPackageName()));
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
                    // The shared text is the store page address built from this app's package
                    // name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT,  "https://play.google.com/store/apps/details?id=" + playerActivity.getPackageName());
                    sendIntent.putExtra(Intent.EXTRA_TITLE, title);
                    // The chooser is titled with share_title. Any exception from building or
                    // starting it is swallowed, so the tap then does nothing visible.
                    playerActivity.startActivity(Intent.createChooser(sendIntent, title));
                } catch (Exception ignored) {
                }
                return;
            case 4:
                // Without granted permissions the tap is ignored, and this code shows no prompt.
                if (playerActivity.permissionsGranted) {
                    AdHolder adHelper = playerActivity.adHelper;
                    Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");
                    // A non-null ad field is taken to mean an ad is loaded and ready to show.
                    if (adHelper.ad != null) {
                        Log.d("JUMP", "REWARD INTER| LOADED.");
                        playerActivity.firstSheet.show();
                    } else {
                        Log.d("JUMP", "REWARD INTER| IS NOT LOAD.");
                        PlayerActivity.showLoadingDialog(playerActivity);
                    }
                }
                return;
            case 5: {
                // The player is released, and its reference cleared, and the first sheet closed
                // whether or not an ad turns out to be loaded.
                if (playerActivity.mediaPlayer != null) {
                    playerActivity.mediaPlayer.release();
                    playerActivity.mediaPlayer = null;
                }
                // Uses cancel to dismiss the sheet, which also runs any cancel listener, whereas
                // code 6 only hides it so it can be shown again.
                playerActivity.firstSheet.cancel();
                AdHolder adHelper = playerActivity.adHelper;
                Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");
                if (adHelper.ad != null) {
                    Log.d("JUMP", "REWARD INTER| LOADED.");
                    Log.d("JUMP", "REWARD INTER| SHOW FUNCTION.");
                    // The held ad is cast to Tc before use; an object of another type in that
                    // field throws ClassCastException here.
                    Tc rewardInterAd = (Tc) adHelper.ad;
                    if (rewardInterAd != null) {
                        // The show call is given the activity kept by AdManager, not this player
                        // screen, along with an AdCallback wrapping the holder.
                        rewardInterAd.b(AdManager.activity, new AdCallback(adHelper));
                    }
                } else {
                    Log.d("JUMP", "REWARD INTER| IS NOT LOAD.");
                    PlayerActivity.showLoadingDialog(playerActivity);
                }
                return;
            }
            case 6:
                playerActivity.firstSheet.hide();
                return;
            default:
                // Any code above 6 lands here. The second sheet is dismissed, and the ringtone
                // screen opens with the track number, title, url and prefix under the keys NO,
                // TITLE, URL and PREFIX. The receiving side must read them back under the same
                // keys.
                playerActivity.secondSheet.cancel();
                Intent intent = new Intent(playerActivity.getApplicationContext(), RingtoneActivity.class);
                intent.putExtra("NO", playerActivity.trackNo);
                intent.putExtra("TITLE", playerActivity.title);
                intent.putExtra("URL", playerActivity.url);
                intent.putExtra("PREFIX", playerActivity.prefix);
                playerActivity.startActivity(intent);
        }
    }
}
