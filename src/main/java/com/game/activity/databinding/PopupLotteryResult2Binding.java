/*
 * Binds the popup_lottery_result_2 layout and exposes btnClose, btnSubmit (both ImageView) and the
 * lotteryName TextView as non-null fields. Either inflate overload builds the tree and passes its
 * root to bind. bind looks up each child by ID in declaration order and constructs the binding
 * only when all three are present; otherwise it throws a NullPointerException that names the first
 * missing ID. The root must be a RelativeLayout, because bind casts it to one.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;

public final class PopupLotteryResult2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSubmit;

  @NonNull
  public final TextView lotteryName;

  private PopupLotteryResult2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnSubmit, @NonNull TextView lotteryName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.lotteryName = lotteryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLotteryResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The root is added to parent only when attachToParent is true, so a
   * non-null parent is needed in that case.
   */
  @NonNull
  public static PopupLotteryResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_lottery_result_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLotteryResult2Binding bind(@NonNull View rootView) {
    int id;
    // If btnClose is absent, id still holds R.id.btnClose at the break, and the thrown message
    // names that resource.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lotteryName;
      TextView lotteryName = ViewBindings.findChildViewById(rootView, id);
      if (lotteryName == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout. Any other root type throws a
      // ClassCastException here, even though all lookups succeeded.
      return new PopupLotteryResult2Binding((RelativeLayout) rootView, btnClose, btnSubmit,
          lotteryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
