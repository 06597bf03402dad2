package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video.Video;

import java.util.List;

/**
 * One page of a list, with the size of the whole list.
 */
public class DataListModel {
    private List<Video> data;
    private int total;

    public List<Video> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
