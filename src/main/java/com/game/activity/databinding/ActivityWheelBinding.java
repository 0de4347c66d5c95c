/*
 * Binds the activity_wheel layout, a RelativeLayout root holding a back button text, a
 * LinearLayout, a FrameLayout, a counter text, a top RelativeLayout and a WheelSurfView. inflate
 * builds the tree and hands it to bind. bind finds all six children in turn and constructs the
 * binding only if none is missing. All six fields are child lookups, and the root is reachable
 * only through getRoot.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.game.activity.R;

public final class ActivityWheelBinding implements ViewBinding {
  /**
   * Root of the tree, used only for getRoot. bind fills it by casting, once every child has been
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout express;

  @NonNull
  public final TextView lotteryNumTv;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Typed as WheelSurfView. A view with this id but of another class makes the lookup in bind
   * throw ClassCastException.
   */
  @NonNull
  public final WheelSurfView wheelSurfView1;

  private ActivityWheelBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout container, @NonNull FrameLayout express,
      @NonNull TextView lotteryNumTv, @NonNull RelativeLayout topLayout,
      @NonNull WheelSurfView wheelSurfView1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.container = container;
    this.express = express;
    this.lotteryNumTv = lotteryNumTv;
    this.topLayout = topLayout;
    this.wheelSurfView1 = wheelSurfView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that layout params come from parent, then attaches
   * explicitly. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWheelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, from btnBack through wheelSurfView1. id keeps the one being
    // tried, so the first absent view is the one named.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.lotteryNumTv;
      TextView lotteryNumTv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNumTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wheelSurfView1;
      WheelSurfView wheelSurfView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelSurfView1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups. Any other root type
      // therefore fails with ClassCastException, not the missing-view message.
      return new ActivityWheelBinding((RelativeLayout) rootView, btnBack, container, express,
          lotteryNumTv, topLayout, wheelSurfView1);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
