package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

/**
 * A feed (such as RSS) attached to an account.
 */
public class Feed {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
