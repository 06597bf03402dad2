/*
 * Holds the name for a new video, read only through serialization.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video;

public class CreateVideo {
    private final String name;

    public CreateVideo(String name) {
        this.name = name;
    }
}
