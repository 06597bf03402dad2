/*
 * A menu entry, of which only the display name is read.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

import com.google.gson.annotations.SerializedName;

public class Menu {
    /**
     * Maps the JSON key "displayName" onto this field.
     */
    @SerializedName("displayName")
    private String mDisplayName;

    public String getmDisplayName() {
        return mDisplayName;
    }
}
