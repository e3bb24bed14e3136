package base;

/**
 * A screen the playback listeners can be given: either the song list or the player.
 */
public interface ListenerContext {
}
