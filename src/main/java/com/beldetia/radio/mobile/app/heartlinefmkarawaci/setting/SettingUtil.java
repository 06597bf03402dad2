/*
 * Keeps the app settings as one JSON string under a single preference key. saveAppSettings writes
 * it with Gson, and getAppSettings parses it back on every call. The feature and tutor accessors
 * both read through getAppSettings, so they see a saved change straight away.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.SvaraApplication;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.AppSettings;
import com.google.gson.Gson;

/**
 * The app settings as last fetched from the API, kept in the app's preferences.
 */
public class SettingUtil {
    private static final String APP_SETTINGS = "app_settings";

    public static AppSettings getAppSettings() {
        String json = AuthenticationUtils.getPreferences(SvaraApplication.getAppContext()).getString(APP_SETTINGS, null);
        AppSettings settings = json != null ? new Gson().fromJson(json, AppSettings.class) : null;
        // Never returns null: when nothing is stored, or Gson yields null, a default AppSettings
        // is built.
        return settings != null ? settings : new AppSettings();
    }

    public static void saveAppSettings(AppSettings settings) {
        AuthenticationUtils.getPreferences(SvaraApplication.getAppContext()).edit()
                .putString(APP_SETTINGS, new Gson().toJson(settings)).apply();
    }

    public static boolean isEnableTutorMenu() {
        return getAppSettings().getFeatures().isEnableTutorMenu();
    }

    public static String getTutorUrl() {
        return getAppSettings().getTutorUrl();
    }
}
