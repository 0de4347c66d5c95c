/*
 * Follows the same pattern for the view_empty_data layout. inflate creates the tree and may add it
 * to the parent, then bind resolves txvEmptyTitle and returns the holder. A failed lookup ends in
 * a NullPointerException that carries the resource name.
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

public final class ViewEmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txvEmptyTitle;

  private ViewEmptyDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView txvEmptyTitle) {
    this.rootView = rootView;
    this.txvEmptyTitle = txvEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_data, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txvEmptyTitle;
      TextView txvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvEmptyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewEmptyDataBinding((RelativeLayout) rootView, txvEmptyTitle);
    }
    // Reached only after break leaves the labeled block. getResourceName turns the int id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
