/*
 * Turns menu taps on the ringtone screen into actions chosen by a fixed action code. Besides the
 * delayed-task codes, code 0 goes back, and any code above 3 opens this app's page in the store
 * app.
 */
package app.ringtone.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.activity.PostedTask;

import com.jalrivio.rockstar.ringtone.RingtoneActivity;

/**
 * Menu actions of the ringtone screen. Codes 1 to 3 show the info dialog and, one second later,
 * run a PostedTask built with code 21, 22 or 23.
 */
public final class RingtoneMenuListener implements View.OnClickListener {
    public final int action;
    public final RingtoneActivity activity;
    public RingtoneMenuListener(RingtoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RingtoneActivity ringtone = this.activity;
        switch (action) {
            case 0:
                ringtone.onBackPressed();
                return;
            case 1:
                RingtoneActivity.showInfoDialog(ringtone);
                // The Handler binds to the calling thread's looper, so this must run on a thread
                // that has one, such as the main thread. The task receives this listener and
                // through it the activity.
                new Handler().postDelayed(new PostedTask(21, this), 1000);
                return;
            case 2:
                RingtoneActivity.showInfoDialog(ringtone);
                new Handler().postDelayed(new PostedTask(22, this), 1000);
                return;
            case 3:
                RingtoneActivity.showInfoDialog(ringtone);
                new Handler().postDelayed(new PostedTask(23, this), 1000);
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + ringtone.getPackageName()));
                // setPackage restricts the intent to the store app's package. If that app is
                // absent, startActivity throws ActivityNotFoundException, which is not caught
                // here.
                intent.setPackage("com.android.vending");
                ringtone.startActivity(intent);
        }
    }
}
