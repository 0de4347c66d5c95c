/*
 * Binds the ad_cycle_view layout, a RelativeLayout root holding a ViewPager, a LinearLayout and a
 * TextView. inflate defers to bind, which casts the root first and then looks up the three
 * children. It throws on the first child that is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.game.activity.R;

public final class AdCycleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout adRl;

  @NonNull
  public final ViewPager advPager;

  /**
   * Typed as LinearLayout, while viewGroup2 is typed as TextView. bind casts each lookup to these
   * types.
   */
  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final TextView viewGroup2;

  private AdCycleViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adRl,
      @NonNull ViewPager advPager, @NonNull LinearLayout viewGroup,
      @NonNull TextView viewGroup2) {
    this.rootView = rootView;
    this.adRl = adRl;
    this.advPager = advPager;
    this.viewGroup = viewGroup;
    this.viewGroup2 = viewGroup2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is added to it
   * directly.
   */
  @NonNull
  public static AdCycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_cycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCycleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout fails with
      // ClassCastException before any child is searched for.
      RelativeLayout adRl = (RelativeLayout) rootView;

      // Lookups follow adv_pager, viewGroup, viewGroup2. id holds the one being tried, so the
      // break reports the first missing.
      id = R.id.adv_pager;
      ViewPager advPager = ViewBindings.findChildViewById(rootView, id);
      if (advPager == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.viewGroup2;
      TextView viewGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. rootView and adRl receive the same cast root.
      return new AdCycleViewBinding((RelativeLayout) rootView, adRl, advPager, viewGroup,
          viewGroup2);
    }
    // Resolves the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
