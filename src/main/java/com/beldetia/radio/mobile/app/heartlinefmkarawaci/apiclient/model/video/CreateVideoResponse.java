package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video;

/**
 * A new video: its id, where its file is, and where to send the file's bytes when created empty.
 */
public class CreateVideoResponse {
    private String id;
    private String url;
    private String uploadUrl;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
