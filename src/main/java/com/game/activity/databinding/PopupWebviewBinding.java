/*
 * Binds the popup_webview layout and exposes agree and deny TextViews, a ConstraintLayout, a title
 * and a WebView as non-null fields. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each child by ID, takes rlLoginRoot from the root itself, and calls the
 * private constructor only when every lookup succeeds. Otherwise it throws a NullPointerException
 * that names the first missing ID.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;

public final class PopupWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacyAgree;

  @NonNull
  public final TextView privacyDeny;

  @NonNull
  public final RelativeLayout rlLoginRoot;

  /**
   * A ConstraintLayout from androidx, so the layout element with the ID splash_privacy must be
   * that class.
   */
  @NonNull
  public final ConstraintLayout splashPrivacy;

  @NonNull
  public final TextView txvLoginTitle;

  /**
   * The binding only stores the WebView reference and applies no settings or content, so callers
   * must configure and load it themselves.
   */
  @NonNull
  public final WebView webView;

  private PopupWebviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView privacyAgree,
      @NonNull TextView privacyDeny, @NonNull RelativeLayout rlLoginRoot,
      @NonNull ConstraintLayout splashPrivacy, @NonNull TextView txvLoginTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyDeny = privacyDeny;
    this.rlLoginRoot = rlLoginRoot;
    this.splashPrivacy = splashPrivacy;
    this.txvLoginTitle = txvLoginTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, so parent must be non-null in
   * that case.
   */
  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebviewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so an early break leaves it naming the missing view.
    int id;
    missingId: {
      // The IDs here are snake_case (privacy_agree, privacy_deny, splash_privacy), while the
      // fields are camelCase; an error message shows the resource name.
      id = R.id.privacy_agree;
      TextView privacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_deny;
      TextView privacyDeny = ViewBindings.findChildViewById(rootView, id);
      if (privacyDeny == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById looks only below it. A root that is
      // not a RelativeLayout throws a ClassCastException here.
      RelativeLayout rlLoginRoot = (RelativeLayout) rootView;

      id = R.id.splash_privacy;
      ConstraintLayout splashPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (splashPrivacy == null) {
        break missingId;
      }

      id = R.id.txvLoginTitle;
      TextView txvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvLoginTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so the WebView and the other fields are all
      // present.
      return new PopupWebviewBinding((RelativeLayout) rootView, privacyAgree, privacyDeny,
          rlLoginRoot, splashPrivacy, txvLoginTitle, webView);
    }
    // Turns the numeric ID into its resource name, for example com.game.activity:id/webView, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
