/*
 * Binds the single-view app info layout: inflate creates R.layout.activity_appinfo and bind finds
 * appTvInfo beneath its root, returning a holder or throwing with the id's resource name if the
 * view is absent.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;

public final class ActivityAppinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appTvInfo;

  private ActivityAppinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appTvInfo) {
    this.rootView = rootView;
    this.appTvInfo = appTvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params; the explicit addView keeps bind receiving
    // the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // With one lookup the labeled block still routes a missing view to the shared error path
    // below.
    missingId: {
      id = R.id.app_tvInfo;
      AppCompatTextView appTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (appTvInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new ActivityAppinfoBinding((ConstraintLayout) rootView, appTvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
