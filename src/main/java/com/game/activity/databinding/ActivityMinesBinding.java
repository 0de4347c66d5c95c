/*
 * Gives typed access to the activity_mines view tree through 22 final fields, so callers skip
 * repeated id lookups. Both inflate methods build the tree and then call bind. bind looks up each
 * required child, stops at the first one it cannot find, and only then runs the private
 * constructor. A finished binding holds nothing but these view references and has no other state.
 */
package com.game.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.activity.R;
import com.game.widget.NiceImageView;
import com.game.widget.RoundTextView;

public final class ActivityMinesBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the root to LinearLayout, so a root of another type
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView btnAddress;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnLoginExit;

  @NonNull
  public final TextView btnRealName;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final RelativeLayout btnTab1;

  @NonNull
  public final RelativeLayout btnTab2;

  @NonNull
  public final TextView btnTransfer;

  /**
   * Holds the same object as rootView. bind takes it by casting the root rather than by searching
   * the children, so it is never reported as missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView freezeAccount;

  @NonNull
  public final TextView hasChange;

  @NonNull
  public final NiceImageView imvUserAvatar;

  @NonNull
  public final Space lineTitleCenter;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView rvList1;

  @NonNull
  public final RecyclerView rvList2;

  @NonNull
  public final RoundTextView txvIncomeLine;

  @NonNull
  public final RoundTextView txvOutcomeLine;

  @NonNull
  public final TextView txvPointIncome;

  @NonNull
  public final TextView txvPointOutcome;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, once every reference has been checked non-null. The
   * constructor stores its arguments as given and does no checks of its own.
   */
  private ActivityMinesBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull ImageView btnAddress, @NonNull TextView btnBack, @NonNull ImageView btnLoginExit,
      @NonNull TextView btnRealName, @NonNull ImageView btnRefresh,
      @NonNull RelativeLayout btnTab1, @NonNull RelativeLayout btnTab2,
      @NonNull TextView btnTransfer, @NonNull LinearLayout container,
      @NonNull TextView freezeAccount, @NonNull TextView hasChange,
      @NonNull NiceImageView imvUserAvatar, @NonNull Space lineTitleCenter, @NonNull TextView phone,
      @NonNull RecyclerView rvList1, @NonNull RecyclerView rvList2,
      @NonNull RoundTextView txvIncomeLine, @NonNull RoundTextView txvOutcomeLine,
      @NonNull TextView txvPointIncome, @NonNull TextView txvPointOutcome,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.account = account;
    this.btnAddress = btnAddress;
    this.btnBack = btnBack;
    this.btnLoginExit = btnLoginExit;
    this.btnRealName = btnRealName;
    this.btnRefresh = btnRefresh;
    this.btnTab1 = btnTab1;
    this.btnTab2 = btnTab2;
    this.btnTransfer = btnTransfer;
    this.container = container;
    this.freezeAccount = freezeAccount;
    this.hasChange = hasChange;
    this.imvUserAvatar = imvUserAvatar;
    this.lineTitleCenter = lineTitleCenter;
    this.phone = phone;
    this.rvList1 = rvList1;
    this.rvList2 = rvList2;
    this.txvIncomeLine = txvIncomeLine;
    this.txvOutcomeLine = txvOutcomeLine;
    this.txvPointIncome = txvPointIncome;
    this.txvPointOutcome = txvPointOutcome;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout_ attributes on the root are not resolved against any
   * container, and the caller has to attach the root itself.
   */
  @NonNull
  public static ActivityMinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, addView is called on
   * parent.
   */
  @NonNull
  public static ActivityMinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from that
    // parent, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_mines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. If a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree with a LinearLayout root holding the listed ids, whether it was just inflated
   * or obtained elsewhere. findChildViewById is generic, so each result is cast to its local's
   * type, and a view with the right id but a different class throws ClassCastException.
   */
  @NonNull
  public static ActivityMinesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so at a break it still names the view that just failed.
    // Lookups run in field order. If both btnBack and phone were absent, only btnBack would be
    // reported.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.btnAddress;
      ImageView btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLoginExit;
      ImageView btnLoginExit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginExit == null) {
        break missingId;
      }

      id = R.id.btnRealName;
      TextView btnRealName = ViewBindings.findChildViewById(rootView, id);
      if (btnRealName == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnTab1;
      RelativeLayout btnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTab1 == null) {
        break missingId;
      }

      id = R.id.btnTab2;
      RelativeLayout btnTab2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTab2 == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      TextView btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A non-LinearLayout root therefore fails only
      // after account through btnTransfer have all been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.freezeAccount;
      TextView freezeAccount = ViewBindings.findChildViewById(rootView, id);
      if (freezeAccount == null) {
        break missingId;
      }

      id = R.id.hasChange;
      TextView hasChange = ViewBindings.findChildViewById(rootView, id);
      if (hasChange == null) {
        break missingId;
      }

      id = R.id.imvUserAvatar;
      NiceImageView imvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvUserAvatar == null) {
        break missingId;
      }

      id = R.id.lineTitleCenter;
      Space lineTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleCenter == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rvList1;
      RecyclerView rvList1 = ViewBindings.findChildViewById(rootView, id);
      if (rvList1 == null) {
        break missingId;
      }

      id = R.id.rvList2;
      RecyclerView rvList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvList2 == null) {
        break missingId;
      }

      id = R.id.txvIncomeLine;
      RoundTextView txvIncomeLine = ViewBindings.findChildViewById(rootView, id);
      if (txvIncomeLine == null) {
        break missingId;
      }

      id = R.id.txvOutcomeLine;
      RoundTextView txvOutcomeLine = ViewBindings.findChildViewById(rootView, id);
      if (txvOutcomeLine == null) {
        break missingId;
      }

      id = R.id.txvPointIncome;
      TextView txvPointIncome = ViewBindings.findChildViewById(rootView, id);
      if (txvPointIncome == null) {
        break missingId;
      }

      id = R.id.txvPointOutcome;
      TextView txvPointOutcome = ViewBindings.findChildViewById(rootView, id);
      if (txvPointOutcome == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The root is cast again for rootView
      // and ends up the same object as container.
      return new ActivityMinesBinding((LinearLayout) rootView, account, btnAddress, btnBack,
          btnLoginExit, btnRealName, btnRefresh, btnTab1, btnTab2, btnTransfer, container,
          freezeAccount, hasChange, imvUserAvatar, lineTitleCenter, phone, rvList1, rvList2,
          txvIncomeLine, txvOutcomeLine, txvPointIncome, txvPointOutcome, username);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means the @NonNull result is never null and never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
