package androidx.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.OwnerBackPressedCallback;

import app.ringtone.listener.RingtoneMenuListener;
import app.ui.list.HighlightListView;

import com.jalrivio.rockstar.ringtone.PlayerActivity;
import com.jalrivio.rockstar.ringtone.RingtoneActivity;
import com.jalrivio.rockstar.ringtone.RockstarActivity;

/**
 * A posted task; code picks what it does to target.
 */
public final class PostedTask implements Runnable {
    public final int code;
    public final Object target;

    public PostedTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (code) {
            case 2: {
                // HighlightListView's hover exit: the pending task is done, the state applies again.
                HighlightListView list = (HighlightListView) target;
                list.pendingPress = null;
                list.drawableStateChanged();
                return;
            }
            case 20: {
                // The player's download: into the public Downloads folder as prefix + trackNo +
                // ".mp3", the file RingtoneActivity sets.
                PlayerActivity player = (PlayerActivity) target;
                player.loadingDialog.dismiss();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(player.url));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        player.prefix + player.trackNo + ".mp3");
                ((DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                return;
            }
            case 21:
            case 22:
            case 23: {
                RingtoneMenuListener listener = (RingtoneMenuListener) target;
                listener.activity.infoDialog.dismiss();
                RingtoneActivity.setAsSystemSound(listener.activity,
                        code == 21 ? "RINGTONE" : code == 22 ? "ALARM" : "NOTIFICATION");
                return;
            }
            default: {
                // 24: five seconds after a back press on the song list, the press count starts again.
                ((RockstarActivity) ((OwnerBackPressedCallback) target).owner).index = 0;
            }
        }
    }
}
