package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

public class Album {
    private String id;
    private String coverArtS;

    public String getId() {
        return id;
    }

    public String getCoverArtS() {
        return coverArtS;
    }
}
