package com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.share;

import android.content.Context;

public class Share {

    /**
     * The query that names this app as the source of a shared link.
     */
    public static String getAppSource(Context context) {
        return "source=" + context.getPackageName();
    }
}
