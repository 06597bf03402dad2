/*
 * Holds an item's like and dislike counts, both 0 when absent.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats;

public class Stats {
    private int likes;
    private int dislikes;

    public int getLikes() {
        return likes;
    }

    public int getDislikes() {
        return dislikes;
    }
}
