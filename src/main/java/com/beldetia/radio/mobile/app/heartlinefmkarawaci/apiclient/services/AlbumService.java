/*
 * Declares the Retrofit call that edits one album: a PUT to albums/{id} that carries the request
 * as its body and returns the updated Album.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.album.model.AlbumRequest;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Album;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AlbumService {

    @PUT("albums/{id}")
    Call<Album> editAlbum(@Path("id") String id, @Body AlbumRequest albumRequest);
}
