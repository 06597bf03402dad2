package com.beldetia.radio.mobile.app.heartlinefmkarawaci.music.model;

/**
 * The fields of a music edit; a field left null is not changed.
 */
public class MusicRequest {
    private String name;
    private String lyrics;
    private String genre;

    public void setName(String name) {
        this.name = name;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
}
