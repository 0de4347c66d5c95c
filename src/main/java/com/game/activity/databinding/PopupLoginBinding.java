/*
 * Gives typed access to the views of the popup_login layout: the phone and SMS-code input fields,
 * the two agreement check images, the login button and the text views. Callers get an instance
 * from either inflate overload, which builds the view tree and hands its root to bind, or by
 * calling bind on a tree that is already inflated. bind looks up each required child by ID. The
 * private constructor runs only after every lookup succeeds, so each public field is non-null on
 * any instance. A missing view ends binding with a NullPointerException that names its resource.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;
import com.game.widget.EditTextWithDel;

public final class PopupLoginBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. getRoot returns it, and rlLoginRoot refers to the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditTextWithDel edtPhone;

  @NonNull
  public final EditTextWithDel edtSmscode;

  @NonNull
  public final ImageView imvCheckAgreement;

  @NonNull
  public final ImageView imvCheckAgreementSelect;

  @NonNull
  public final LinearLayout linSmscode;

  @NonNull
  public final LinearLayout privacyBtn;

  /**
   * Same object as rootView, because bind takes it from the root by a cast instead of an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlLoginRoot;

  @NonNull
  public final TextView txvGetCode;

  @NonNull
  public final TextView txvLoginTips;

  @NonNull
  public final TextView txvLoginTitle;

  @NonNull
  public final TextView txvReadAgreement;

  @NonNull
  public final TextView txvReadPrivacy;

  @NonNull
  public final View viewLoginLine1;

  @NonNull
  public final View viewLoginLine2;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is what allows
   * each field to be marked non-null.
   */
  private PopupLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditTextWithDel edtPhone, @NonNull EditTextWithDel edtSmscode,
      @NonNull ImageView imvCheckAgreement, @NonNull ImageView imvCheckAgreementSelect,
      @NonNull LinearLayout linSmscode, @NonNull LinearLayout privacyBtn,
      @NonNull RelativeLayout rlLoginRoot, @NonNull TextView txvGetCode,
      @NonNull TextView txvLoginTips, @NonNull TextView txvLoginTitle,
      @NonNull TextView txvReadAgreement, @NonNull TextView txvReadPrivacy,
      @NonNull View viewLoginLine1, @NonNull View viewLoginLine2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtPhone = edtPhone;
    this.edtSmscode = edtSmscode;
    this.imvCheckAgreement = imvCheckAgreement;
    this.imvCheckAgreementSelect = imvCheckAgreementSelect;
    this.linSmscode = linSmscode;
    this.privacyBtn = privacyBtn;
    this.rlLoginRoot = rlLoginRoot;
    this.txvGetCode = txvGetCode;
    this.txvLoginTips = txvLoginTips;
    this.txvLoginTitle = txvLoginTitle;
    this.txvReadAgreement = txvReadAgreement;
    this.txvReadPrivacy = txvReadPrivacy;
    this.viewLoginLine1 = viewLoginLine1;
    this.viewLoginLine2 = viewLoginLine2;
  }

  /**
   * Returns the top view with its concrete RelativeLayout type, so callers can show or attach it
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params to the root during inflation, since inflation
   * itself never attaches. The root is added to parent only when attachToParent is true, so a
   * non-null parent is required in that case.
   */
  @NonNull
  public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated; rootView must be the top of a popup_login tree, or
   * a lookup fails.
   */
  @NonNull
  public static PopupLoginBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when the block is left early it still
    // names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means every view was found. Lookups run in field order, so if both edtPhone and
    // txvGetCode are absent, the message names edtPhone.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditTextWithDel edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtSmscode;
      EditTextWithDel edtSmscode = ViewBindings.findChildViewById(rootView, id);
      if (edtSmscode == null) {
        break missingId;
      }

      id = R.id.imvCheckAgreement;
      ImageView imvCheckAgreement = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckAgreement == null) {
        break missingId;
      }

      id = R.id.imvCheckAgreementSelect;
      ImageView imvCheckAgreementSelect = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckAgreementSelect == null) {
        break missingId;
      }

      id = R.id.linSmscode;
      LinearLayout linSmscode = ViewBindings.findChildViewById(rootView, id);
      if (linSmscode == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      LinearLayout privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own ID cannot be found that
      // way and the root is cast instead. A root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout rlLoginRoot = (RelativeLayout) rootView;

      id = R.id.txvGetCode;
      TextView txvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (txvGetCode == null) {
        break missingId;
      }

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

      id = R.id.txvReadAgreement;
      TextView txvReadAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txvReadAgreement == null) {
        break missingId;
      }

      id = R.id.txvReadPrivacy;
      TextView txvReadPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txvReadPrivacy == null) {
        break missingId;
      }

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

      return new PopupLoginBinding((RelativeLayout) rootView, btnLogin, edtPhone, edtSmscode,
          imvCheckAgreement, imvCheckAgreementSelect, linSmscode, privacyBtn, rlLoginRoot,
          txvGetCode, txvLoginTips, txvLoginTitle, txvReadAgreement, txvReadPrivacy, viewLoginLine1,
          viewLoginLine2);
    }
    // getResourceName turns the numeric ID back into its full name in package:type/entry form, for
    // example com.game.activity:id/edtPhone, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown rather than returned as null, so no caller ever receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
