/*
 * Declares the Retrofit calls for app-wide endpoints: app settings, drawer menus filtered by app
 * version, and signing in and out. Each method only builds a Call, and nothing is sent until the
 * caller enqueues or executes it.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.LoginRequest;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.Session;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Menu;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.menu.AppVersionFilter;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppService {

    @GET("apps/settings")
    Call<AppSettings> getAppSettings();

    /**
     * A guest has no user id; the query then leaves it out.
     */
    @POST("apps/drawer-menus")
    Call<List<Menu>> getDrawerMenu(@Query("userId") String userId, @Body AppVersionFilter filter);

    /**
     * LoginActivity builds this through the authenticated service generator, even though no
     * session exists yet.
     */
    @POST("auth/login")
    Call<Session> login(@Body LoginRequest loginRequest);

    /**
     * With a Void body, the caller can judge the result only from the response status.
     */
    @POST("auth/logout")
    Call<Void> logout();
}
