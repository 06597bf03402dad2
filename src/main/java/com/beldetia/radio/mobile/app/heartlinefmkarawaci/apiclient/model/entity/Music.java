/*
 * Holds a music track as the API returns it: ids, name, genre, lyric, a placeholder colour and
 * cover images in three sizes.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

public class Music {
    private String id;
    private String albumId;
    private String name;
    private String genre;
    private String lyric;
    /**
     * Passed to PlaceholderUtil.into, which shows gray when it is null.
     */
    private String placeholder;
    private String coverImageMedium;
    private String coverImageExtraLarge;
    private String imageOri;

    public String getId() {
        return id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getLyric() {
        return lyric;
    }

    /**
     * The colour shown until the cover image arrives, such as "#336699".
     */
    public String getPlaceholder() {
        return placeholder;
    }

    public String getCoverImageMedium() {
        return coverImageMedium;
    }

    public String getCoverImageExtraLarge() {
        return coverImageExtraLarge;
    }

    public String getImageOri() {
        return imageOri;
    }
}
