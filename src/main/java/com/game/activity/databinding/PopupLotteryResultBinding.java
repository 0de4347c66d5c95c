/*
 * Binds the popup_lottery_result layout, whose root is a LinearLayout, and exposes a submit
 * TextView, the lotteryIcon image and two text views as non-null fields. The inflate overloads
 * build the tree and pass its root to bind. bind looks up the four children by ID in order and
 * constructs the binding only when all of them exist. Otherwise it reports the first missing ID
 * through a NullPointerException, so callers never see a partly filled instance.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;

public final class PopupLotteryResultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot hands it out
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView here, whereas btnSubmit in popup_lottery_result_2 is an ImageView, so code shared
   * between the two popups cannot treat this field as the same type.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView lotteryIcon;

  @NonNull
  public final TextView lotteryName;

  @NonNull
  public final TextView txvLoginTips;

  private PopupLotteryResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull ImageView lotteryIcon, @NonNull TextView lotteryName,
      @NonNull TextView txvLoginTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lotteryIcon = lotteryIcon;
    this.lotteryName = lotteryName;
    this.txvLoginTips = txvLoginTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation. It joins parent only when attachToParent is true,
   * and parent must then be non-null.
   */
  @NonNull
  public static PopupLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_lottery_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLotteryResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after an early break it identifies the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lotteryIcon;
      ImageView lotteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (lotteryIcon == null) {
        break missingId;
      }

      id = R.id.lotteryName;
      TextView lotteryName = ViewBindings.findChildViewById(rootView, id);
      if (lotteryName == null) {
        break missingId;
      }

      id = R.id.txvLoginTips;
      TextView txvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (txvLoginTips == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new PopupLotteryResultBinding((LinearLayout) rootView, btnSubmit, lotteryIcon,
          lotteryName, txvLoginTips);
    }
    // Converts the numeric ID into its resource name, so a missing lotteryIcon is reported by name
    // rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
