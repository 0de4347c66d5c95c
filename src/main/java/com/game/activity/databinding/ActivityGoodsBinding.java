/*
 * Binds the goods layout, R.layout.activity_goods, to 21 typed view fields plus the root. inflate
 * creates the tree and passes its root to bind; bind resolves twenty views by id in a fixed order,
 * reuses the root itself as container without a lookup, and returns one immutable holder. The
 * first id that cannot be found ends the lookups and is reported by resource name in a
 * NullPointerException.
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
import com.game.widget.SquareImageView;

public final class ActivityGoodsBinding implements ViewBinding {
  /**
   * The same object as container, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSave;

  /**
   * Not found by id; it is the root cast to RelativeLayout, so views added to container become
   * direct children of getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView exchangeValue;

  @NonNull
  public final TextView goodsContent;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsNum;

  /**
   * Declared as SquareImageView, so a view of another class under R.id.image fails the cast when
   * bind assigns the lookup result.
   */
  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView isDefault;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlAddressEmpty;

  @NonNull
  public final RelativeLayout rlAddressSelect;

  /**
   * The one LinearLayout field; its lookup in bind expects that class, unlike the RelativeLayout
   * fields around it.
   */
  @NonNull
  public final LinearLayout rlGoodsInfoSelect;

  @NonNull
  public final RelativeLayout rlGoodsPriceSelect;

  @NonNull
  public final RelativeLayout rlPayTypeSelect;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Only stores its arguments; bind is its sole caller and has null-checked each view, apart from
   * container, which is the non-null root.
   */
  private ActivityGoodsBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView btnBack, @NonNull TextView btnSave, @NonNull RelativeLayout container,
      @NonNull TextView exchangeValue, @NonNull TextView goodsContent, @NonNull TextView goodsName,
      @NonNull TextView goodsNum, @NonNull SquareImageView image, @NonNull TextView isDefault,
      @NonNull TextView name, @NonNull TextView phone, @NonNull TextView price,
      @NonNull TextView priceTitle, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlAddressEmpty, @NonNull RelativeLayout rlAddressSelect,
      @NonNull LinearLayout rlGoodsInfoSelect, @NonNull RelativeLayout rlGoodsPriceSelect,
      @NonNull RelativeLayout rlPayTypeSelect, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.address = address;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.container = container;
    this.exchangeValue = exchangeValue;
    this.goodsContent = goodsContent;
    this.goodsName = goodsName;
    this.goodsNum = goodsNum;
    this.image = image;
    this.isDefault = isDefault;
    this.name = name;
    this.phone = phone;
    this.price = price;
    this.priceTitle = priceTitle;
    this.rlAddress = rlAddress;
    this.rlAddressEmpty = rlAddressEmpty;
    this.rlAddressSelect = rlAddressSelect;
    this.rlGoodsInfoSelect = rlGoodsInfoSelect;
    this.rlGoodsPriceSelect = rlGoodsPriceSelect;
    this.rlPayTypeSelect = rlPayTypeSelect;
    this.topLayout = topLayout;
  }

  /**
   * Returns the RelativeLayout root rather than a plain View, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's layout params are then left for
    // whatever code adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only lends layout params, and addView below
    // attaches afterwards so bind gets the layout root rather than the parent. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this block; id is updated before every lookup so the
    // handler after the block can name it.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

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

      // The root layout itself serves as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      // The root cast just above skips the id step, so container can never be the view named in
      // the error; a root that is not a RelativeLayout throws ClassCastException there, before any
      // of the lookups that follow.
      id = R.id.exchangeValue;
      TextView exchangeValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeValue == null) {
        break missingId;
      }

      id = R.id.goodsContent;
      TextView goodsContent = ViewBindings.findChildViewById(rootView, id);
      if (goodsContent == null) {
        break missingId;
      }

      id = R.id.goodsName;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goodsNum;
      TextView goodsNum = ViewBindings.findChildViewById(rootView, id);
      if (goodsNum == null) {
        break missingId;
      }

      id = R.id.image;
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.isDefault;
      TextView isDefault = ViewBindings.findChildViewById(rootView, id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlAddressEmpty;
      RelativeLayout rlAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressEmpty == null) {
        break missingId;
      }

      id = R.id.rlAddressSelect;
      RelativeLayout rlAddressSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressSelect == null) {
        break missingId;
      }

      id = R.id.rlGoodsInfoSelect;
      LinearLayout rlGoodsInfoSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfoSelect == null) {
        break missingId;
      }

      id = R.id.rlGoodsPriceSelect;
      RelativeLayout rlGoodsPriceSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsPriceSelect == null) {
        break missingId;
      }

      id = R.id.rlPayTypeSelect;
      RelativeLayout rlPayTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlPayTypeSelect == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Built only after all twenty lookups succeed; rootView and container receive the same
      // object.
      return new ActivityGoodsBinding((RelativeLayout) rootView, address, btnBack, btnSave,
          container, exchangeValue, goodsContent, goodsName, goodsNum, image, isDefault, name,
          phone, price, priceTitle, rlAddress, rlAddressEmpty, rlAddressSelect, rlGoodsInfoSelect,
          rlGoodsPriceSelect, rlPayTypeSelect, topLayout);
    }
    // id holds the first failed lookup in the order above, for example btnBack when address is
    // found but btnBack is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
