/*
 * Binds activity_vip_goods_details: a ConstraintLayout root and fourteen children. These are a
 * ConstraintLayout, a FrameLayout, an ImageView, an AppCompatImageView, a LinearLayoutCompat, a
 * RecyclerView and eight TextViews. Either inflate overload builds the tree and hands the root to
 * bind, which resolves the fourteen ids in declaration order. bind calls the private constructor
 * only once every lookup has succeeded. On the first absent view it throws a NullPointerException
 * naming that id, so callers never see a binding with a missing field.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class ActivityVipGoodsDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * Only the RecyclerView itself is exposed; nothing here sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpen1;

  @NonNull
  public final TextView tvSaleState;

  @NonNull
  public final TextView tvShareReward;

  /**
   * Private, so instances come only from bind, which has null-checked each argument first; the
   * parameter order must match the argument order in bind's final call.
   */
  private ActivityVipGoodsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpen, @NonNull FrameLayout flShare,
      @NonNull ImageView imageView13, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat linearLayout, @NonNull RecyclerView recycler,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvCancel,
      @NonNull TextView tvDiamond, @NonNull TextView tvOpen, @NonNull TextView tvOpen1,
      @NonNull TextView tvSaleState, @NonNull TextView tvShareReward) {
    this.rootView = rootView;
    this.clOpen = clOpen;
    this.flShare = flShare;
    this.imageView13 = imageView13;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.recycler = recycler;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvDiamond = tvDiamond;
    this.tvOpen = tvOpen;
    this.tvOpen1 = tvOpen1;
    this.tvSaleState = tvSaleState;
    this.tvShareReward = tvShareReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from its XML layout attributes and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, because attach is false here; the
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_vip_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipGoodsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth. If a view with an id has a different class than its local, the assignment throws
      // ClassCastException instead of breaking out.
      id = R.id.cl_open;
      ConstraintLayout clOpen = rootView.findViewById(id);
      if (clOpen == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      // R.id.iv_back is a single constant shared by every layout that declares that id; each bind
      // searches only under its own root, so the other layouts' views are not reached.
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // Example: if tv_open1 and tv_share_reward are both missing, the first eleven lookups
      // succeed, and id holds R.id.tv_open1 when the break fires. tv_sale_state and
      // tv_share_reward are never checked, so only tv_open1 is reported.
      id = R.id.tv_open1;
      TextView tvOpen1 = rootView.findViewById(id);
      if (tvOpen1 == null) {
        break missingId;
      }

      id = R.id.tv_sale_state;
      TextView tvSaleState = rootView.findViewById(id);
      if (tvSaleState == null) {
        break missingId;
      }

      id = R.id.tv_share_reward;
      TextView tvShareReward = rootView.findViewById(id);
      if (tvShareReward == null) {
        break missingId;
      }

      // All fourteen children were found by this point; the cast still throws ClassCastException
      // if the root itself is not a ConstraintLayout.
      return new ActivityVipGoodsDetailsBinding((ConstraintLayout) rootView, clOpen, flShare,
          imageView13, ivBack, linearLayout, recycler, tv1, tv2, tvCancel, tvDiamond, tvOpen,
          tvOpen1, tvSaleState, tvShareReward);
    }
    // getResourceName gives the full package:type/entry name of the id held at the break, which
    // the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
