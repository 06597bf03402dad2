package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats;

/**
 * Whether the caller likes or dislikes the item.
 */
public class LikeResponse {
    private boolean liked;
    private boolean disliked;

    public boolean isLiked() {
        return liked;
    }

    public boolean isDisliked() {
        return disliked;
    }
}
