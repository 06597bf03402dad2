/*
 * Holds one id, which can be read and replaced.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.curation;

public class CurationPagesMetadata {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
