/*
 * Looks up the eight child views of the activity_goods_details layout once and keeps them, with
 * the root, in final fields, so callers reach each view without searching again. Both inflate
 * overloads end in bind, and a caller holding an already inflated root can call bind directly.
 * bind checks the views in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_goods_details. */
public final class ActivityGoodsDetailsBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts whatever root it receives to that type; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuy1;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSaleState;

  @NonNull
  public final TextView tvShare;

  private ActivityGoodsDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBuy, @NonNull RecyclerView recycler, @NonNull TextView tvBuy,
      @NonNull TextView tvBuy1, @NonNull TextView tvHome, @NonNull TextView tvSaleState,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBuy = llBuy;
    this.recycler = recycler;
    this.tvBuy = tvBuy;
    this.tvBuy1 = tvBuy1;
    this.tvHome = tvHome;
    this.tvSaleState = tvSaleState;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the new tree gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params, and the addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a null result breaks out with id still naming
    // that view. Example: if iv_back is found but ll_buy is not, id is left at R.id.ll_buy and the
    // message carries its resource name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = rootView.findViewById(id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy1;
      TextView tvBuy1 = rootView.findViewById(id);
      if (tvBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_sale_state;
      TextView tvSaleState = rootView.findViewById(id);
      if (tvSaleState == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityGoodsDetailsBinding((LinearLayout) rootView, ivBack, llBuy, recycler,
          tvBuy, tvBuy1, tvHome, tvSaleState, tvShare);
    }
    // Reached only through a break, so id always holds the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
