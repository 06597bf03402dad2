/*
 * Robolectric tests of the account dialog actions, run against the in-process API server. The
 * helpers fetch an account, let AccountActionManager build its action list, and pick one action by
 * its displayed title. A test then clicks that action and checks toasts, started intents, shown
 * fragments and what the server recorded. Every helper reads the activity field, so each test
 * calls signedIn first. Each helper call asks the server again, so a server change made between
 * calls, such as a removed field or a stopped server, is seen by the next fetch.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.AppTestBase;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.article.ArticleView;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.login.LoginActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer.MainActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.userprofile.fragments.UserProfileFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiServer;

public class AccountActionsTest extends AppTestBase {
    private MainActivity activity;

    /**
     * Calls the authenticated Retrofit service synchronously and returns the body, which is null
     * when the server answers with an error status.
     */
    private Account account(String id) throws Exception {
        return ServiceGenerator.createServiceWithAuth(AccountsService.class, activity).getAccount(id).execute().body();
    }

    /**
     * loadDialogActions delivers its list through the callback, so the list fills asynchronously
     * and the wait ends only once some actions have arrived.
     */
    private List<DialogAction> actions(String id) throws Exception {
        List<DialogAction> actions = new ArrayList<>();
        new AccountActionManager(account(id)).loadDialogActions(activity, actions::addAll);
        await(() -> !actions.isEmpty());
        return actions;
    }

    /**
     * Actions are matched by their localized title, and each call fetches the account and rebuilds
     * the whole list. get throws when no action has that title, for example Follow on an account
     * that is already followed.
     */
    private DialogAction action(String id, String title) throws Exception {
        return actions(id).stream().filter(a -> a.getActionTitle(activity).equals(title)).findFirst().get();
    }

    /**
     * Gives null when R.id.container holds no fragment; the profile test relies on that to show
     * the back button closed the profile.
     */
    private Fragment shown() {
        await(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void signedIn() throws Exception {
        activity = startSignedIn();
    }

    @Test
    public void profileShowsTheAccountAndOpensItsActions() throws Exception {
        signedIn();
        // The profile of a2 fills its name, username and description from the server
        // asynchronously, hence the wait on a non-empty name.
        UserProfileFragment profile = open(activity, UserProfileFragment.newInstance("a2"));
        TextView name = profile.getView().findViewById(R.id.tvName);
        await(() -> name.getText().length() > 0);
        assertEquals("Heartline Radio", name.getText().toString());
        assertEquals("heartline", ((TextView) profile.getView().findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("The station of Karawaci", ((TextView) profile.getView().findViewById(R.id.tvDescription)).getText().toString());

        // btnOption opens the action dialog, whose list adapter is set only once the actions load,
        // so the test waits for the adapter before reading items.
        profile.getView().findViewById(R.id.btnOption).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_actions);
        await(() -> list.getAdapter() != null);
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(list.getAdapter().getItem(i));
        }
        // For a2, which has feed f1 and shares as an Organization Account, the list holds these
        // eight entries in this order. Index 6 below is Post to timeline.
        assertEquals(Arrays.asList("Follow", "Go to description", "Go to profile", "Edit feed", "Delete feed",
                "Share", "Post to timeline", "Report"), titles);
        // Post to timeline opens a screen titled after the account's name.
        shadowOf(list).performItemClick(6);
        await(() -> true);
        assertEquals("Posts of Heartline Radio", activity.getTitle());

        // Popping the posts screen brings the profile back, and its back button then empties the
        // container, so shown() returns null.
        activity.getSupportFragmentManager().popBackStackImmediate();
        ((UserProfileFragment) shown()).getView().findViewById(R.id.btnBack).performClick();
        assertNull(shown());
    }

    @Test
    public void personalAccountFollowedWithoutFeedAndAFailedCheck() throws Exception {
        signedIn();
        // Seeds a follow in the server's "user>account" form, so the signed-in user u1 already
        // follows a3 and the list offers Unfollow.
        server.follows.add("u1>a3");
        List<String> titles = new ArrayList<>();
        for (DialogAction action : actions("a3")) {
            titles.add(action.getActionTitle(activity));
        }
        // Unlike a2's list, a3's has no description or feed entries, and it has Unfollow in place
        // of Follow.
        assertEquals(Arrays.asList("Unfollow", "Go to profile", "Share", "Post to timeline", "Report"), titles);
        // Fetched before the server stops, so the manager below starts from real data and only its
        // own calls fail.
        Account budi = account("a3");
        ApiServer.stop();
        // This callback would clear titles if it ran; the assertion after the toast shows a failed
        // load does not call it.
        new AccountActionManager(budi).loadDialogActions(activity, actions -> titles.clear());
        await(() -> lastToast() != null);
        assertEquals(activity.getString(R.string.network_failure), lastToast());
        assertFalse(titles.isEmpty());
    }

    @Test
    public void followAndUnfollowReachTheServerOnceAtATime() throws Exception {
        signedIn();
        // The server records "u1>a3" for this follow, and the app's toast names the account.
        action("a3", "Follow").onClick(activity);
        await(() -> lastToast() != null);
        assertEquals("You now follow Budi Hartono", lastToast());
        assertTrue(server.follows.contains("u1>a3"));

        // Two quick clicks: a second DELETE would get 404 from the server, because the first
        // already removed the follow. A toast from that second request would push the count past 2
        // and upset the count of 3 expected next.
        DialogAction unfollow = action("a3", "Unfollow");
        unfollow.onClick(activity);
        unfollow.onClick(activity);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("You no longer follow Budi Hartono", lastToast());
        assertTrue(server.follows.isEmpty());

        // The server answers 400 when the account id equals the user's id, as "u1" does here, and
        // the app shows its failed-follow message.
        action("u1", "Follow").onClick(activity);
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(activity.getString(R.string.failed_follow_an_user), lastToast());
        // Built while the server still runs; stopping it first makes the click's request fail to
        // connect. That gives connection_failed rather than network_failure.
        DialogAction follow = action("a3", "Follow");
        ApiServer.stop();
        follow.onClick(activity);
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals(activity.getString(R.string.connection_failed), lastToast());
    }

    @Test
    public void shareSendsTheAccountAndAGuestGoesToLogin() throws Exception {
        signedIn();
        action("a2", "Share").onClick(activity);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("Meet Heartline Radio as Organization Account in Heartline FM Karawaci\n"
                + "https://share.portal.example/account/a2?source=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        // Edits the server's stored row, so the next action() fetch has no accountType and Share
        // then starts no activity.
        server.find("accounts", "a2").remove("accountType");
        action("a2", "Share").onClick(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both actions are built while signed in. Clearing the auth preferences afterwards makes
        // each click open LoginActivity instead.
        DialogAction share = action("a2", "Share");
        DialogAction post = action("a2", "Post to timeline");
        AuthenticationUtils.getPreferences(activity).edit().clear().apply();
        for (DialogAction guestAction : Arrays.asList(share, post)) {
            guestAction.onClick(activity);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feedReportDescriptionAndProfileActions() throws Exception {
        signedIn();
        action("a2", "Edit feed").onClick(activity);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The URL field is the first child of the AlertDialog's custom frame, prefilled with feed
        // f1's URL.
        EditText url = (EditText) ((android.view.ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("https://heartline.portal.example/rss", url.getText().toString());
        url.setText("https://heartline.portal.example/feed.xml");
        // The positive button sends the edit as PUT feeds/f1; the server would reject an empty URL
        // with 400, and this one is stored in the feeds table.
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> lastToast() != null);
        assertEquals(activity.getString(R.string.success_edit_feed), lastToast());
        assertEquals("https://heartline.portal.example/feed.xml", server.find("feeds", "f1").get("url").getAsString());

        action("a2", "Delete feed").onClick(activity);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.success_delete_feed), lastToast());
        // Deleting feed f1 also drops feedId from the owning account on the server, so the next
        // fetch carries no feed.
        assertNull(account("a2").getFeed());

        action("a2", "Report").onClick(activity);
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(activity.getString(R.string.success_report), lastToast());
        // The server records each report as "user>account", in call order.
        assertEquals(List.of("u1>a2"), server.reports);

        action("a2", "Go to description").onClick(activity);
        ArticleView about = (ArticleView) shown();
        // The description action opens an ArticleView whose WebView loads the account's about
        // page.
        assertEquals("https://about.portal.example/heartline", shadowOf((android.webkit.WebView) about.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        action("a2", "Go to profile").onClick(activity);
        assertTrue(shown() instanceof UserProfileFragment);
    }
}
