/*
 * Binds the main screen layout, R.layout.activity_main, to typed fields: inflate creates the tree,
 * and bind finds nine views by id beneath the root, among them a LinearLayout container, a
 * FrameLayout, a Button and a NiceImageView, then returns one immutable holder. A missing id stops
 * the lookups and is reported by its resource name in a NullPointerException.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;
import com.game.widget.NiceImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTestAd;

  @NonNull
  public final TextView btnUserCenter;

  /**
   * A separate child found by R.id.container, not the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout express;

  @NonNull
  public final Button gromoreBtn;

  @NonNull
  public final NiceImageView imvUserAvatar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView userRealName;

  @NonNull
  public final TextView username;

  /**
   * Private; instances come only from bind, which has null-checked every argument.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTestAd,
      @NonNull TextView btnUserCenter, @NonNull LinearLayout container,
      @NonNull FrameLayout express, @NonNull Button gromoreBtn,
      @NonNull NiceImageView imvUserAvatar, @NonNull RelativeLayout topLayout,
      @NonNull TextView userRealName, @NonNull TextView username) {
    this.rootView = rootView;
    this.btnTestAd = btnTestAd;
    this.btnUserCenter = btnUserCenter;
    this.container = container;
    this.express = express;
    this.gromoreBtn = gromoreBtn;
    this.imvUserAvatar = imvUserAvatar;
    this.topLayout = topLayout;
    this.userRealName = userRealName;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes layout params; the separate addView keeps bind receiving the
    // layout's own root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // Lookups follow field order; the first that returns null breaks out with id still set to it.
    missingId: {
      id = R.id.btnTestAd;
      TextView btnTestAd = ViewBindings.findChildViewById(rootView, id);
      if (btnTestAd == null) {
        break missingId;
      }

      id = R.id.btnUserCenter;
      TextView btnUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCenter == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.express;
      FrameLayout express = ViewBindings.findChildViewById(rootView, id);
      if (express == null) {
        break missingId;
      }

      id = R.id.gromoreBtn;
      Button gromoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (gromoreBtn == null) {
        break missingId;
      }

      id = R.id.imvUserAvatar;
      // The typed assignment means a view under this id that is not a NiceImageView throws
      // ClassCastException here, not the missing-view error.
      NiceImageView imvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvUserAvatar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.userRealName;
      TextView userRealName = ViewBindings.findChildViewById(rootView, id);
      if (userRealName == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all nine views exist.
      return new ActivityMainBinding((LinearLayout) rootView, btnTestAd, btnUserCenter, container,
          express, gromoreBtn, imvUserAvatar, topLayout, userRealName, username);
    }
    // Converts the failed id to its package:type/name form for the message; if only username is
    // missing, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
