/*
 * Accepts a dialog's dismissal and does nothing with it, since onDismiss has an empty body.
 */
package app.ringtone.listener;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
