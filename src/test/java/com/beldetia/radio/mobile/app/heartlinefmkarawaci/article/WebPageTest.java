/*
 * Tests the web page screen opened by the Tutorials drawer item. It checks the URL and cookies it
 * loads with, the loading spinner, JavaScript confirm dialogs, choosing files by camera or
 * gallery, permission answers by origin, the back key, and the closing of the screen after one
 * kind of POST. Most tests open the page through openTutorials. They then call the WebView's
 * clients directly through Robolectric shadows, doing what the page engine would do, and use await
 * to run what those calls post.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.article;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.AppTestBase;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Article;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class WebPageTest extends AppTestBase {
    /**
     * The URL the Tutorials item must load. Its origin is the one that permission requests are
     * compared against.
     */
    private static final String PAGE = "https://tutorials.portal.example/start";
    private MainActivity activity;
    private WebView webView;
    /**
     * File-chooser answers in arrival order; a null entry is a cancelled choice.
     */
    private final List<Uri[]> answers = new ArrayList<>();

    /**
     * Signs in and opens the page from the drawer. It keeps the activity and WebView for the
     * test's later calls. The page is whatever fragment now sits in the main container.
     */
    private FragmentCreateArticle openTutorials() throws Exception {
        activity = startSignedIn();
        clickDrawerItem(activity, "Tutorials");
        FragmentCreateArticle page = (FragmentCreateArticle) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        webView = page.getView().findViewById(R.id.webview);
        return page;
    }

    private WebChromeClient chrome() {
        return shadowOf(webView).getWebChromeClient();
    }

    /**
     * Calls the chrome client as the engine would for an open-file input with these accept types,
     * adding each answer to answers. One idle then lets any dialog or started activity appear.
     */
    private void chooseFile(String... acceptTypes) {
        chrome().onShowFileChooser(webView, answers::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return acceptTypes; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        await(() -> true);
    }

    /**
     * Asks both the geolocation prompt and a camera permission request for the same origin. The
     * two answers must agree, and that shared answer is returned. answer[1] turns true only
     * through grant, so a deny and no answer count alike.
     */
    private boolean granted(String origin) {
        boolean[] answer = new boolean[2];
        chrome().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answer[0] = allow);
        chrome().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return origin == null ? null : Uri.parse(origin); }
            public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answer[1] = true; }
            public void deny() { }
        });
        assertEquals(answer[0], answer[1]);
        return answer[0];
    }

    @Test
    public void loadsThePageWithCookiesAndShowsTheSpinnerWhileLoading() throws Exception {
        FragmentCreateArticle page = openTutorials();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // The cookie holds the token plus appId=u1 when no article is given; the last check shows
        // an article's appId taking its place.
        assertEquals("token=" + AuthenticationUtils.getToken(activity) + "; appId=u1", CookieManager.getInstance().getCookie("articles.svara.id"));
        assertEquals(View.GONE, activity.findViewById(R.id.mini_player).getVisibility());
        View spinner = page.getView().findViewById(R.id.spin_kit);
        // Spinner trace: page start shows it, progress 75 hides it, progress 10 shows it again,
        // and page finish hides it. So visibility follows progress, with the cut-off somewhere
        // between 10 and 75.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, PAGE, null);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        chrome().onProgressChanged(webView, 75);
        assertEquals(View.GONE, spinner.getVisibility());
        chrome().onProgressChanged(webView, 10);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.GONE, spinner.getVisibility());

        Article article = new Gson().fromJson("{\"appId\":\"app7\"}", Article.class);
        // Opening the page for an article puts that article's appId, app7, into the cookie.
        open(activity, FragmentCreateArticle.newInstance(article, PAGE, "Edit", false));
        assertTrue(CookieManager.getInstance().getCookie("articles.svara.id").contains("appId=app7"));
    }

    @Test
    public void confirmIsAnsweredByOkCancelOrBack() throws Exception {
        openTutorials();
        List<Boolean> confirmed = new ArrayList<>();
        // Three rounds: OK, Cancel, and 0, which means dismissing without a button. Only OK
        // confirms; the other two must cancel the JsResult, so confirmed ends as a single true.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, 0}) {
            JsResult result = new JsResult(r -> confirmed.add(r.getResult()));
            // Returning true tells the WebView that the app shows and answers the dialog itself.
            assertTrue(chrome().onJsConfirm(webView, PAGE, "Sure?", result));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (button == 0) {
                dialog.cancel();
            } else {
                dialog.getButton(button).performClick();
            }
            await(() -> true);
            assertEquals(button != AlertDialog.BUTTON_POSITIVE, shadowOf(result).wasCancelled());
        }
        assertEquals(List.of(true), confirmed);
    }

    @Test
    public void cameraOnlyInputTakesAPictureOtherInputsOfferGalleryToo() throws Exception {
        openTutorials();
        ShadowActivity shadow = shadowOf(activity);
        // A camera-only input skips any dialog and starts image capture at once. The output is a
        // content URI under the app's provider authority.
        chooseFile("image/camera");
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.beldetia.radio.mobile.app.heartlinefmkarawaci.provider", output.getAuthority());
        // RESULT_OK with no data answers with the captured file, which must exist on disk.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> answers.size() == 1);
        assertTrue(new File(answers.get(0)[0].getPath()).exists());

        // With a gallery type as well, a list dialog appears first; item 1 is Gallery.
        chooseFile("image/camera", "image/*");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gallery", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog.getListView()).performItemClick(1);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/picked/7");
        // The picked content is copied into a file, and the answer points to that file holding the
        // same bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> answers.size() == 2);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(answers.get(1)[0].getPath()).toPath()));
        chooseFile("image/camera");
        // Cancelling the capture answers null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(2));
    }

    @Test
    public void permissionsOnlyForThePagesOwnOrigin() throws Exception {
        openTutorials();
        // The same scheme and host with an explicit port 443 and another path counts as the page's
        // own origin. Another host, plain http on the same host, and a null origin are all
        // refused.
        assertTrue(granted("https://tutorials.portal.example:443/other"));
        assertFalse(granted("https://elsewhere.example"));
        assertFalse(granted("http://tutorials.portal.example"));
        assertFalse(granted(null));
    }

    @Test
    public void backStepsBackAndAnAdditionalFeaturesPostClosesTheScreen() throws Exception {
        openTutorials();
        // Pretends there is history, so back has somewhere to go.
        shadowOf(webView).setCanGoBack(true);
        // the engine hands the key to the WebView's key listener
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // A back key-up must be consumed and must call goBack exactly once.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        await(() -> true);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // A POST to the additional-features save path, seen by the request interceptor, must close
        // the screen. The container becomes empty, and the WebView's cache and form data are
        // cleared.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://api.portal.example/additional-features/save"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "POST"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        // Lets the posted close run before the checks.
        await(() -> true);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertTrue(shadowOf(webView).wasClearFormDataCalled());
    }
}
