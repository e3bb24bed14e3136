package permission;

import com.jalrivio.rockstar.ringtone.PlayerActivity;

/**
 * The player's storage permission answer: once granted, it goes on to the write-settings screen.
 */
public final class PermissionCallback {
    public final PlayerActivity player;

    public PermissionCallback(PlayerActivity player) {
        this.player = player;
    }

    public final void onActivityResult(Object granted) {
        if (Boolean.TRUE.equals(granted)) {
            player.requestWriteSettings();
        }
    }
}
