/*
 * Builds and holds the navigation drawer entries for a BaseActivity, each a DrawerMenuModel with
 * an icon, a localized label and a click action. The constructor fills the list through
 * insertMenu, where AuthenticationUtils and SettingUtil flags switch optional entries on. When the
 * workspace feature is on, the workspace and logout entries are appended later from a network
 * reply. Entries are located again by label: updateBadge searches for the notifications label, and
 * addResumePlay and removeResumePlay compare the label at position 0.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.ListAdapter;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.article.FragmentCreateArticle;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.WebView.payment.ActivityWebViewPayment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.account.SwitchAccountFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.activities.ActivitiesFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Menu;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.menu.AppVersionFilter;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.directMessage.ChatRoomFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.home.fragment.CurationPageFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.notification.NotificationFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.referral.ReferralFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting.SettingFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting.SettingUtil;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.termsPolicies.TermsPoliciesFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.themes.ThemesFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrawerAdapter extends ListAdapter<DrawerMenuModel, DrawerHolder> {
    private final String curationName = "";
    private final String curationId = "";
    private String NAME_RESUME_PLAY = "Resume Play";
    private String NAME_NOTIFICATION = "Notifications";
    /**
     * Host activity; every click action starts fragments or activities, or controls playback,
     * through it.
     */
    final BaseActivity baseActivity;

    AppService mService;


    /**
     * Shared by all logout entries; created anew on each logout click and dismissed here only when
     * the logout call fails.
     */
    ProgressDialog progressDialog;



    DrawerAdapter(BaseActivity activity) {
        baseActivity = activity;
        // Localized labels are loaded first because insertMenu and updateBadge match entries by
        // these exact strings.
        NAME_NOTIFICATION = activity.getResources().getString(R.string.inter_notification);
        NAME_RESUME_PLAY = activity.getResources().getString(R.string.inter_resume_play);
        insertMenu();

        // Seeds the notifications badge with the activity's current count, under the same flag
        // that decides whether the entry exists.
        if(AuthenticationUtils.isShowNotificationDrawer(activity)){
            updateBadge(activity.getNotifyCount());
        }


    }

    @NonNull
    @Override
    public DrawerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DrawerHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerHolder drawerHolder, int i) {
        // Binding is delegated to the holder, which receives the activity along with the model.
        drawerHolder.onBindViewHolder(get(i), baseActivity);
    }

    /**
     * Iterables.tryFind stops at the first entry whose label equals the notifications label, so
     * only that entry's count changes and the list is refreshed once. If no entry matches, nothing
     * changes.
     */
    void updateBadge(int badgeCount) {
        if(AuthenticationUtils.isShowNotificationDrawer(baseActivity)){
            Iterables.tryFind(getAll(), model -> {
                if (model.getName().equals(NAME_NOTIFICATION)) {
                    model.setBadgeCount(badgeCount);
                    notifyDataSetChanged();
                    return true;
                }
                return false;
            });
        }

    }

    /**
     * Order of entries: notifications, messages and activities, then the flag-dependent
     * membership, preference, referral, themes and tutorials, then settings and legal, the
     * switch-account entry, and last the workspace and logout entries. Settings and legal are
     * added unconditionally and synchronously, so the list is never empty once the constructor
     * returns.
     */
    private void insertMenu() {
        if(AuthenticationUtils.isShowNotificationDrawer(baseActivity)){
            add(new DrawerMenuModel(R.drawable.ic_notification, NAME_NOTIFICATION, 0, true,
                    () -> baseActivity.startFragment(new NotificationFragment())));
        }


        // Messages and activities are added for every user.
        add(new DrawerMenuModel(R.drawable.ic_live_chat, baseActivity.getResources().getString(R.string.inter_messages), () -> baseActivity.startFragment(ChatRoomFragment.newInstance())));
        add(new DrawerMenuModel(R.drawable.ic_activities, baseActivity.getResources().getString(R.string.inter_activities), () -> baseActivity.startFragment(new ActivitiesFragment())));

        if(AuthenticationUtils.isPaymentEnable(baseActivity)){
            // Membership opens the payment web view activity rather than a fragment.
            add(new DrawerMenuModel(R.drawable.ic_membership, baseActivity.getResources().getString(R.string.inter_membership),()->{
                Intent intent= new Intent(baseActivity, ActivityWebViewPayment.class);
                baseActivity.startActivity(intent);
            }));
        }

        if(AuthenticationUtils.isPreferenceEnable(baseActivity)){
            add(new DrawerMenuModel(R.drawable.preference, baseActivity.getResources().getString(R.string.inter_preference),() -> {
                // Closes the drawer before leaving and passes from=main to the preference
                // activity.
                baseActivity.closeDrawer();
                Intent intent = new Intent(baseActivity, PreferenceActivity.class);
                intent.putExtra("from","main");
                baseActivity.startActivity(intent);
            }));
        }

        if(AuthenticationUtils.isReferralEnable(baseActivity)){
            add(new DrawerMenuModel(R.drawable.ic_referral, baseActivity.getResources().getString(R.string.inter_referral), () -> baseActivity.startFragment(new ReferralFragment())));
        }

        if(AuthenticationUtils.isEnableTheme(baseActivity)){
           add(new DrawerMenuModel(R.drawable.ic_theme, baseActivity.getResources().getString(R.string.inter_themes), () -> baseActivity.startFragment(new ThemesFragment())));
        }

        // Tutorials needs the flag and a URL longer than 10 characters; for example, a URL of
        // exactly 10 characters leaves the entry out.
        if(SettingUtil.isEnableTutorMenu() && SettingUtil.getTutorUrl()!=null && SettingUtil.getTutorUrl().length()>10){
            add(new DrawerMenuModel(R.drawable.ic_tutor, baseActivity.getResources().getString(R.string.inter_tutorials), () -> baseActivity.startFragment(FragmentCreateArticle.newInstance(SettingUtil.getTutorUrl(),baseActivity.getResources().getString(R.string.inter_tutorials), true))));
        }

        add(new DrawerMenuModel(R.drawable.ic_menu_settings, baseActivity.getResources().getString(R.string.inter_settings), () -> baseActivity.startFragment(SettingFragment.newInstance())));
        add(new DrawerMenuModel(R.drawable.ic_legal, baseActivity.getResources().getString(R.string.inter_term_and_policies), () -> baseActivity.startFragment(new TermsPoliciesFragment())));

        // Professional account appears only for a non-guest user when switching is shown and isMe
        // holds.
        if (!AuthenticationUtils.isGuest(baseActivity)){
            if (AuthenticationUtils.isShowSwitchAccount(baseActivity)){
                if (AuthenticationUtils.isMe(baseActivity)){
                    add(new DrawerMenuModel(R.drawable.ic_business_account, baseActivity.getResources().getString(R.string.professional_account), () -> {
                        baseActivity.startFragment(new SwitchAccountFragment());
                    }));
                }
            }
        }
        // With the workspace drawer on, the remaining entries wait for a request, so logout is
        // appended only when the reply arrives, after the rest of the drawer is built.
        if (SettingUtil.getAppSettings().getFeatures().isShowWorkspaceDrawer()) {
            mService = ServiceGenerator.createServiceWithAuth(AppService.class, baseActivity);
            // The filter sends a fixed version string and the platform name along with the
            // logged-in user id.
            mService.getDrawerMenu(AuthenticationUtils.getLoggedInAppUserId(baseActivity), new AppVersionFilter("2.2.7", "android")).enqueue(new ResponseHelper<List<Menu>>() {
                @Override
                public void onSuccess(List<Menu> menu) {
                    // A null list ends here, adding neither the workspace entry nor logout.
                    if (menu == null) return;
                    try {
                        // The label is read from menu.get(0) before add runs. An empty list or a
                        // null first element therefore throws before anything is added, and the
                        // catch block supplies logout alone. At click time the same first entry is
                        // serialized to JSON for CurationPageFragment.
                        add(new DrawerMenuModel(R.drawable.ic_workspace, menu.get(0).getmDisplayName(),
                                () -> baseActivity.startFragment(CurationPageFragment.newInstance(new Gson().toJson(menu.get(0)), false,false))));

                        add(new DrawerMenuModel(R.drawable.ic_logout, baseActivity.getResources().getString(R.string.inter_log_out), () -> {
                            // Logout click: a non-cancelable spinner covers the screen, playback
                            // is stopped, and then logout runs. The spinner is dismissed here only
                            // on failure, and a response leaves it showing.
                            progressDialog = new ProgressDialog(baseActivity, R.style.transparentProgesDialog);
                            progressDialog.setCancelable(false);
                            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);
                            progressDialog.show();
                            baseActivity.getMediaControllerCompat().getTransportControls().stop();
                            AuthenticationUtils.logout(baseActivity, new Callback<Void>() {
                                @Override
                                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                                }

                                @Override
                                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                                    progressDialog.dismiss();
                                }
                            });
                        }));
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        // No workspace entry available: still offer the logout item
                        add(new DrawerMenuModel(R.drawable.ic_logout, baseActivity.getResources().getString(R.string.inter_log_out), () -> {
                            // Same logout sequence as in the workspace branch.
                            progressDialog = new ProgressDialog(baseActivity, R.style.transparentProgesDialog);
                            progressDialog.setCancelable(false);
                            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);
                            progressDialog.show();
                            baseActivity.getMediaControllerCompat().getTransportControls().stop();
                            AuthenticationUtils.logout(baseActivity, new Callback<Void>() {
                                @Override
                                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                                }
                                @Override
                                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                                    progressDialog.dismiss();
                                }
                            });
                        }));
                    }
                }
            });
        } else {
            // Without the workspace feature, logout is added at once as the last entry.
            add(new DrawerMenuModel(R.drawable.ic_logout, baseActivity.getResources().getString(R.string.inter_log_out), () -> {
                progressDialog = new ProgressDialog(baseActivity, R.style.transparentProgesDialog);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);
                progressDialog.show();
                baseActivity.getMediaControllerCompat().getTransportControls().stop();
                AuthenticationUtils.logout(baseActivity, new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                    }
                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            }));
        }
    }

    public void addResumePlay() {
        // Inserts at the top only if the top entry is not already resume play and the player holds
        // media, so repeated calls add it once. get(0) relies on the list never being empty.
        if (!get(0).getName().equals(NAME_RESUME_PLAY) && baseActivity.getSvaraMediaPlayer() != null && baseActivity.getSvaraMediaPlayer().hasMedia()) {
            add(new DrawerMenuModel(R.drawable.ic_play, NAME_RESUME_PLAY, () -> {
                // Resumes playback through the media controller and then closes the drawer.
                baseActivity.getMediaControllerCompat().getTransportControls().play();
                baseActivity.closeDrawer();
            }), 0);
        }
    }

    public void removeResumePlay() {
        // Only index 0 is checked, matching where addResumePlay inserts the entry.
        if (get(0).getName().equals(NAME_RESUME_PLAY)) {
            remove(0);
        }
    }

    /**
     * Single-method interface for an entry's click action.
     */
    public interface OnMenuClick {
        void onClick();
    }

}
