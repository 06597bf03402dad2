package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.menu;

/**
 * Asks for the menus meant for this app version on this platform.
 */
public class AppVersionFilter {
    private final String version;
    private final String platform;

    public AppVersionFilter(String version, String platform) {
        this.version = version;
        this.platform = platform;
    }
}
