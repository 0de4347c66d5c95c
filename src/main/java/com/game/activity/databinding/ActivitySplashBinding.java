/*
 * Binds the activity_splash layout, whose FrameLayout root holds a LinearLayout, a FrameLayout and
 * a TextView that callers reach as fields. Both inflate methods end in bind, which looks up the
 * three children in order and throws on the first one absent.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root of the tree. getRoot returns it, and it is the same object as splashParent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final TextView splashAddicted;

  /**
   * The root itself, taken by casting it rather than by a child lookup, so it cannot be reported
   * missing.
   */
  @NonNull
  public final FrameLayout splashParent;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout splashAdContainer, @NonNull TextView splashAddicted,
      @NonNull FrameLayout splashParent) {
    this.rootView = rootView;
    this.container = container;
    this.splashAdContainer = splashAdContainer;
    this.splashAddicted = splashAddicted;
    this.splashParent = splashParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run as container, then splash_adContainer, then splash_addicted. id keeps the one
    // being tried, so the exception names the first that is absent.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.splash_adContainer;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      id = R.id.splash_addicted;
      TextView splashAddicted = ViewBindings.findChildViewById(rootView, id);
      if (splashAddicted == null) {
        break missingId;
      }

      // The cast comes after all three lookups succeed. A tree with those ids but a root that is
      // not a FrameLayout fails with ClassCastException, not the missing-view message.
      FrameLayout splashParent = (FrameLayout) rootView;

      return new ActivitySplashBinding((FrameLayout) rootView, container, splashAdContainer,
          splashAddicted, splashParent);
    }
    // Resolves the failed id into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
