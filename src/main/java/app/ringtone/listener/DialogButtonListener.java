/*
 * Closes a dialog when one of its buttons is tapped. The action code set at construction picks the
 * behaviour: code 0 also runs the ringtone screen's back handling after the dialog is dismissed.
 */
package app.ringtone.listener;

import android.app.Dialog;
import android.view.View;

import com.jalrivio.rockstar.ringtone.RingtoneActivity;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final RingtoneActivity ringtoneActivity;
    public final Dialog dialog;
    public DialogButtonListener(RingtoneActivity ringtoneActivity, Dialog dialog, int action) {
        this.action = action;
        this.ringtoneActivity = ringtoneActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        // Any code other than 0 only dismisses the dialog.
        switch (action) {
            case 0:
                dialog.dismiss();
                RingtoneActivity.performBackPressed(this.ringtoneActivity);
                return;
            default:
                dialog.dismiss();
        }
    }
}
