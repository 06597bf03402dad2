package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video;

public class CreateVideo {
    private final String name;
    private final String coverUrl;

    public CreateVideo(String name, String coverUrl) {
        this.name = name;
        this.coverUrl = coverUrl;
    }
}
