/*
 * Declares the REST calls for upload records as a Retrofit interface: create, read, edit and
 * delete a record, check and set likes and dislikes, fetch stats, and send audio and cover-art
 * files. Retrofit builds the implementation, and each method only returns a Call that the caller
 * must execute or enqueue. The relative paths are resolved against the base URL of the Retrofit
 * instance that created the service.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.upload.UploadAudioResponse;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.upload.UploadCoverArtResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UploadService {

    @POST("uploads")
    Call<Upload> postUpload(@Body Upload upload);

    @GET("uploads/{id}")
    Call<Upload> getUploadById(@Path("id") String id);

    @PUT("uploads/{id}")
    Call<Upload> editUpload(@Path("id") String id,@Body Upload upload);

    @DELETE("uploads/{id}")
    Call<Void> delete(@Path("id") String id);

    @GET("uploads/{id}/like")
    Call<LikeResponse> checkLike(@Path("id") String id);

    @POST("uploads/{id}/like")
    Call<LikeResponse> like(@Path("id") String id);

    @DELETE("uploads/{id}/like")
    Call<Void> unLike(@Path("id") String id);

    @POST("uploads/{id}/dislike")
    Call<LikeResponse> dislike(@Path("id") String id);

    @DELETE("uploads/{id}/dislike")
    Call<Void> unDislike(@Path("id") String id);

    @GET("uploads/{id}/stats")
    Call<Stats> getStats(@Path("id") String id);

    @Multipart
    @POST("uploads/upload/audio")
    Call<UploadAudioResponse> uploadAudio(@Part MultipartBody.Part file);

    @Multipart
    @POST("uploads/upload/coverArt")
    Call<UploadCoverArtResponse> uploadCoverArt(@Part MultipartBody.Part file);

}
