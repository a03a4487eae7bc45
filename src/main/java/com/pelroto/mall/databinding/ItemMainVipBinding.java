/*
 * Gives typed handles to the item_main_vip layout: a ConstraintLayout root and eleven child views,
 * including a PriceTextView from the app's widget package and an AdjustShapeableImageView from the
 * imported baselibrary widget package. inflate turns the layout into a view tree and passes it to
 * bind. bind fetches the eleven ids one by one in a fixed order and builds the binding only after
 * every one is found. The first absent id ends the search and is reported in a
 * NullPointerException.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.AdjustShapeableImageView;
import com.pelroto.mall.R;
import com.pelroto.mall.widget.PriceTextView;

public final class ItemMainVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBuy2;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ConstraintLayout clPriceNormal;

  @NonNull
  public final ConstraintLayout clPriceVip;

  /**
   * The field keeps its concrete widget type, so the view under iv_goods in the layout must be an
   * AdjustShapeableImageView or a subclass.
   */
  @NonNull
  public final AdjustShapeableImageView ivGoods;

  @NonNull
  public final PriceTextView priceView2;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView481;

  /**
   * This field is declared as AppCompatTextView rather than TextView, so a plain TextView under
   * tv_name would not fit it.
   */
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvTitle;

  private ItemMainVipBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBuy2,
      @NonNull LinearLayout btnShare, @NonNull ConstraintLayout clPriceNormal,
      @NonNull ConstraintLayout clPriceVip, @NonNull AdjustShapeableImageView ivGoods,
      @NonNull PriceTextView priceView2, @NonNull TextView textView48,
      @NonNull TextView textView481, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvPriceOld, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy2 = btnBuy2;
    this.btnShare = btnShare;
    this.clPriceNormal = clPriceNormal;
    this.clPriceVip = clPriceVip;
    this.ivGoods = ivGoods;
    this.priceView2 = priceView2;
    this.textView48 = textView48;
    this.textView481 = textView481;
    this.tvName = tvName;
    this.tvPriceOld = tvPriceOld;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from that
    // parent; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_main_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_buy2;
      LinearLayout btnBuy2 = rootView.findViewById(id);
      if (btnBuy2 == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_price_normal;
      ConstraintLayout clPriceNormal = rootView.findViewById(id);
      if (clPriceNormal == null) {
        break missingId;
      }

      id = R.id.cl_price_vip;
      ConstraintLayout clPriceVip = rootView.findViewById(id);
      if (clPriceVip == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      // findViewById casts its result to the variable's type, so a view with this id but a
      // different class throws ClassCastException here instead of breaking out.
      AdjustShapeableImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.price_view2;
      PriceTextView priceView2 = rootView.findViewById(id);
      if (priceView2 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      // Each lookup is independent, so textView48 and textView481 are checked separately; if
      // textView481 is absent, id holds R.id.textView481 when the block is left.
      id = R.id.textView481;
      TextView textView481 = rootView.findViewById(id);
      if (textView481 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = rootView.findViewById(id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups succeed; the root cast needs a
      // ConstraintLayout at the top of the tree.
      return new ItemMainVipBinding((ConstraintLayout) rootView, btnBuy2, btnShare, clPriceNormal,
          clPriceVip, ivGoods, priceView2, textView48, textView481, tvName, tvPriceOld, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
