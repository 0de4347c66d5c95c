/*
 * Binds the popup_realname layout and exposes two input fields of type EditTextWithDel, a
 * button-like TextView, two title or tip texts and two plain divider views. Either inflate
 * overload inflates the layout and calls bind. bind resolves each child by ID in the same order as
 * the fields and passes them to the private constructor only when every lookup succeeds. A missing
 * child throws a NullPointerException that names its resource, and the root must be a
 * RelativeLayout for the final cast.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;
import com.game.widget.EditTextWithDel;

public final class PopupRealnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRealName;

  /**
   * Declared with the custom EditTextWithDel type, so the layout element with this ID must be that
   * class, because the lookup result is used with that type.
   */
  @NonNull
  public final EditTextWithDel edtCardNo;

  @NonNull
  public final EditTextWithDel edtRealName;

  @NonNull
  public final TextView txvLoginTips;

  @NonNull
  public final TextView txvRealNameTitle;

  /**
   * Typed as plain View, so callers get only base View methods on the two line views.
   */
  @NonNull
  public final View viewLoginLine1;

  @NonNull
  public final View viewLoginLine2;

  /**
   * Called only from bind after all seven lookups have returned views, so no field is ever null.
   */
  private PopupRealnameBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRealName,
      @NonNull EditTextWithDel edtCardNo, @NonNull EditTextWithDel edtRealName,
      @NonNull TextView txvLoginTips, @NonNull TextView txvRealNameTitle,
      @NonNull View viewLoginLine1, @NonNull View viewLoginLine2) {
    this.rootView = rootView;
    this.btnRealName = btnRealName;
    this.edtCardNo = edtCardNo;
    this.edtRealName = edtRealName;
    this.txvLoginTips = txvLoginTips;
    this.txvRealNameTitle = txvRealNameTitle;
    this.viewLoginLine1 = viewLoginLine1;
    this.viewLoginLine2 = viewLoginLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root keeps no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static PopupRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and parent must be non-null
   * then, because addView is called on it directly.
   */
  @NonNull
  public static PopupRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRealnameBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it carries the ID of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btnRealName;
      TextView btnRealName = ViewBindings.findChildViewById(rootView, id);
      if (btnRealName == null) {
        break missingId;
      }

      id = R.id.edtCardNo;
      EditTextWithDel edtCardNo = ViewBindings.findChildViewById(rootView, id);
      if (edtCardNo == null) {
        break missingId;
      }

      id = R.id.edtRealName;
      EditTextWithDel edtRealName = ViewBindings.findChildViewById(rootView, id);
      if (edtRealName == null) {
        break missingId;
      }

      id = R.id.txvLoginTips;
      TextView txvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (txvLoginTips == null) {
        break missingId;
      }

      id = R.id.txvRealNameTitle;
      TextView txvRealNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvRealNameTitle == null) {
        break missingId;
      }

      // The resource entry is view_login_line_1, so a failure here reports that name rather than
      // the field name viewLoginLine1.
      id = R.id.view_login_line_1;
      View viewLoginLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginLine1 == null) {
        break missingId;
      }

      id = R.id.view_login_line_2;
      View viewLoginLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginLine2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws a
      // ClassCastException here.
      return new PopupRealnameBinding((RelativeLayout) rootView, btnRealName, edtCardNo,
          edtRealName, txvLoginTips, txvRealNameTitle, viewLoginLine1, viewLoginLine2);
    }
    // The missing ID is shown as its full resource name, for example
    // com.game.activity:id/edtCardNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
