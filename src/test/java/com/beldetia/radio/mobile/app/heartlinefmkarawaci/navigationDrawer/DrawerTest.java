/*
 * Robolectric tests of MainActivity's navigation drawer. Which items appear depends on the
 * features in the server's settings, on whether a user is signed in, and on that user's drawer
 * menus. Tests edit the server's live settings before starting the app, so the app reads the
 * edited values. Each item either opens a screen in the container or starts an activity. Further
 * tests cover the unread badge, the Resume Play entry shown while playback is stopped, and log out
 * with and without a reachable server.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.AppTestBase;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.WebView.payment.ActivityWebViewPayment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.article.FragmentCreateArticle;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.main.PreferenceActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.ApiServer;

public class DrawerTest extends AppTestBase {

    /**
     * Returns the server's own settings object rather than a copy, so changes here alter what the
     * settings endpoint returns from then on.
     */
    private JsonObject features() {
        return server.settings.getAsJsonObject("features");
    }

    @Test
    public void startListsTheItemsTheSettingsTurnOn() throws Exception {
        MainActivity activity = startSignedIn();
        assertEquals(Arrays.asList("Notifications", "Messages", "Activities", "Membership", "Preference",
                "Referral", "Themes", "Tutorials", "Settings", "Terms and policies", "Professional account",
                "Studio workspace", "Log out"), drawerNames(activity));
    }

    @Test
    public void settingsOffHideTheirItems() throws Exception {
        // Turns on every listed feature except showSwitchAccount, and the next two lines turn the
        // workspace and notification items off again.
        for (String feature : features().keySet()) {
            features().addProperty(feature, !feature.equals("showSwitchAccount"));
        }
        features().addProperty("showWorkspaceDrawer", false);
        features().addProperty("showNotificationDrawer", false);
        // With this tutorUrl set, the expected list below also lacks Tutorials.
        server.settings.addProperty("tutorUrl", "https://ab");
        // a guest, then a session acting as another account, sees no professional account
        assertEquals(Arrays.asList("Messages", "Activities", "Membership", "Preference", "Referral", "Themes",
                "Settings", "Terms and policies", "Log out"), drawerNames(startApp()));
        // The studio session's drawer also has no professional account item.
        signIn("studio", "onair");
        assertFalse(drawerNames(startApp()).contains("Professional account"));
    }

    @Test
    public void eachItemOpensItsScreen() throws Exception {
        MainActivity activity = startSignedIn();
        // Each of these items sets the activity title to its own name and closes the drawer.
        // Membership and Preference start activities instead and are checked after the loop.
        for (String name : Arrays.asList("Notifications", "Messages", "Activities", "Referral", "Themes",
                "Settings", "Terms and policies", "Professional account", "Studio workspace", "Tutorials")) {
            clickDrawerItem(activity, name);
            assertEquals(name, activity.getTitle());
            assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        }
        // After the loop the container holds FragmentCreateArticle.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentCreateArticle);
        clickDrawerItem(activity, "Membership");
        assertEquals(ActivityWebViewPayment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickDrawerItem(activity, "Preference");
        assertEquals(PreferenceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgeShowsTheUnreadCount() {
        // The unread count is read from the auth preferences, so it is stored before startApp.
        AuthenticationUtils.getPreferences(getApplication()).edit().putInt("notify_count", 5).apply();
        MainActivity activity = startApp();
        RecyclerView list = activity.findViewById(R.id.drawer_list);
        TextView badge = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.badge);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // updateBadge changes the count of the first item.
        activity.drawerAdapter.updateBadge(8);
        assertEquals(8, activity.drawerAdapter.get(0).getBadgeCount());
    }

    @Test
    public void resumePlayComesFirstOnceWhilePlaybackIsStopped() {
        // Every data source gets a default MediaInfo, so Robolectric's MediaPlayer can prepare and
        // play without a real stream.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = startApp();
        View miniPlayer = activity.findViewById(R.id.mini_player);
        miniPlayer.performClick();
        await(() -> activity.getSvaraMediaPlayer().isPlaying());
        // While playing, the first item is still Notifications, so no Resume Play entry is shown.
        assertEquals("Notifications", activity.drawerAdapter.get(0).getName());
        miniPlayer.performClick();
        await(() -> !activity.getSvaraMediaPlayer().isPlaying());
        // Once playback stops, addResumePlay puts Resume Play first and moves the other items down
        // by one.
        activity.drawerAdapter.addResumePlay();
        assertEquals("Resume Play", activity.drawerAdapter.get(0).getName());
        assertEquals("Notifications", activity.drawerAdapter.get(1).getName());
        // Clicking it restarts playback and removes the entry, so Notifications is first again.
        clickDrawerItem(activity, "Resume Play");
        assertTrue(activity.getSvaraMediaPlayer().isPlaying());
        assertEquals("Notifications", activity.drawerAdapter.get(0).getName());
    }

    @Test
    public void emptyOrFailedWorkspaceMenus() throws Exception {
        signIn("studio", "onair");
        List<String> names = drawerNames(startApp());
        // The studio user's drawer ends with Terms and policies, then Log out.
        assertEquals(Arrays.asList("Terms and policies", "Log out"), names.subList(names.size() - 2, names.size()));
        // Without a menus table the server's drawer-menus handler throws, and the server answers
        // 500. The app then shows network_failure and does not list Log out.
        server.tables.remove("menus");
        assertFalse(drawerNames(startApp()).contains("Log out"));
        assertEquals(getApplication().getString(R.string.network_failure), lastToast());
    }

    @Test
    public void logOutEndsTheSessionAndStartsAgainAsAGuest() throws Exception {
        MainActivity activity = startSignedIn();
        clickDrawerItem(activity, "Log out");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The log-out progress dialog cannot be cancelled while the request runs.
        assertFalse(shadowOf(dialog).isCancelable());
        // The server's logout removes the user's tokens from sessions, and the app becomes a guest
        // before restarting MainActivity.
        await(() -> server.sessions.isEmpty() && AuthenticationUtils.isGuest(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLogOutDismissesTheDialog() throws Exception {
        MainActivity activity = startSignedIn();
        // With the server stopped the logout call fails, so the dialog is dismissed and the
        // session stays.
        ApiServer.stop();
        clickDrawerItem(activity, "Log out");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AuthenticationUtils.isGuest(activity));
    }
}
