/*
 * Hosts a WebView page for creating or editing an article, loading the URL held in id with session
 * cookies written in onCreate. A static factory sets id, title and mode before the fragment is
 * shown. onCreate registers the camera and photo-picker launchers and writes the token and appId
 * cookies, then onCreateView configures the WebView and loads the page. When the page asks for a
 * file, onShowFileChooser stores the WebView's callback in fileCallback and either opens the
 * camera or shows a source dialog, and whichever result comes back answers that callback and
 * clears it.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.github.ybq.android.spinkit.SpinKitView;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.SvaraApplication;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.countly.OpenPage;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Article;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.ImageChooser;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class FragmentCreateArticle extends BaseFragment {

    /**
     * Read only in onCreate when isCreate is false, to supply the appId cookie; only the factory
     * that takes an Article sets it.
     */
    Article article;
    private boolean showBottomNavigation = false;
    private boolean canShowToolbarIcon = false;
    /**
     * id is both the URL loaded in onCreateView and the reference origin for isPageOrigin; title
     * becomes the fragment title and goes into the page-tracking record.
     */
    private String id, title;
    /**
     * Picks the source of the appId cookie: the logged-in user when true, the article when false.
     */
    private boolean isCreate = true;
    String contentType;
    boolean showMiniPlayer = true;
    private WebView mWebView;

    @Override
    public boolean isShowMiniPlayer() {
        return showMiniPlayer;
    }

    @Override
    protected void initOpenPage() {
        openPage = new OpenPage("web view", id, title);
    }

    /**
     * Back navigation runs here on message what == 1; the key listener sends that message only
     * after checking canGoBack.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                mWebView.goBack();
            }
        }
    };
    SpinKitView spin_kit;

    /**
     * Factory taking an Article; showMiniPlayer keeps its default of true.
     */
    public static FragmentCreateArticle newInstance(Article article, String id, String title, boolean isCreate) {
        FragmentCreateArticle fragment = new FragmentCreateArticle();
        fragment.article = article;
        fragment.id = id;
        fragment.title = title;
        fragment.isCreate = isCreate;
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        imageChooser = new ImageChooser(this, ImageChooser.Source.Camera);

        // On success the photo written to mCoverArtUri is turned into a File, and the page gets
        // that file's URI; on failure it gets null, so the page's file input is still answered.
        takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(),
                result -> {
                    if (result) {
                        try {
                            mCoverArtData = ImageChooser.getFile(getBaseActivity(), mCoverArtUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fileCallback.onReceiveValue(result ? new Uri[]{Uri.fromFile(mCoverArtData)} : null);
                    // Cleared after answering, because a WebView chooser callback is to be invoked
                    // once per request.
                    fileCallback = null;
                });

        // Registers a photo picker activity launcher in single-select mode.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // The picked item replaces the camera URI, so getFile reads the chosen image
                // rather than an earlier capture.
                mCoverArtUri = uri;
                try {
                    mCoverArtData = ImageChooser.getFile(getBaseActivity(), mCoverArtUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fileCallback.onReceiveValue(uri != null ? new Uri[]{Uri.fromFile(mCoverArtData)} : null);
            fileCallback = null;
        });
        // Cookies are set here, before onCreateView calls loadUrl, so the first page request
        // already carries the token and appId.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("articles.svara.id", "token=" + AuthenticationUtils.getToken(SvaraApplication.getAppContext()));
        // Editing takes appId from the passed Article; creating takes the logged-in user's id
        // instead.
        if (!isCreate)
            cookieManager.setCookie("articles.svara.id", "appId=" + article.getAppId());
        else
            cookieManager.setCookie("articles.svara.id", "appId=" + AuthenticationUtils.getLoggedInAppUserId(SvaraApplication.getAppContext()));

    }

    public String getFacebookPageURL(final Context context, final String pageURL) {
        String facebookSchemeURL = "";
        // If facebook app is installed and we can resolve page URL to page ID then use the following format
        PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo info = packageManager.getPackageInfo("com.facebook.orca", 0);
            if (info.versionCode >= 3002850) {// newer versions of fb app
                facebookSchemeURL = "fb://facewebmodal/f?href=" + pageURL;
            } else { //older versions of fb app
                facebookSchemeURL = "fb://page/" + pageURL.split("/")[3];
            }
        } catch (final PackageManager.NameNotFoundException ignored) {
            // If no facebook app, return the plain URL
            return pageURL;
        }
        return facebookSchemeURL;
    }

    /**
     * Matches when the origin has the same scheme and host as the loaded page, ignoring letter
     * case. A matching host with a different scheme does not match, and a null origin or id never
     * matches.
     */
    private boolean isPageOrigin(Uri origin) {
        if (origin == null || id == null) {
            return false;
        }
        Uri page = Uri.parse(id);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);

        mWebView = v.findViewById(R.id.webview);
        spin_kit = v.findViewById(R.id.spin_kit);
        mWebView.setWebViewClient(new WebViewClient() {

            // The spinner shows at page start and hides at page finish, while onProgressChanged
            // also toggles it during loading.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                spin_kit.setVisibility(View.VISIBLE);

            }

            public void onPageFinished(WebView view, String url) {
                spin_kit.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String urlStr = request.getUrl().toString();
                // A POST to a URL containing "additional-features" is taken as the page's signal
                // to close this screen.
                if (urlStr.contains("additional-features") && request.getMethod().equals("POST")) {
                    // shouldInterceptRequest runs off the UI thread, so the fragment transaction
                    // is posted to the WebView's thread.
                    mWebView.post(() -> {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(FragmentCreateArticle.this).commit();
                        getActivity().getSupportFragmentManager().popBackStack();
                    });
                }
                // The request itself is not altered and still loads normally.
                return super.shouldInterceptRequest(view, request);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Supplies a local drawable as the poster for videos that have none.
                return BitmapFactory.decodeResource(getBaseActivity().getResources(), R.drawable.bg_blur);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The 75 percent threshold hides the spinner before the page reports finished; for
                // example, progress 80 hides it, and a later drop to 40 on a new load shows it
                // again.
                if (newProgress >= 75 && spin_kit.getVisibility() == View.VISIBLE) {
                    spin_kit.setVisibility(View.GONE);
                }
                if (newProgress < 75 && spin_kit.getVisibility() == View.GONE) {
                    spin_kit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Shows the page's confirm() text in a native dialog. The negative button and
                // dismissing the dialog both cancel the result, so the script always gets an
                // answer.
                AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                builder.setMessage(message);
                builder.setNegativeButton(getString(R.string.cancel), ((dialog, which) -> {
                    result.cancel();
                    dialog.dismiss();
                }));
                builder.setPositiveButton("OK", ((dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                }));

                builder.setOnCancelListener(dialog -> result.cancel());
                builder.show();
                // Returning true tells the WebView this dialog handles the confirm, so the default
                // one is not shown.
                return true;

            }

            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to the loaded page's own origin, and the last argument
                // false means the grant is not retained for later requests.
                callback.invoke(origin, origin != null && isPageOrigin(Uri.parse(origin)), false);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Grants every requested resource (such as camera or microphone) to the page's own
                // origin and denies all others.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isPageOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // This callback is answered later by the takePicture or pickMedia result, or by the
                // dialog's cancel. Those then clear it, so one request gets one answer.
                fileCallback = filePathCallback;

                // The accepted types come from the page's file input.
                String accept_types[] = fileChooserParams.getAcceptTypes();

                boolean acceptsCameraImage = Arrays.binarySearch(accept_types, "image/camera") >= 0;

                // Only when the camera type is the single accepted type does it skip the dialog
                // and open the camera directly; any other list shows the source dialog.
                if (acceptsCameraImage && accept_types.length == 1) {
                    try {
                        // The FileProvider authority turns the new image file into a content URI
                        // that the camera app can write to.
                        mCoverArtUri = FileProvider.getUriForFile(getBaseActivity(), "com.beldetia.radio.mobile.app.heartlinefmkarawaci.provider", imageChooser.createImageFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    takePicture.launch(mCoverArtUri);
                    return true;
                } else {
                    onCreateDialog();
                }
                return true;
            }

        });

        mWebView.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-up event steps back, so one press moves back one page.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mWebView.canGoBack()) {
                // The back step is sent to the handler instead of calling goBack here, and true
                // consumes the key so the fragment is not popped.
                handler.sendEmptyMessage(1);
                return true;
            }
            return false;
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSaveFormData(false);
        // Cached copies are used even when stale, and the network is used only when nothing is
        // cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loads after all settings and clients are attached, so the first request already uses
        // them.
        mWebView.loadUrl(id);

        // getBaseActivity can be null, so the player is hidden only when an activity is present.
        if (getBaseActivity() != null) {
            getBaseActivity().forceHidePlayer();
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cache and form data on destroy keeps the article page's cached content and
        // form entries from outliving this screen.
        mWebView.clearCache(true);
        mWebView.clearFormData();
    }

    public static FragmentCreateArticle newInstance(String id, String title, boolean isCreate) {
        // Delegates with showMiniPlayer and isCreate both true, whatever isCreate is passed.
        return newInstance(id, title, true, true);
    }

    /**
     * Factory without an Article. article stays null here, so onCreate reads it only if isCreate
     * is false.
     */
    public static FragmentCreateArticle newInstance(String id, String title, boolean showMiniPlayer, boolean isCreate) {
        FragmentCreateArticle fragment = new FragmentCreateArticle();
        fragment.id = id;
        fragment.title = title;
        fragment.isCreate = isCreate;
        fragment.showMiniPlayer = showMiniPlayer;
        return fragment;
    }


    /**
     * The file behind the latest captured or picked image. Its URI is what the page receives.
     */
    private File mCoverArtData;
    private Uri mCoverArtUri;
    protected ActivityResultLauncher<Uri> takePicture;
    protected ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    private ImageChooser imageChooser;
    /**
     * The pending WebView answer, set by onShowFileChooser and set to null once the camera, the
     * picker or a dialog cancel answers it.
     */
    private ValueCallback<Uri[]> fileCallback;

    /**
     * Item 0 opens the camera with a fresh file URI, and item 1 opens the image-only photo picker.
     * The launcher callbacks in onCreate then answer fileCallback.
     */
    public Dialog onCreateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());

        builder.setTitle(R.string.pick_resource)
                .setItems(R.array.colors_array, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                try {
                                    mCoverArtUri = FileProvider.getUriForFile(getBaseActivity(), "com.beldetia.radio.mobile.app.heartlinefmkarawaci.provider", imageChooser.createImageFile());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                takePicture.launch(mCoverArtUri);
                                break;
                            case 1:
                                pickMedia.launch(new PickVisualMediaRequest.Builder()
                                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                        .build());
                                break;
                        }
                    }
                });
        // Dismissing the dialog without choosing sends null, so the page can open the chooser
        // again.
        builder.setOnCancelListener(dialog -> {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        });
        // Create the AlertDialog object and return it
        return builder.show();
    }

    @Override
    public boolean isDrawerRequired() {
        return true;
    }

    @Override
    public boolean showToolbarLogo() {
        return canShowToolbarIcon;
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    /**
     * Adds no items, even though onCreate enables the options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean showBottomNavigation() {
        return showBottomNavigation;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return title;
    }

    @Override
    public void deleteSelected(int position) {
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
    }
}
