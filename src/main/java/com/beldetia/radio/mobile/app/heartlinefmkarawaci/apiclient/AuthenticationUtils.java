/*
 * Keeps the signed-in session in the private "svara" preferences: a token plus the user and
 * account ids. Having no token means the user is a guest, and ServiceGenerator reads the same
 * token for each request. Logout asks the server first and clears the session only once it
 * answers. The feature checks read the app settings and ignore their Context argument.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.SvaraApplication;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.Session;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.login.LoginActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting.SettingUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The session (kept in the app's preferences) and the app settings that depend on it. */
public class AuthenticationUtils {
    /**
     * Preference keys; saveSession writes all three, and logout removes all three together.
     */
    private static final String TOKEN = "token";
    private static final String APP_USER_ID = "app_user_id";
    private static final String ACCOUNT_ID = "account_id";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("svara", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return getPreferences(context).getString(TOKEN, null);
    }

    public static boolean isGuest(Context context) {
        return getToken(context) == null;
    }

    public static void goLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * One edit holds all three values, so they change together. apply() updates the in-memory
     * values at once and writes to disk in the background.
     */
    public static void saveSession(Context context, Session session) {
        getPreferences(context).edit().putString(TOKEN, session.getToken())
                .putString(APP_USER_ID, session.getAppUserId())
                .putString(ACCOUNT_ID, session.getAccountId()).apply();
    }

    public static String getLoggedInAppUserId(Context context) {
        return getPreferences(context).getString(APP_USER_ID, null);
    }

    /** True while the session acts as the user's own account, not as another account. */
    public static boolean isMe(Context context) {
        String appUserId = getLoggedInAppUserId(context);
        // Compares the signed-in user with the active account id. For example, "u1" and "u1" give
        // true, while "u1" and "a2" give false. With no stored user id, the answer is false.
        return appUserId != null && appUserId.equals(getPreferences(context).getString(ACCOUNT_ID, null));
    }

    /**
     * Ends the session on the server; once it answers, the session is cleared here and the app
     * starts again as a guest.
     */
    public static void logout(Context context, Callback<Void> callback) {
        ServiceGenerator.createServiceWithAuth(AppService.class, context).logout().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Runs for any HTTP answer, error codes included. Only a call that fails to reach
                // the server keeps the session.
                getPreferences(context).edit().remove(TOKEN).remove(APP_USER_ID).remove(ACCOUNT_ID).apply();
                // Clearing the task drops every open screen, so the app restarts at MainActivity
                // as a guest.
                context.startActivity(new Intent(context, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // The caller hears of the result only after the session is cleared and the restart
                // is requested.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    private static AppSettings.Features features() {
        return SettingUtil.getAppSettings().getFeatures();
    }

    public static boolean isShowSwitchAccount(Context context) {
        return features().isShowSwitchAccount();
    }

    public static boolean isShowNotificationDrawer(Context context) {
        return features().isShowNotificationDrawer();
    }

    public static boolean isPaymentEnable(Context context) {
        return features().isPaymentEnable();
    }

    public static boolean isPreferenceEnable(Context context) {
        return features().isPreferenceEnable();
    }

    public static boolean isReferralEnable(Context context) {
        return features().isReferralEnable();
    }

    public static boolean isEnableTheme(Context context) {
        return features().isEnableTheme();
    }

    /**
     * Uses the static application context, so it works from code without a Context but fails if
     * called before SvaraApplication.onCreate.
     */
    public static String getAppName() {
        return SvaraApplication.getAppContext().getString(R.string.app_name);
    }

    public static String getBaseShareUrl() {
        return SvaraApplication.getAppContext().getString(R.string.base_share_url);
    }
}
