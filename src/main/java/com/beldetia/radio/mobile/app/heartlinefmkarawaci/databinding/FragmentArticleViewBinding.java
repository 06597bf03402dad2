/*
 * Gives typed access to the share button and web view of the article layout, under a FrameLayout
 * root. Both inflate methods end in bind, which looks up each view by id and throws at once if one
 * is absent. A half-filled binding is therefore never returned.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

/**
 * Typed holder for the views of fragment_article_view.
 */
public final class FragmentArticleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final WebView webview;

  private FragmentArticleViewBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabShare, @NonNull WebView webview) {
    this.rootView = rootView;
    this.fabShare = fabShare;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand afterwards. If attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.fabShare;
      FloatingActionButton fabShare = rootView.findViewById(id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new FragmentArticleViewBinding((FrameLayout) rootView, fabShare, webview);
    }
    // Converts the missing id into its full resource name, such as package:id/webview, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
