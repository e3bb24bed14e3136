package model;

/**
 * A bundled song, as listed on the song list.
 */
public class Song {
    public String name;
}
