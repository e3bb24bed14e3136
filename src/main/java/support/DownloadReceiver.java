/*
 * Reacts only to DownloadManager's completion broadcast, by showing the player's second sheet.
 */
package support;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrivio.rockstar.ringtone.PlayerActivity;

/**
 * Shows the player's set-as sheet when a download completes.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final int code;
    public final PlayerActivity player;

    public DownloadReceiver(int code, PlayerActivity player) {
        this.code = code;
        this.player = player;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored. The download id is not checked, so every completed download
        // shows the sheet.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            player.secondSheet.show();
        }
    }
}
