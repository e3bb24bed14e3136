/*
 * Reacts once a media player has finished preparing. With action 0, the player screen starts its
 * player and shows the pause image. Any other code casts the context to the main screen and only
 * stops and hides its loading animation.
 */
package app.ringtone.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.jalrivio.rockstar.ringtone.PlayerActivity;
import com.jalrivio.rockstar.ringtone.R;
import com.jalrivio.rockstar.ringtone.RockstarActivity;

import base.ListenerContext;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int action;
    public final ListenerContext context;
    public PlaybackPreparedListener(ListenerContext context, int action) {
        this.action = action;
        this.context = context;
    }
    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (action) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.context;
                // Starts the player held in the activity's field, not the mp argument passed to
                // this callback.
                playerActivity.mediaPlayer.start();
                playerActivity.playButton.setImageResource(R.drawable.pause_song);
                return;
            default:
                RockstarActivity rockstarActivity = (RockstarActivity) this.context;
                rockstarActivity.loadingAnimation.cancelAnimation();
                rockstarActivity.loadingAnimation.setVisibility(View.GONE);
        }
    }
}
