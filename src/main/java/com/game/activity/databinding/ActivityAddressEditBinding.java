/*
 * Binds the address-edit layout, R.layout.activity_address_edit, to typed fields. inflate creates
 * the view tree and passes its root to bind, which resolves nine child views by id, including the
 * three EditTextWithDel inputs and the Switch, and builds one immutable holder. If any id is
 * absent, bind stops at that lookup and throws a NullPointerException carrying its resource name.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;
import com.game.widget.EditTextWithDel;

public final class ActivityAddressEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditTextWithDel etAddress;

  @NonNull
  public final EditTextWithDel etName;

  @NonNull
  public final EditTextWithDel etPhone;

  @NonNull
  public final TextView etTitle;

  @NonNull
  public final Switch swDefaultSetting;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txvDefalutTitle;

  private ActivityAddressEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnSave, @NonNull EditTextWithDel etAddress,
      @NonNull EditTextWithDel etName, @NonNull EditTextWithDel etPhone,
      @NonNull TextView etTitle, @NonNull Switch swDefaultSetting,
      @NonNull RelativeLayout topLayout, @NonNull TextView txvDefalutTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etTitle = etTitle;
    this.swDefaultSetting = swDefaultSetting;
    this.topLayout = topLayout;
    this.txvDefalutTitle = txvDefalutTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the root type bind casts to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root even when a parent is given; the
    // parent still supplies layout params, and attachment is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is reassigned
    // before each lookup so that path knows which one failed.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAddress;
      // findChildViewById's result is cast to the variable's type here, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      EditTextWithDel etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditTextWithDel etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditTextWithDel etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextView etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.swDefaultSetting;
      Switch swDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (swDefaultSetting == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txvDefalutTitle;
      TextView txvDefalutTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvDefalutTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new ActivityAddressEditBinding((RelativeLayout) rootView, btnBack, btnSave, etAddress,
          etName, etPhone, etTitle, swDefaultSetting, topLayout, txvDefalutTitle);
    }
    // Runs only after a break; id names the first view, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
