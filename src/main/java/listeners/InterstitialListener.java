package listeners;

import app.ads.listeners.Retryable;

import com.jalrivio.rockstar.ringtone.RockstarActivity;

/**
 * Opens the player for the song list once its interstitial step is done.
 */
public final class InterstitialListener implements Retryable {
    public final RockstarActivity activity;

    public InterstitialListener(RockstarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.openPlayer();
    }
}
