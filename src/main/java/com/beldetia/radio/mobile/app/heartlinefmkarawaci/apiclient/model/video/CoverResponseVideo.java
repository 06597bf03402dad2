package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video;

/**
 * Where the server keeps the uploaded file.
 */
public class CoverResponseVideo {
    private String url;

    public String getUrl() {
        return url;
    }
}
