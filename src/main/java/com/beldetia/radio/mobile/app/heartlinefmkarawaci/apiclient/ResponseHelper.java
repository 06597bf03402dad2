/*
 * Adapts Retrofit's callback so callers handle only a successful body. Error statuses and failed
 * calls both end in a short toast shown through the application context, which still works after
 * the calling screen is gone.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.SvaraApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful response's body to onSuccess; anything else shows the network-failure toast.
 */
public abstract class ResponseHelper<T> implements Callback<T> {

    public abstract void onSuccess(T body);

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // True only for 2xx statuses; a 404, for example, goes to showFailure.
        if (response.isSuccessful()) {
            // The body may be null, for instance on an empty 204 answer.
            onSuccess(response.body());
        } else {
            showFailure();
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        showFailure();
    }

    private void showFailure() {
        Toast.makeText(SvaraApplication.getAppContext(), R.string.network_failure, Toast.LENGTH_SHORT).show();
    }
}
