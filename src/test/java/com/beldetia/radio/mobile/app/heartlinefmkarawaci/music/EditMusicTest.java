/*
 * Robolectric tests of EditMusicFragment's save flow against the in-process API server. open
 * starts a signed-in activity with a form for a copy of music m1, pickPicture feeds bytes through
 * a faked picture pick, and done taps the toolbar's done item, which must then show a progress
 * dialog. A save with a new picture uploads it, and its URL becomes the album's coverArtS next to
 * the edited name. A failure is recognised by the network_failure toast and a dismissed dialog,
 * and awaitFailure counts toasts across the whole test.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.AppTestBase;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiServer;

public class EditMusicTest extends AppTestBase {
    private MainActivity activity;
    private EditMusicFragment screen;

    private void open(String id, String albumId) throws Exception {
        activity = startSignedIn();
        // deepCopy leaves the server's m1 row untouched while the copy gets another id and album
        // id. That lets a test point the form at ids whose server edits fail.
        JsonObject music = server.find("musics", "m1").deepCopy();
        music.addProperty("id", id);
        music.addProperty("albumId", albumId);
        // The form is filled from the copy, so it shows m1's fields whatever ids are given.
        screen = open(activity, EditMusicFragment.newInstance(new Gson().fromJson(music, Music.class), 0, null));
    }

    private EditText field(int id) {
        return screen.getView().findViewById(id);
    }

    private boolean doneEnabled() {
        await(() -> true);
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_done).isEnabled();
    }

    /**
     * The change-picture button starts an activity for result. The test registers the bytes under
     * a content URI and returns that URI as the picked image, so the upload reads exactly these
     * bytes.
     */
    private void pickPicture(byte[] bytes) {
        screen.getView().findViewById(R.id.btn_change_picture).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/picked/9");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> true);
    }

    private void done() {
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void awaitClosed() {
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) == null);
    }

    /**
     * toasts is the running total for the whole test, since several failures happen in one test.
     */
    private void awaitFailure(int toasts) {
        await(() -> ShadowToast.shownToastCount() == toasts);
        assertEquals(activity.getString(R.string.network_failure), lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private String album(String id) {
        return server.find("albums", id).get("coverArtS").getAsString();
    }

    @Test
    public void formShowsTheMusicAndDoneNeedsAName() throws Exception {
        open("m1", "al1");
        assertEquals("Sunrise", field(R.id.et_name).getText().toString());
        assertEquals("Pop", field(R.id.et_genre).getText().toString());
        assertEquals("Wake up, wake up", field(R.id.et_lyrics).getText().toString());
        assertEquals(0xFF336699, ((ColorDrawable) ((ImageView) screen.getView().findViewById(R.id.img_cover_art)).getDrawable()).getColor());
        assertTrue(doneEnabled());
        field(R.id.et_name).setText("");
        // An empty name disables done, and clicking the disabled item opens no dialog, so
        // getLatestDialog stays null.
        assertFalse(doneEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newPictureIsUploadedThenMusicAndAlbumSaved() throws Exception {
        open("m1", "al1");
        pickPicture(new byte[] {4, 5, 6});
        field(R.id.et_name).setText("Sunrise (live)");
        done();
        awaitClosed();
        String cover = album("al1");
        assertArrayEquals(new byte[] {4, 5, 6}, server.files.get(cover.substring(cover.indexOf("files/"))));
        assertEquals("Sunrise (live)", server.find("musics", "m1").get("name").getAsString());
    }

    @Test
    public void emptyGenreAndLyricsAreNotSent() throws Exception {
        open("m1", "al1");
        field(R.id.et_genre).setText("");
        field(R.id.et_lyrics).setText("");
        done();
        awaitClosed();
        // The server keeps genre and lyric unless the request carries them. Unchanged values
        // therefore show that empty fields were left out of the request rather than sent as "".
        assertEquals("Pop", server.find("musics", "m1").get("genre").getAsString());
        assertEquals("Wake up, wake up", server.find("musics", "m1").get("lyric").getAsString());
        // Without a new picture the album keeps its seeded cover.
        assertEquals("https://img.portal.example/al1.jpg", album("al1"));
    }

    @Test
    public void failedUploadMusicOrAlbumEditShowsNetworkFailure() throws Exception {
        open("m1", "al1");
        // An empty picture makes a multipart part with no bytes, which the server rejects with
        // 400, so the upload fails.
        pickPicture(new byte[0]);
        done();
        awaitFailure(1);

        // With id m9 the picture uploads but the music edit fails, and the album keeps its cover.
        open("m9", "al1");
        pickPicture(new byte[] {7});
        done();
        awaitFailure(2);
        assertEquals("https://img.portal.example/al1.jpg", album("al1"));
        // A further done shows the dialog again, and a back press dismisses it.
        done();
        activity.onBackPressed();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A third form, pointing at album al9 and with no new picture, fails as well; a save
        // against the stopped server then toasts network_failure too.
        open("m2", "al9");
        done();
        awaitFailure(3);
        ApiServer.stop();
        done();
        awaitFailure(4);
        done();
    }
}
