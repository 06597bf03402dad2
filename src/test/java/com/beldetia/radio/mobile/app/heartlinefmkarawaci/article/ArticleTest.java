/*
 * Tests the article screen: the URL it loads for an article id and the session cookie sent with
 * it, and how its flags change the main activity's bottom navigation, mini player and drawer.
 * Sharing is checked both ways: the text is built from the fetched article, or a network error
 * shows when the fetch fails. A guest's share must lead through the login screen into a signed-in
 * session.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.article;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.AppTestBase;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.login.LoginActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ArticleTest extends AppTestBase {

    /**
     * Reads the last URL given to the article's WebView through its Robolectric shadow; the
     * binding field is reachable from this package.
     */
    private static String loadedUrl(ArticleView article) {
        return shadowOf(article.binding.webview).getLastLoadedUrl();
    }

    @Test
    public void showsTheArticleByIdAndItsFlags() throws Exception {
        MainActivity activity = startSignedIn();
        assertEquals("https://articles.portal.example/101", loadedUrl(open(activity, ArticleView.newInstance("Notes", "101"))));
        // The session token goes to the article host as a cookie.
        assertEquals("token=" + AuthenticationUtils.getToken(activity), CookieManager.getInstance().getCookie("articles.portal.example"));
        assertEquals("Notes", activity.getTitle());
        // The id is URL-encoded into the path, so a? b becomes a%3Fb and the question mark cannot
        // start a query.
        assertEquals("https://articles.portal.example/a%3Fb", loadedUrl(open(activity, ArticleView.newInstance("Q", "a?b"))));

        // This combination of flags must leave the bottom navigation visible, hide the mini player
        // and lock the drawer closed.
        open(activity, ArticleView.newInstance("Flags", "102", true, false, false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mini_player).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(android.view.Gravity.START));
    }

    @Test
    public void shareSendsTheFetchedArticleAndNothingWhenTheFetchFails() throws Exception {
        MainActivity activity = startSignedIn();
        // A copy of article 101 stored under an id containing a question mark; the share link must
        // keep that id as it is.
        JsonObject quiz = server.find("articles", "101").deepCopy();
        quiz.addProperty("id", "q?77");
        server.tables.get("articles").put("q?77", quiz);
        open(activity, ArticleView.newInstance("Notes", "q?77")).binding.fabShare.performClick();
        // Sharing waits for the article fetch, so the send intent appears only after the response
        // is handled.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Read this article: Morning show notes by Heartline Radio in Heartline FM Karawaci\n"
                + "https://share.portal.example/article/q?77?source=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        // Id 999 is not in the articles table, so the fetch fails: a network-failure toast appears
        // and no intent is started.
        open(activity, ArticleView.newInstance("Gone", "999")).binding.fabShare.performClick();
        await(() -> lastToast() != null);
        assertEquals(activity.getString(R.string.network_failure), lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void guestShareGoesToLoginWhereSigningInEndsTheGuestSession() {
        // Started without signIn, so the app runs as a guest, and sharing starts LoginActivity
        // instead of a send.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        open(app.get(), ArticleView.newInstance("Notes", "101")).binding.fabShare.performClick();
        Intent login = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("lia");
        ((EditText) screen.findViewById(R.id.et_password)).setText("evening");
        screen.findViewById(R.id.btn_sign_in).performClick();
        await(() -> lastToast() != null);
        assertEquals(screen.getString(R.string.login_failed), lastToast());
        assertTrue(AuthenticationUtils.isGuest(screen));

        ((EditText) screen.findViewById(R.id.et_password)).setText("morning");
        screen.findViewById(R.id.btn_sign_in).performClick();
        // The right password finishes the login screen and ends guest mode.
        await(screen::isFinishing);
        assertFalse(AuthenticationUtils.isGuest(screen));
        // After the main activity is paused, stopped and brought back, its drawer must gain the
        // signed-in entry.
        app.pause().stop().restart().start().resume();
        await(() -> drawerNames(app.get()).contains("Professional account"));
    }
}
