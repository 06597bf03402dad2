/*
 * Holds an upload's id and a name that can be changed before sending.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

public class Upload {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
