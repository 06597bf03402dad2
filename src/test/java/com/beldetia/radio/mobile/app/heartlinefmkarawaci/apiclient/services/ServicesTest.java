/*
 * Exercises the upload and video API services against the ApiServer, signed in as one test user
 * before each test. Uploads are created, read, edited and deleted. Like and dislike states and
 * counts are followed through uploads and videos. A user's videos are paged and filtered by owner.
 * Multipart and raw uploads are checked by fetching the same bytes back from the URLs the server
 * returns.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services;

import static org.junit.Assert.*;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.AppTestBase;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video.CreateVideo;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.video.CreateVideoResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;

public class ServicesTest extends AppTestBase {
    /**
     * Created in services() after signIn, from the saved session.
     */
    private UploadService uploads;
    private VideoService videos;

    @Before
    public void services() throws Exception {
        signIn("lia", "morning");
        uploads = ServiceGenerator.createServiceWithAuth(UploadService.class, getApplication());
        videos = ServiceGenerator.createServiceWithAuth(VideoService.class, getApplication());
    }

    /**
     * Multipart form part named file, with a fixed file name and generic binary type. The tests
     * only check that the bytes come back unchanged.
     */
    private static MultipartBody.Part part(byte[] bytes) {
        return MultipartBody.Part.createFormData("file", "clip.bin", RequestBody.create(bytes, MediaType.parse("application/octet-stream")));
    }

    /**
     * Raw body typed video/mp4, used for the calls to a video's upload URL.
     */
    private static RequestBody body(byte[] bytes) {
        return RequestBody.create(bytes, MediaType.parse("video/mp4"));
    }

    /**
     * A plain OkHttp client with no auth, so the tests show that served URLs are readable without
     * the session.
     */
    private static byte[] fetch(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /**
     * Creates an upload carrying only a name and returns the id the server assigned.
     */
    private String newUpload(String name) throws IOException {
        Upload upload = new Upload();
        upload.setName(name);
        return uploads.postUpload(upload).execute().body().getId();
    }

    @Test
    public void uploadsAreCreatedReadEditedAndDeleted() throws IOException {
        String id = newUpload("Morning show");
        assertEquals("Morning show", uploads.getUploadById(id).execute().body().getName());
        Upload edit = new Upload();
        edit.setName("Evening show");
        assertEquals("Evening show", uploads.editUpload(id, edit).execute().body().getName());
        assertTrue(uploads.delete(id).execute().isSuccessful());
        // After the delete, reading the same id must give 404, so deletion is checked by a read
        // and not just by the delete status.
        assertEquals(404, uploads.getUploadById(id).execute().code());
    }

    @Test
    public void likesAndDislikesAreCountedForUploadsAndVideos() throws IOException {
        String upload = newUpload("Morning show");
        // Like, then dislike: the dislike replaces the like, so the stats read 0 likes and 1
        // dislike.
        assertTrue(uploads.like(upload).execute().body().isLiked());
        LikeResponse disliked = uploads.dislike(upload).execute().body();
        assertTrue(disliked.isDisliked() && !disliked.isLiked());
        Stats stats = uploads.getStats(upload).execute().body();
        assertEquals(0, stats.getLikes());
        assertEquals(1, stats.getDislikes());
        // Removing the dislike leaves no dislike when read back through checkLike.
        uploads.unDislike(upload).execute();
        assertFalse(uploads.checkLike(upload).execute().body().isDisliked());

        // Videos repeat the cycle: one like makes the count 1, unLike brings it back to 0, then a
        // dislike is reported.
        String video = videos.createVideo(new CreateVideo("Live")).execute().body().getId();
        videos.like(video).execute();
        assertTrue(videos.checkLike(video).execute().body().isLiked());
        assertEquals(1, videos.getStats(video).execute().body().getLikes());
        videos.unLike(video).execute();
        assertEquals(0, videos.getStats(video).execute().body().getLikes());
        assertTrue(videos.dislike(video).execute().body().isDisliked());
    }

    @Test
    public void uploadedFilesAreServedBack() throws IOException {
        byte[] bytes = {9, 8, 7};
        assertArrayEquals(bytes, fetch(uploads.uploadAudio(part(bytes)).execute().body().getUrl()));
        assertArrayEquals(bytes, fetch(uploads.uploadCoverArt(part(bytes)).execute().body().getUrl()));
        assertArrayEquals(bytes, fetch(videos.uploadVideo(part(bytes)).execute().body().getUrl()));
        // The cover upload also takes a type path segment, here thumbnail.
        assertArrayEquals(bytes, fetch(videos.uploadCover("thumbnail", part(bytes)).execute().body().getUrl()));
    }

    @Test
    public void videosArePagedByOwnerAndDeleted() throws IOException {
        // Three videos are created by the signed-in user, whose videos are then listed under the
        // owner id u1.
        for (String name : new String[] {"One", "Two", "Three"}) {
            videos.createVideo(new CreateVideo(name)).execute();
        }
        // Page 1 with size 1 must hold Two, the second created, so pages count from 0. The total
        // stays 3 whatever the page size.
        DataListModel page = videos.getUserVideos("u1", 1, 1).execute().body();
        assertEquals(3, page.getTotal());
        assertEquals("Two", page.getData().get(0).getName());
        // Another owner id gets none, so the list is filtered by owner.
        assertEquals(0, videos.getUserVideos("u2", 0, 10).execute().body().getTotal());
        String id = page.getData().get(0).getId();
        // Delete answers with the deleted video; reading it afterwards gives 404.
        assertEquals("Two", videos.deleteVideo(id).execute().body().getName());
        assertEquals(404, videos.getVideo(id).execute().code());
    }

    @Test
    public void rawVideoBytesGoToTheUploadUrl() throws IOException {
        VideoUploadService raw = ServiceGenerator.createServiceWithAuth(VideoUploadService.class, getApplication());
        CreateVideoResponse created = videos.createVideo(new CreateVideo("Live")).execute().body();
        assertTrue(raw.putVideoFile(created.getUploadUrl(), body(new byte[] {1, 2})).execute().isSuccessful());
        assertArrayEquals(new byte[] {1, 2}, fetch(videos.getVideo(created.getId()).execute().body().getUrl()));
        raw.postVideoFile(created.getUploadUrl(), body(new byte[] {3})).execute();
        assertArrayEquals(new byte[] {3}, fetch(created.getUploadUrl()));
    }
}
