/*
 * Binds the popup_success layout, whose root is a LinearLayout, and exposes btnSubmit,
 * txvLoginTips and rlLoginRoot. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the two child views by ID, takes rlLoginRoot from the root itself, and
 * throws a NullPointerException naming the first missing child. Otherwise it builds the instance
 * with every field non-null.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;

public final class PopupSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Same object as rootView. Here it is a LinearLayout, unlike the RelativeLayout of the same name
   * in the login and transfer popups.
   */
  @NonNull
  public final LinearLayout rlLoginRoot;

  @NonNull
  public final TextView txvLoginTips;

  private PopupSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull LinearLayout rlLoginRoot, @NonNull TextView txvLoginTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rlLoginRoot = rlLoginRoot;
    this.txvLoginTips = txvLoginTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The root is added to parent only when attachToParent is true, so a
   * non-null parent is required then.
   */
  @NonNull
  public static PopupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSuccessBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the throw below can name whichever child was missing.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root's own view is taken by a cast.
      // A root of any other type throws a ClassCastException here, before txvLoginTips is looked
      // up.
      LinearLayout rlLoginRoot = (LinearLayout) rootView;

      id = R.id.txvLoginTips;
      TextView txvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (txvLoginTips == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. rootView and rlLoginRoot are passed as the same
      // object.
      return new PopupSuccessBinding((LinearLayout) rootView, btnSubmit, rlLoginRoot, txvLoginTips);
    }
    // Turns the numeric ID into its resource name for the message, for example
    // com.game.activity:id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
