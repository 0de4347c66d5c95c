/*
 * Binds the popup_transfer layout and exposes two EditTextWithDel inputs (edtMoney and edtPhone),
 * the exchangeValue text, a LinearLayout container, two divider views and several text views. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child by ID
 * in field order and takes rlLoginRoot from the root itself. It constructs the binding only when
 * every lookup succeeds, so all public fields are non-null. The first missing child ends binding
 * with a NullPointerException that names its resource.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;
import com.game.widget.EditTextWithDel;

public final class PopupTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Declared as the custom EditTextWithDel type, so the element with this ID in the layout must be
   * of that class.
   */
  @NonNull
  public final EditTextWithDel edtMoney;

  @NonNull
  public final EditTextWithDel edtPhone;

  /**
   * A TextView; the binding only holds the reference and never sets its text.
   */
  @NonNull
  public final TextView exchangeValue;

  /**
   * The lookup uses the ID linSmscode, the same name as in popup_login, but it resolves within
   * this layout's tree only.
   */
  @NonNull
  public final LinearLayout linSmscode;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlLoginRoot;

  @NonNull
  public final TextView txvLoginTips;

  @NonNull
  public final TextView txvLoginTitle;

  @NonNull
  public final View viewLoginLine1;

  @NonNull
  public final View viewLoginLine2;

  /**
   * Private, so bind is the only way to build an instance, and bind checks every argument for null
   * before calling it.
   */
  private PopupTransferBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditTextWithDel edtMoney, @NonNull EditTextWithDel edtPhone,
      @NonNull TextView exchangeValue, @NonNull LinearLayout linSmscode,
      @NonNull RelativeLayout rlLoginRoot, @NonNull TextView txvLoginTips,
      @NonNull TextView txvLoginTitle, @NonNull View viewLoginLine1, @NonNull View viewLoginLine2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtMoney = edtMoney;
    this.edtPhone = edtPhone;
    this.exchangeValue = exchangeValue;
    this.linSmscode = linSmscode;
    this.rlLoginRoot = rlLoginRoot;
    this.txvLoginTips = txvLoginTips;
    this.txvLoginTitle = txvLoginTitle;
    this.viewLoginLine1 = viewLoginLine1;
    this.viewLoginLine2 = viewLoginLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is added to it afterwards, and
   * only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PopupTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static PopupTransferBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it names the view that was not found.
    int id;
    // Lookups run in field order. If edtMoney and exchangeValue are both missing, only edtMoney is
    // reported.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtMoney;
      EditTextWithDel edtMoney = ViewBindings.findChildViewById(rootView, id);
      if (edtMoney == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditTextWithDel edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.exchangeValue;
      TextView exchangeValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeValue == null) {
        break missingId;
      }

      id = R.id.linSmscode;
      LinearLayout linSmscode = ViewBindings.findChildViewById(rootView, id);
      if (linSmscode == null) {
        break missingId;
      }

      // The root's own ID cannot be found by findChildViewById, which searches only below the
      // root, so the root is cast. A root that is not a RelativeLayout throws a ClassCastException
      // here.
      RelativeLayout rlLoginRoot = (RelativeLayout) rootView;

      id = R.id.txvLoginTips;
      TextView txvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (txvLoginTips == null) {
        break missingId;
      }

      id = R.id.txvLoginTitle;
      TextView txvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvLoginTitle == null) {
        break missingId;
      }

      // The resource entries are view_login_line_1 and view_login_line_2, which are the names an
      // error message would show.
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

      // Reached only when every lookup succeeded. rootView and rlLoginRoot are the same object
      // here.
      return new PopupTransferBinding((RelativeLayout) rootView, btnSubmit, edtMoney, edtPhone,
          exchangeValue, linSmscode, rlLoginRoot, txvLoginTips, txvLoginTitle, viewLoginLine1,
          viewLoginLine2);
    }
    // Converts the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
