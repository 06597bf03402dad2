/*
 * Sends a raw video body to an absolute URL given at call time, skipping the Retrofit base URL,
 * with a PUT variant and a POST variant.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface VideoUploadService {

  @PUT Call<Void> putVideoFile(@Url String manualUploadURL, @Body RequestBody file);
  @POST Call<Void> postVideoFile(@Url String manualUploadURL, @Body RequestBody file);
}
