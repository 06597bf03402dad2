/*
 * Holds a video's id, name and file URL, all null when absent.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video;

public class Video {
    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
