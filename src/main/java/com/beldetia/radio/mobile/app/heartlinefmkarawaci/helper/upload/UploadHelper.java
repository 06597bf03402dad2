/*
 * Uploads one image file as the multipart part named file to the cover-art endpoint and passes the
 * returned URL to a listener. Create it with toAlbum, then call file and setUploadResult before
 * start. start reads both fields, so a missing one fails with a NullPointerException. Each start
 * makes Retrofit call back once, so exactly one of onSuccess or onFailed runs.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.upload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.upload.UploadCoverArtResponse;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.UploadService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads one file and reports the URL that the server gives it.
 */
public class UploadHelper {
    private final Context context;
    /**
     * Set through the chaining methods; it is read only in start.
     */
    private File file;
    private UploadResult uploadResult;

    private UploadHelper(Context context) {
        this.context = context;
    }

    /**
     * An upload of an album's cover art.
     */
    public static UploadHelper toAlbum(Context context) {
        return new UploadHelper(context);
    }

    public UploadHelper file(File file) {
        this.file = file;
        return this;
    }

    public UploadHelper setUploadResult(UploadResult uploadResult) {
        this.uploadResult = uploadResult;
        return this;
    }

    public void start() {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        ServiceGenerator.createServiceWithAuth(UploadService.class, context).uploadCoverArt(part)
                .enqueue(new Callback<UploadCoverArtResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UploadCoverArtResponse> call, @NonNull Response<UploadCoverArtResponse> response) {
                        // Any non-2xx status fails, and so does a 2xx with an empty body.
                        if (response.isSuccessful() && response.body() != null) {
                            // The URL is passed on as given, even if the server left it null.
                            uploadResult.onSuccess(response.body().getUrl());
                        } else {
                            uploadResult.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UploadCoverArtResponse> call, @NonNull Throwable t) {
                        // Network errors and failures while converting the response arrive here.
                        uploadResult.onFailed();
                    }
                });
    }

    public interface UploadResult {
        void onSuccess(String fileUrl);

        void onFailed();
    }
}
