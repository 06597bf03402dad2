/*
 * Holds typed references to the views of the fragment_user_profile layout, so callers reach them
 * as fields instead of repeating id lookups. Either inflate overload inflates that layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required id under
 * the root in a fixed order and passes every result to the private constructor. Any absent id
 * stops the lookup and raises a NullPointerException naming that id, so an instance exists only
 * when every view was found. The root must be a CoordinatorLayout, since bind casts it to one.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; every field below is final, set once in the constructor and never reassigned.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this refers to the view that bind found under the root by the
   * id of the same name, so it lives in the same hierarchy as getRoot().
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as the circular image view from the de.hdodenhof library, so the layout must declare
   * this id with that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView badge;

  @NonNull
  public final CircleImageView bgBadge;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChangeStatus;

  @NonNull
  public final LinearLayout btnEditProfile;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final LinearLayout btnMessage;

  @NonNull
  public final ImageView btnOption;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout btnShop;

  @NonNull
  public final LinearLayout btnShowAdmin;

  @NonNull
  public final ImageView btnSwitchAccount;

  @NonNull
  public final LinearLayout btnUnblock;

  @NonNull
  public final LinearLayout btnWhatsapp;

  @NonNull
  public final LinearLayout contactContainer;

  /**
   * The only FloatingActionButton here; the seven fab-prefixed fields that follow are CardViews,
   * and bind checks them as CardViews.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CardView fabArticle;

  @NonNull
  public final CardView fabDocument;

  @NonNull
  public final CardView fabPlaylist;

  @NonNull
  public final CardView fabPodcast;

  @NonNull
  public final CardView fabRSS;

  @NonNull
  public final CardView fabSeries;

  @NonNull
  public final CardView fabVideo;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final ConstraintLayout followInfo;

  @NonNull
  public final ConstraintLayout frameBlock;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgFollow;

  /**
   * Typed as the Material ShapeableImageView rather than a plain ImageView, so its shape-related
   * methods are available without a cast.
   */
  @NonNull
  public final ShapeableImageView imgProfile;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsing;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textBlocked;

  /**
   * Declared as plain View, so bind accepts whatever view class the layout uses for this id
   * without any type constraint.
   */
  @NonNull
  public final View titleBackground;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowings;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvShowAdmin;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Found like the others; nothing in this class links it to tabLayout, so any pairing of the two
   * has to happen in the code that uses the binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView arrow, @NonNull CircleImageView badge, @NonNull CircleImageView bgBadge,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnChangeStatus,
      @NonNull LinearLayout btnEditProfile, @NonNull LinearLayout btnFollow,
      @NonNull LinearLayout btnMessage, @NonNull ImageView btnOption, @NonNull ImageView btnShare,
      @NonNull LinearLayout btnShop, @NonNull LinearLayout btnShowAdmin,
      @NonNull ImageView btnSwitchAccount, @NonNull LinearLayout btnUnblock,
      @NonNull LinearLayout btnWhatsapp, @NonNull LinearLayout contactContainer,
      @NonNull FloatingActionButton fab, @NonNull CardView fabArticle,
      @NonNull CardView fabDocument, @NonNull CardView fabPlaylist, @NonNull CardView fabPodcast,
      @NonNull CardView fabRSS, @NonNull CardView fabSeries, @NonNull CardView fabVideo,
      @NonNull LinearLayout followContainer, @NonNull ConstraintLayout followInfo,
      @NonNull ConstraintLayout frameBlock, @NonNull ImageView imgCover, @NonNull ImageView imgDot,
      @NonNull ImageView imgFollow, @NonNull ShapeableImageView imgProfile,
      @NonNull CollapsingToolbarLayout layoutCollapsing, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull TabLayout tabLayout,
      @NonNull TextView textBlocked, @NonNull View titleBackground,
      @NonNull TextView tvDescription, @NonNull TextView tvEditProfile, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowers, @NonNull TextView tvFollowings, @NonNull TextView tvName,
      @NonNull TextView tvOnline, @NonNull TextView tvShowAdmin, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull ViewPager2 viewPager) {
    // Plain field assignments with no checks or side effects; the constructor relies entirely on
    // bind having validated every view.
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.appBarLayout = appBarLayout;
    this.arrow = arrow;
    this.badge = badge;
    this.bgBadge = bgBadge;
    this.btnBack = btnBack;
    this.btnChangeStatus = btnChangeStatus;
    this.btnEditProfile = btnEditProfile;
    this.btnFollow = btnFollow;
    this.btnMessage = btnMessage;
    this.btnOption = btnOption;
    this.btnShare = btnShare;
    this.btnShop = btnShop;
    this.btnShowAdmin = btnShowAdmin;
    this.btnSwitchAccount = btnSwitchAccount;
    this.btnUnblock = btnUnblock;
    this.btnWhatsapp = btnWhatsapp;
    this.contactContainer = contactContainer;
    this.fab = fab;
    this.fabArticle = fabArticle;
    this.fabDocument = fabDocument;
    this.fabPlaylist = fabPlaylist;
    this.fabPodcast = fabPodcast;
    this.fabRSS = fabRSS;
    this.fabSeries = fabSeries;
    this.fabVideo = fabVideo;
    this.followContainer = followContainer;
    this.followInfo = followInfo;
    this.frameBlock = frameBlock;
    this.imgCover = imgCover;
    this.imgDot = imgDot;
    this.imgFollow = imgFollow;
    this.imgProfile = imgProfile;
    this.layoutCollapsing = layoutCollapsing;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.tabLayout = tabLayout;
    this.textBlocked = textBlocked;
    this.titleBackground = titleBackground;
    this.tvDescription = tvDescription;
    this.tvEditProfile = tvEditProfile;
    this.tvFollow = tvFollow;
    this.tvFollowers = tvFollowers;
    this.tvFollowings = tvFollowings;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvShowAdmin = tvShowAdmin;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the interface's View return type to CoordinatorLayout, so callers get the concrete
   * root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is inflated without any parent ViewGroup;
   * under LayoutInflater rules its own layout_ attributes then get no parent to build layout
   * params from, and the caller attaches it later.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or the addView call below throws a
   * NullPointerException; with false, parent may be null and serves only to produce layout params.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. A non-null parent still lets
    // LayoutInflater build the root's layout params from it, and the value returned stays the
    // layout root. Passing true would return the parent instead, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required id is missing, the exception is
    // thrown with the view already attached to parent.
    return bind(root);
  }

  /**
   * Also usable on its own for a layout inflated some other way; rootView must be this layout's
   * root and must be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported in the exception below.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code,
    // with id still holding the id that failed. Example: if actionContainer and appBarLayout are
    // found but arrow is not, id equals R.id.arrow at the break and the exception names arrow.
    missingId: {
      id = R.id.actionContainer;
      // findViewById checks the root and its descendants; the result is cast to the declared type
      // on assignment, so a view of the wrong class throws ClassCastException here instead of
      // producing null.
      LinearLayout actionContainer = rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.badge;
      CircleImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bgBadge;
      CircleImageView bgBadge = rootView.findViewById(id);
      if (bgBadge == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangeStatus;
      LinearLayout btnChangeStatus = rootView.findViewById(id);
      if (btnChangeStatus == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      LinearLayout btnEditProfile = rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      LinearLayout btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      LinearLayout btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnOption;
      ImageView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShop;
      LinearLayout btnShop = rootView.findViewById(id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.btnShowAdmin;
      LinearLayout btnShowAdmin = rootView.findViewById(id);
      if (btnShowAdmin == null) {
        break missingId;
      }

      id = R.id.btnSwitchAccount;
      ImageView btnSwitchAccount = rootView.findViewById(id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.btnUnblock;
      LinearLayout btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      LinearLayout btnWhatsapp = rootView.findViewById(id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.contactContainer;
      LinearLayout contactContainer = rootView.findViewById(id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabArticle;
      CardView fabArticle = rootView.findViewById(id);
      if (fabArticle == null) {
        break missingId;
      }

      id = R.id.fabDocument;
      CardView fabDocument = rootView.findViewById(id);
      if (fabDocument == null) {
        break missingId;
      }

      id = R.id.fabPlaylist;
      CardView fabPlaylist = rootView.findViewById(id);
      if (fabPlaylist == null) {
        break missingId;
      }

      id = R.id.fabPodcast;
      CardView fabPodcast = rootView.findViewById(id);
      if (fabPodcast == null) {
        break missingId;
      }

      id = R.id.fabRSS;
      CardView fabRSS = rootView.findViewById(id);
      if (fabRSS == null) {
        break missingId;
      }

      id = R.id.fabSeries;
      CardView fabSeries = rootView.findViewById(id);
      if (fabSeries == null) {
        break missingId;
      }

      id = R.id.fabVideo;
      CardView fabVideo = rootView.findViewById(id);
      if (fabVideo == null) {
        break missingId;
      }

      id = R.id.followContainer;
      LinearLayout followContainer = rootView.findViewById(id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.followInfo;
      ConstraintLayout followInfo = rootView.findViewById(id);
      if (followInfo == null) {
        break missingId;
      }

      id = R.id.frameBlock;
      ConstraintLayout frameBlock = rootView.findViewById(id);
      if (frameBlock == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgDot;
      ImageView imgDot = rootView.findViewById(id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = rootView.findViewById(id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ShapeableImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // The one id that differs from its field name: the layout spells it with an underscore, so
      // renaming either side must keep R.id.layout_collapsing and the layout in step.
      id = R.id.layout_collapsing;
      CollapsingToolbarLayout layoutCollapsing = rootView.findViewById(id);
      if (layoutCollapsing == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textBlocked;
      TextView textBlocked = rootView.findViewById(id);
      if (textBlocked == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      View titleBackground = rootView.findViewById(id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowings;
      TextView tvFollowings = rootView.findViewById(id);
      if (tvFollowings == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvShowAdmin;
      TextView tvShowAdmin = rootView.findViewById(id);
      if (tvShowAdmin == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The last lookup; control reaches the return only when this and every earlier lookup
      // succeeded, so no field of the result is ever null.
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root class makes this
      // throw ClassCastException even though every id was found. All views are resolved before
      // this point, so a partly filled binding is never returned.
      return new FragmentUserProfileBinding((CoordinatorLayout) rootView, actionContainer,
          appBarLayout, arrow, badge, bgBadge, btnBack, btnChangeStatus, btnEditProfile, btnFollow,
          btnMessage, btnOption, btnShare, btnShop, btnShowAdmin, btnSwitchAccount, btnUnblock,
          btnWhatsapp, contactContainer, fab, fabArticle, fabDocument, fabPlaylist, fabPodcast,
          fabRSS, fabSeries, fabVideo, followContainer, followInfo, frameBlock, imgCover, imgDot,
          imgFollow, imgProfile, layoutCollapsing, linearLayout, linearLayout2, tabLayout,
          textBlocked, titleBackground, tvDescription, tvEditProfile, tvFollow, tvFollowers,
          tvFollowings, tvName, tvOnline, tvShowAdmin, tvStatus, tvTitle, tvUsername, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so a missing tvTitle yields a message like "Missing required view with ID:
    // <package>:id/tvTitle". An id with no resource name would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of both inflate overloads as well, since each ends by calling bind, and no
    // binding object is created in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
