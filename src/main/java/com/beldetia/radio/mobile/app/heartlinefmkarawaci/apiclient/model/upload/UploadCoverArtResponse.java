package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.upload;

/**
 * Where the server keeps the uploaded file.
 */
public class UploadCoverArtResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
