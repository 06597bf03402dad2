/*
 * Builds the actions shown in a dialog for one account, and supplies the dialog's cover image and
 * two header lines. loadDialogActions fills a list right away from the account's type and feed. It
 * then asks the server whether the account is followed, puts Follow or Unfollow at the top and
 * hands the list to the listener. Every inner action class reads the enclosing mAccount. Follow
 * and Unfollow each ignore repeated taps while their own request is in flight.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.Util;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.article.ArticleView;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.post.PostFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.userprofile.fragments.UserProfileFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountActionManager extends DialogActionManager {
    /**
     * The account that every action and header getter reads. It is set once in the constructor and
     * shared by all inner action instances.
     */
    private Account mAccount;

    public AccountActionManager(Account account){
        this.mAccount = account;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        final List<DialogAction> dialogActions = new ArrayList<>();

        // The account type is checked for null before its name is read. The name must equal
        // "Organization" exactly, case included, for the description entry to appear.
        if (mAccount.getAccountType() != null && mAccount.getAccountType().getName().equals("Organization"))
            dialogActions.add(new GoToDescription());

        dialogActions.add(new GoToProfile());

        // Both branches end with Share and PostToTimeline. An account with a feed also gets edit
        // and delete entries ahead of them. For an organization account with a feed, the list
        // before the follow check is Description, Profile, Edit, Delete, Share, Post and Report.
        // That is seven entries, or eight once the follow entry is added.
        if (mAccount.getFeed() == null){
            dialogActions.add(new Share());
            dialogActions.add(new PostToTimeline());
        }else{
            dialogActions.add(new feedEdit(mAccount.getFeed()));
            dialogActions.add(new feedDelete(activity,mAccount.getFeed()));
            dialogActions.add(new Share());
            dialogActions.add(new PostToTimeline());
        }
        dialogActions.add(new ReportAction(mAccount));

        AccountsService service = ServiceGenerator.createServiceWithAuth(AccountsService.class,activity);
        // The call has no response body, so the follow state comes only from whether the HTTP
        // status is successful.
        Call<Void> call = service.isFollowing(mAccount.getId());
        // The reply arrives later, so the listener gets the list only from this callback and never
        // when loadDialogActions returns.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A successful response means the account is already followed
                if (response.isSuccessful())
                    dialogActions.add(0, new UnfollowAction());
                else
                    dialogActions.add(0, new FollowAction());
                // Inserting at index 0 puts Follow or Unfollow first, ahead of everything added
                // above.
                callback.onLoadFinished(dialogActions);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // This path only shows a toast, and onLoadFinished is not called here.
                Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getCoverImageUrl() {
        return mAccount.getCoverImageMedium();
    }

    /**
     * The dialog header shows the username on the first line and the full name on the second.
     */
    @Override
    public String getFirstLine(Context context) {
        return mAccount.getUsername();
    }

    @Override
    public String getSecondLine(Context context) {
        return mAccount.getFullName();
    }

    

    /**
     * Offered when the isFollowing check succeeded. Clicking sends an unfollow request for
     * mAccount's id and reports the outcome in a toast.
     */
    public class UnfollowAction extends DialogAction{

        /**
         * Blocks a second unfollow request while one is pending. It is cleared on both success and
         * failure, so the action can be used again afterwards.
         */
        private boolean isLoading = false;

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_unfollow);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            if (isLoading)
                return;

            AccountsService service = ServiceGenerator.createServiceWithAuth(AccountsService.class, activity);
            Call<Void> call = service.unfollow(mAccount.getId());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()){
                        Toast.makeText(activity, activity.getString(R.string.dialog_success_unfollow_user,
                                mAccount.getFirstName(),mAccount.getLastName()),Toast.LENGTH_SHORT).show();
                    }else
                        Toast.makeText(activity, activity.getString(R.string.failed_follow_an_user),Toast.LENGTH_SHORT).show();
                    isLoading = false;
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.connection_failed),Toast.LENGTH_SHORT).show();
                    isLoading = false;
                }
            });
            // Set after enqueue returns. Retrofit on Android delivers callbacks later on the main
            // thread, so the flag is true before either callback can clear it.
            isLoading = true;
        }
    }


    /**
     * Offered when the isFollowing check did not succeed. It mirrors UnfollowAction but calls
     * follow, with its own loading flag.
     */
    public class FollowAction extends DialogAction{

        private boolean isLoading = false;
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_follow);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            if (isLoading)
                return;

            AccountsService service = ServiceGenerator.createServiceWithAuth(AccountsService.class,activity);
            Call<Void> call = service.follow(mAccount.getId());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()){
                        Toast.makeText(activity, activity.getString(R.string.dialog_success_follow_user,
                                    mAccount.getFirstName(),mAccount.getLastName()),Toast.LENGTH_SHORT).show();
                    }else
                        Toast.makeText(activity, activity.getString(R.string.failed_follow_an_user),Toast.LENGTH_SHORT).show();
                    isLoading = false;
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.connection_failed),Toast.LENGTH_SHORT).show();
                    isLoading = false;
                }
            });
            // Set after enqueue for the same reason as in UnfollowAction: the callback that resets
            // it runs afterwards.
            isLoading = true;
        }
    }

    /**
     * Shares the account as plain text through the system chooser. Guests are sent to login
     * instead.
     */
    private class Share extends DialogAction{

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            if(AuthenticationUtils.isGuest(activity))
            {
                AuthenticationUtils.goLogin(activity);
            }
            else {
                // The account type name is part of the shared text, so an account without a type
                // returns without sharing anything.
                if (mAccount.getAccountType() == null)
                    return;

                String shareReason = Util.getShareReason(mAccount.getContentTypeString());

                String name = mAccount.getFullName();
                String asText = activity.getString(R.string.as);

                String type = mAccount.getAccountType().getName() + " Account";
                String inText = activity.getString(R.string.in);
                String appname = AuthenticationUtils.getAppName();

                // For content type string T and id 42, the link is the base share URL plus "T/42?"
                // followed by the app-source query for this activity.
                String url = AuthenticationUtils.getBaseShareUrl() + mAccount.getContentTypeString() + "/" +
                        mAccount.getId() + "?" + com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.share.Share.getAppSource(activity);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // No separators are added between the pieces, so any spacing in the message must
                // come from the pieces themselves. The link sits on its own line after the
                // description.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareReason + name + asText + type + inText + appname + "\n" + url);
                sendIntent.setType("text/plain");

                activity.startActivity(sendIntent);

            }

        }
    }


    /**
     * Added only for organization accounts. It opens an article view built from the account's
     * about text.
     */
    public class GoToDescription extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_description);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.startFragment(ArticleView.newInstance(mAccount.getAbout()));
        }
    }

    /**
     * Opens a post fragment for this account. Guests are sent to login first instead.
     */
    private class PostToTimeline extends DialogAction{

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            if (AuthenticationUtils.isGuest(activity))
                AuthenticationUtils.goLogin(activity);
            else
                activity.startFragment(PostFragment.newInstance(mAccount));
        }
    }


    /**
     * Always added to the list. It opens the profile screen by the account's id.
     */
    public class GoToProfile extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_profile);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.startFragment(UserProfileFragment.newInstance(mAccount.getId()));
        }
    }

}
