package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

public class Util {

    /**
     * The opening words of a share text for the given content type.
     */
    public static String getShareReason(String contentType) {
        int reason = R.string.share_reason_default;
        if ("article".equals(contentType)) {
            reason = R.string.share_reason_article;
        } else if ("account".equals(contentType)) {
            reason = R.string.share_reason_account;
        }
        return SvaraApplication.getAppContext().getString(reason);
    }
}
