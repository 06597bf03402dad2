/*
 * Declares the Retrofit call that edits one music entry: a PUT to musics/{id} that carries the
 * request as its body and returns the updated Music.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.music.model.MusicRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MusicService {

    @PUT("musics/{id}")
    Call<Music> editMusic(@Path("id") String id, @Body MusicRequest musicRequest);
}
