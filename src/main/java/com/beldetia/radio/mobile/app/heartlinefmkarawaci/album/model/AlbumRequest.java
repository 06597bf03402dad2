/*
 * Holds one cover-art string that code can set but not read back; a serializer reads the field
 * directly.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.album.model;

public class AlbumRequest {
    private String coverArtS;

    public void setCoverArtS(String coverArtS) {
        this.coverArtS = coverArtS;
    }
}
