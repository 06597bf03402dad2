/*
 * Shows one article in a WebView. newInstance stores its inputs in the arguments, onCreate reads
 * them back and sets an auth-token cookie, and onCreateView then loads either a full link or an id
 * appended to a fixed base URL. The share button fetches the article from the API and hands a
 * plain-text message to the system send intent. The navigation flags read from the arguments
 * decide whether the mini player, drawer and bottom navigation are shown.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.SvaraApplication;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.Util;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.countly.OpenPage;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Article;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.ArticleService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.databinding.FragmentArticleViewBinding;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.share.Share;

import retrofit2.Call;

public class ArticleView extends BaseFragment {

  /**
   * This binding is only set in onCreateView, so it is null before the view exists.
   */
  FragmentArticleViewBinding binding;
  String title = "Article";
  String articleId;
  String articleLink;
  String articleUrl;
  /**
   * These defaults match the getBoolean defaults in onCreate, so a fragment created without
   * arguments behaves the same either way.
   */
  public boolean showMiniPlayer = true;
  public boolean isDrawerRequired = false;
  public boolean showBottomNavigation = false;
  /**
   * Only the most recent share request is kept here, and each tap replaces it.
   */
  Call<Article> articleCall;

  public ArticleView() {
  }

  /**
   * The navigation flags are left unset, so onCreate falls back to mini player on, drawer off and
   * bottom navigation off.
   */
  public static ArticleView newInstance(String title, String articleId) {
    ArticleView fragment = new ArticleView();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("id", articleId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * No id is stored, so articleId stays null and the page is loaded from the link exactly as
   * given.
   */
  public static ArticleView newInstance(String articleLink) {
    ArticleView fragment = new ArticleView();
    Bundle args = new Bundle();
    args.putString("title", "Tentang Organisasi");
    args.putString("articleLink", articleLink);
    fragment.setArguments(args);
    return fragment;
  }

  public static ArticleView newInstance(String title, String articleId, boolean showBottomNavigation, boolean showMiniPlayer, boolean isDrawerRequired) {
    ArticleView fragment = new ArticleView();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("id", articleId);
    args.putBoolean("showBottomNavigation", showBottomNavigation);
    args.putBoolean("showMiniPlayer", showMiniPlayer);
    args.putBoolean("isDrawerRequired", isDrawerRequired);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public String getFragmentTitle(Context context) {
    return title;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      title = getArguments().getString("title", "Article");
      articleId = getArguments().getString("id", null);
      articleLink = getArguments().getString("articleLink", null);
      showBottomNavigation = getArguments().getBoolean("showBottomNavigation", false);
      isDrawerRequired = getArguments().getBoolean("isDrawerRequired", false);
      showMiniPlayer = getArguments().getBoolean("showMiniPlayer", true);
      // Uri.encode percent-encodes the id, so "abc?x=1" becomes "abc%3Fx%3D1" and stays in the
      // path instead of starting a query string in the URL built in onCreateView.
      if (articleId != null && articleId.contains("?")) {
        articleId = Uri.encode(articleId);
      }
    }

    // The cookie is set here, before onCreateView calls loadUrl, so the first page request already
    // carries the token. CookieManager is process-wide, so the cookie is also visible to other
    // WebViews.
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance().setCookie("articles.portal.example", "token=" + AuthenticationUtils.getToken(SvaraApplication.getAppContext()));
  }

  @Override
  public boolean isShowMiniPlayer() {
    return showMiniPlayer;
  }

  @Override
  public boolean isDrawerRequired() {
    return isDrawerRequired;
  }

  @Override
  public boolean showBottomNavigation() {
    return showBottomNavigation;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentArticleViewBinding.inflate(inflater, container, false);

    binding.webview.getSettings().setJavaScriptEnabled(true);
    // A full link takes precedence over the id, and only when no link was given is the id appended
    // to the fixed base.
    if (articleLink != null) {
      articleUrl = articleLink;
    } else {
      articleUrl = "https://articles.portal.example/" + articleId;
    }
    binding.webview.loadUrl(articleUrl);

    binding.fabShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Guests are sent to log in instead of sharing.
        if (AuthenticationUtils.isGuest(getBaseActivity())) {
          AuthenticationUtils.goLogin(getBaseActivity());
        } else {
          shareArticle(getBaseActivity());
        }
      }
    });

    return binding.getRoot();
  }

  @Override public void CallCallbackFinishLoadRemove() {

  }

  /**
   * Fetches the article again by articleId and builds the share text from it. The text is: share
   * reason, title, the "by" string, the first owner line, the "in" string, the app name, a
   * newline, then the base share URL plus the content type, "/", the id, "?" and the app source.
   * For example, content type "article" with id 42 gives base + "article/42?" + source. The owner
   * must have at least one line, or get(0) throws. Only onSuccess is overridden here.
   */
  private void shareArticle(BaseActivity baseActivity) {
    ArticleService articleService = ServiceGenerator.createServiceAdditionalFeatures(ArticleService.class, baseActivity);
    articleCall = articleService.getArticleById(articleId);
    articleCall.enqueue(new ResponseHelper<Article>() {
      @Override
      public void onSuccess(Article article) {
        StringBuilder shareText = new StringBuilder();
        shareText.append(Util.getShareReason(article.getContentTypeString())).append(article.getTitle())
            .append(baseActivity.getString(R.string.by)).append(article.getOwner().getLines().get(0)).append(baseActivity.getString(R.string.in)).append(AuthenticationUtils.getAppName())
            .append("\n").append(AuthenticationUtils.getBaseShareUrl()+article.getContentTypeString()+"/"+article.getId()+"?"+ Share.getAppSource(baseActivity));
        Intent sendIntent = new Intent();
        // ACTION_SEND is used with a text/plain type and no chooser, so the system decides which
        // app handles the share.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
        sendIntent.setType("text/plain");
        baseActivity.startActivity(sendIntent);
      }
    });
  }

  /**
   * The arguments are read again here rather than from the fields. With no arguments, both values
   * are "-". An instance made from a link has no id, so its id is "-".
   */
  @Override
  protected void initOpenPage() {
    String title = "-";
    String id = "-";
    if (getArguments() != null) {
      title = getArguments().getString("title", "Article");
      id = getArguments().getString("id", "-");
    }

    openPage = new OpenPage("article", id, title);
  }

  @Override
  public boolean isMenuSearchVisible() {
    return false;
  }

  @Override
  public void deleteSelected(int selectedIndex) {

  }
}
