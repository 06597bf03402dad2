/*
 * Keeps the application context in a static field, for helpers that have no Context of their own.
 * It also starts Countly with the key and server address from string resources, sending each event
 * as soon as one is queued.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

import android.app.Application;
import android.content.Context;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;

public class SvaraApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Countly.sharedInstance().init(new CountlyConfig(this, getString(R.string.countly_app_key),
                getString(R.string.countly_server_url)).setEventQueueSizeToSend(1));
    }
}
