/*
 * Records one opened page as a Countly view named by its title, with the page's type and id as
 * segmentation. BaseFragment records it on each resume, so one page can be counted many times.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.countly;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

/**
 * A page the user opened, recorded as a Countly view.
 */
public class OpenPage {
    private final String type;
    private final String id;
    private final String title;

    public OpenPage(String type, String id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public void record() {
        // A new map for each call, so each recorded view carries its own segmentation.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("type", type);
        segmentation.put("id", id);
        Countly.sharedInstance().views().recordView(title, segmentation);
    }
}
