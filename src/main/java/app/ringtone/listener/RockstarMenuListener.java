/*
 * Handles taps on the main screen's controls and its menu sheet by a fixed action code. Code 3
 * opens the menu sheet. Code 2 toggles playback along with its image and loading animation. Each
 * other code first cancels the sheet and then leaves the app, going to one of two web pages keyed
 * by the encoded app name, the store listing, a store search for the developer, or a share
 * chooser. The player, sheet and views it touches are all fields of the activity.
 */
package app.ringtone.listener;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.jalrivio.rockstar.ringtone.R;
import com.jalrivio.rockstar.ringtone.RockstarActivity;

public final class RockstarMenuListener implements View.OnClickListener {
    public final int action;
    public final RockstarActivity activity;
    public RockstarMenuListener(RockstarActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RockstarActivity rockstar = this.activity;
        switch (action) {
            case 0:
                rockstar.menuSheet.cancel();
                // encodedAppName is appended to the i query parameter without further escaping.
                String pName = "https://privacypolicy.devstudio.example/apps/?i=" + rockstar.encodedAppName;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(pName));
                rockstar.startActivity(intent);
                return;
            case 1:
                rockstar.menuSheet.cancel();
                // Same pattern as code 0, with a different host serving the third-party notices
                // page.
                String tName = "https://thirdparty.devstudio.example/apps/?i=" + rockstar.encodedAppName;
                Intent noticesIntent = new Intent(Intent.ACTION_VIEW);
                noticesIntent.setData(Uri.parse(tName));
                rockstar.startActivity(noticesIntent);
                return;
            case 2:
                // Pausing cancels and hides the loading animation; starting plays and shows it.
                // The completion and prepared listeners also hide it.
                if (rockstar.mediaPlayer.isPlaying()) {
                    rockstar.mediaPlayer.pause();
                    rockstar.playImage.setImageResource(R.drawable.play_song);
                    rockstar.loadingAnimation.cancelAnimation();
                    rockstar.loadingAnimation.setVisibility(View.GONE);
                } else {
                    rockstar.mediaPlayer.start();
                    rockstar.playImage.setImageResource(R.drawable.pause_song);
                    rockstar.loadingAnimation.playAnimation();
                    rockstar.loadingAnimation.setVisibility(View.VISIBLE);
                }
                return;
            case 3:
                rockstar.menuSheet.show();
                return;
            case 4:
                rockstar.menuSheet.cancel();
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("market://details?id=" + rockstar.getPackageName()));
                storeIntent.setPackage("com.android.vending");
                rockstar.startActivity(storeIntent);
                return;
            case 5:
                rockstar.menuSheet.cancel();
                Resources resources = rockstar.getResources();
                // dev_name is looked up by name at run time; a name missing from the resources
                // makes getString throw.
                String devString = resources.getString(resources.getIdentifier("dev_name","string", rockstar.getPackageName()));
                // Spaces become plus signs and ampersands become %26 so the name stays one query
                // value. For example, "A & B" becomes "A+&+B" and then "A+%26+B". No other
                // characters are escaped.
                devString = devString.replace(" ", "+");
                devString = devString.replace("&", "%26");

                Intent developerIntent = new Intent(Intent.ACTION_VIEW);
                // The pub: prefix asks the store search for apps published under that name.
                developerIntent.setData(Uri.parse("market://search?q=pub:" + devString));
                developerIntent.setPackage("com.android.vending");
                rockstar.startActivity(developerIntent);
                return;
            default:
                // Any code above 5 shares this app's store link, built the same way as the player
                // screen's share button. Any exception from starting the chooser is ignored.
                rockstar.menuSheet.cancel();
                Resources shareResources = rockstar.getResources();
                String appName = shareResources.getString(shareResources.getIdentifier("app_name", "string", rockstar.getPackageName()));
                String title = shareResources.getString(shareResources.getIdentifier("share_title", "string", rockstar.getPackageName()));
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,  "https://play.google.com/store/apps/details?id=" + rockstar.getPackageName());
                    sendIntent.putExtra(Intent.EXTRA_TITLE, title);
                    rockstar.startActivity(Intent.createChooser(sendIntent, title));
                } catch (Exception ignored) {
                }
        }
    }
}
