/*
 * Builds a Retrofit service for either of two API base URLs. Each call makes a new OkHttp client
 * whose interceptor attaches the stored session token. Callbacks are delivered on the main thread.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services. Both base URLs are settings (string resources).
 */
public class ServiceGenerator {

    public static <S> S createServiceWithAuth(Class<S> serviceClass, Context context) {
        return createService(serviceClass, context, R.string.api_base_url);
    }

    public static <S> S createServiceAdditionalFeatures(Class<S> serviceClass, Context context) {
        return createService(serviceClass, context, R.string.additional_features_base_url);
    }

    private static <S> S createService(Class<S> serviceClass, Context context, int baseUrl) {
        // A new client and Retrofit are built on every call, so callers should keep the service
        // they get.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The session token is read for every request, so a new sign-in takes effect at once.
            String token = AuthenticationUtils.getToken(context);
            Request.Builder request = chain.request().newBuilder();
            // A guest has no token, so the request goes out without an Authorization header.
            if (token != null) {
                request.header("Authorization", "Bearer " + token);
            }
            return chain.proceed(request.build());
        }).build();
        // Retrofit requires the base URL to end in "/". Relative paths such as "accounts/7" then
        // resolve under it, giving ".../api/accounts/7" for a base ending in "/api/".
        return new Retrofit.Builder()
                .baseUrl(context.getString(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(serviceClass);
    }
}
