/*
 * Resets a screen's play button to the play image when a media player finishes its track. The
 * action code picks the screen. Code 0 casts the stored context to the player screen. Any other
 * value casts it to the main screen, where the loading animation is also stopped and hidden.
 */
package app.ringtone.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.jalrivio.rockstar.ringtone.PlayerActivity;
import com.jalrivio.rockstar.ringtone.R;
import com.jalrivio.rockstar.ringtone.RockstarActivity;

import base.ListenerContext;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    public final ListenerContext context;
    public PlaybackCompletionListener(ListenerContext context, int action) {
        this.action = action;
        this.context = context;
    }
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The cast must match the screen that created this listener, or it throws
        // ClassCastException.
        switch (action) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.context;
                playerActivity.playButton.setImageResource(R.drawable.play_song);
                return;
            default:
                RockstarActivity rockstarActivity = (RockstarActivity) this.context;
                rockstarActivity.playImage.setImageResource(R.drawable.play_song);
                rockstarActivity.loadingAnimation.cancelAnimation();
                rockstarActivity.loadingAnimation.setVisibility(View.GONE);
        }
    }
}
