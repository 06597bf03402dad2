/*
 * Holds an article's id, title, app id and owner. The content type string "article" is what
 * Util.getShareReason uses to choose the article share text.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

import java.util.List;

public class Article {
    private String id;
    private String title;
    private String appId;
    private Owner owner;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAppId() {
        return appId;
    }

    public String getContentTypeString() {
        return "article";
    }

    public Owner getOwner() {
        return owner;
    }

    /**
     * Who wrote the article, as lines to show (the first is the name).
     */
    public static class Owner {
        /**
         * Null when the answer has no lines; otherwise the first entry is the name.
         */
        private List<String> lines;

        public List<String> getLines() {
            return lines;
        }
    }
}
