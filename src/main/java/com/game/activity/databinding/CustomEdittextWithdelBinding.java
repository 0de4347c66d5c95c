/*
 * Binds the custom_edittext_withdel layout, a LinearLayout root holding an EditText and an
 * ImageView. Both inflate methods end in bind. bind looks up the two children, throws on the first
 * absent one, then casts the root for the remaining field.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;

public final class CustomEdittextWithdelBinding implements ViewBinding {
  /**
   * Root of the tree. It is the same object as llRootETwithDel.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputETwithDel;

  @NonNull
  public final ImageView ivDelETwithDel;

  /**
   * The root itself, taken by cast after both child lookups, so it is never reported missing.
   */
  @NonNull
  public final LinearLayout llRootETwithDel;

  private CustomEdittextWithdelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputETwithDel, @NonNull ImageView ivDelETwithDel,
      @NonNull LinearLayout llRootETwithDel) {
    this.rootView = rootView;
    this.etInputETwithDel = etInputETwithDel;
    this.ivDelETwithDel = ivDelETwithDel;
    this.llRootETwithDel = llRootETwithDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEdittextWithdelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is added to it.
   */
  @NonNull
  public static CustomEdittextWithdelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_edittext_withdel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEdittextWithdelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Looks up et_input_ETwithDel, then iv_del_ETwithDel. id keeps the current one, so the
    // exception names whichever is found missing first.
    missingId: {
      id = R.id.et_input_ETwithDel;
      EditText etInputETwithDel = ViewBindings.findChildViewById(rootView, id);
      if (etInputETwithDel == null) {
        break missingId;
      }

      id = R.id.iv_del_ETwithDel;
      ImageView ivDelETwithDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDelETwithDel == null) {
        break missingId;
      }

      // Cast after the lookups. A root that is not a LinearLayout fails here with
      // ClassCastException, once both children have been found.
      LinearLayout llRootETwithDel = (LinearLayout) rootView;

      return new CustomEdittextWithdelBinding((LinearLayout) rootView, etInputETwithDel,
          ivDelETwithDel, llRootETwithDel);
    }
    // Resolves the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
