package androidx.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.C_2;

import app.ringtone.listener.RingtoneMenuListener;
import app.ui.list.HighlightListView;

import com.jalrivio.rockstar.ringtone.PlayerActivity;
import com.jalrivio.rockstar.ringtone.RingtoneActivity;
import com.jalrivio.rockstar.ringtone.RockstarActivity;

/**
 * A posted task; code picks what it does to i.
 */
public final class j_2 implements Runnable {
    public final int code;
    public final Object i;

    public j_2(int code, Object i) {
        this.code = code;
        this.i = i;
    }

    @Override
    public final void run() {
        switch (code) {
            case 2: {
                // HighlightListView's hover exit: the pending task is done, the state applies again.
                HighlightListView list = (HighlightListView) i;
                list.pendingPress = null;
                list.drawableStateChanged();
                return;
            }
            case 20: {
                // The player's download: into the public Downloads folder as prefix + trackNo +
                // ".mp3", the file RingtoneActivity sets.
                PlayerActivity player = (PlayerActivity) i;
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
                RingtoneMenuListener listener = (RingtoneMenuListener) i;
                listener.activity.infoDialog.dismiss();
                RingtoneActivity.setAsSystemSound(listener.activity,
                        code == 21 ? "RINGTONE" : code == 22 ? "ALARM" : "NOTIFICATION");
                return;
            }
            default: {
                // 24: five seconds after a back press on the song list, the press count starts again.
                ((RockstarActivity) ((C_2) i).e).index = 0;
            }
        }
    }
}
