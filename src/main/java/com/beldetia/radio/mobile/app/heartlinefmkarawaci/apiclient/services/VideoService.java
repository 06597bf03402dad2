/*
 * Declares the Retrofit calls for videos: create a video, list one account's videos a page at a
 * time, read or delete a video, fetch stats, set likes and dislikes, and send video or cover
 * files. Each method returns an unsent Call, and the caller must execute or enqueue it.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video.CoverResponseVideo;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video.CreateVideo;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video.CreateVideoResponse;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video.Video;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoService {

  @POST("videos") Call<CreateVideoResponse> createVideo(@Body CreateVideo createVideo);

  /**
   * The offset and limit are added as query parameters, so offset 20 and limit 10 produce
   * "accounts/{userId}/videos?offset=20&limit=10", which asks for the third page of ten.
   */
  @GET("accounts/{userId}/videos") Call<DataListModel> getUserVideos(@Path("userId") String userId,
      @Query("offset") int offset, @Query("limit") int limit);

  @GET("videos/{videoId}") Call<Video> getVideo(@Path("videoId") String videoId);

  /**
   * Unlike the upload delete, this call parses the response body as a Video.
   */
  @DELETE("videos/{videoId}") Call<Video> deleteVideo(@Path("videoId") String videoId);

  @GET("videos/{id}/stats") Call<Stats> getStats(@Path("id") String id);

  @GET("videos/{id}/like") Call<LikeResponse> checkLike(@Path("id") String id);

  @POST("videos/{id}/like") Call<LikeResponse> like(@Path("id") String id);

  /**
   * Removing a like returns no body, but adding a like or dislike returns a LikeResponse.
   */
  @DELETE("videos/{id}/like") Call<Void> unLike(@Path("id") String id);

  @POST("videos/{id}/dislike") Call<LikeResponse> dislike(@Path("id") String id);

  @Multipart
  @POST("videos/upload/video") Call<CreateVideoResponse> uploadVideo(@Part MultipartBody.Part file);

  @Multipart
  @POST("videos/upload/{type}") Call<CoverResponseVideo> uploadCover(@Path("type") String type, @Part MultipartBody.Part file);
}
