/*
 * Declares the Retrofit call that loads one article by its id.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Article;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ArticleService {

    /**
     * With encoded = true, the id goes into the path without escaping, so a slash in it stays a
     * path separator.
     */
    @GET("articles/{id}")
    Call<Article> getArticleById(@Path(value = "id", encoded = true) String id);
}
