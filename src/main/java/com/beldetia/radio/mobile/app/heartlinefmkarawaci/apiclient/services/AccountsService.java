/*
 * Declares the account and feed calls. Paths are relative to the base URL that ServiceGenerator
 * chose, with {id} filled from the argument. Calls that return Void report only their status.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Feed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AccountsService {

    @GET("accounts/{id}")
    Call<Account> getAccount(@Path("id") String id);

    /**
     * Answers 200 when the caller follows the account, 404 when not.
     */
    @GET("accounts/{id}/follow")
    Call<Void> isFollowing(@Path("id") String id);

    @POST("accounts/{id}/follow")
    Call<Void> follow(@Path("id") String id);

    @DELETE("accounts/{id}/follow")
    Call<Void> unfollow(@Path("id") String id);

    @POST("accounts/{id}/report")
    Call<Void> report(@Path("id") String id);

    /**
     * Sends the whole feed as the body and gets the saved feed back.
     */
    @PUT("feeds/{id}")
    Call<Feed> editFeed(@Path("id") String id, @Body Feed feed);

    @DELETE("feeds/{id}")
    Call<Void> deleteFeed(@Path("id") String id);
}
