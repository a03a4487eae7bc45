/*
 * Binds the item_mine_comment layout, a ConstraintLayout root with nine required child views, to
 * public final fields. Callers either inflate the layout or pass an existing tree to bind. bind
 * looks up the nine ids in order, stops at the first one that is missing and reports it by
 * resource name. Only when all nine are present does it call the private constructor, so every
 * field of a returned binding is non-null.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.ratingbar.RatingBar;
import com.pelroto.mall.R;

public final class ItemMineCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * divider3 is kept as a plain View, so any view class may carry the divider3 id in the layout.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final LinearLayoutCompat llRating;

  /**
   * ratingBar is typed as the RatingBar from the imported com.example.ratingbar package, not
   * android.widget.RatingBar, so the layout must use that class under the ratingBar id.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsQuantity;

  @NonNull
  public final TextView tvOrderNo;

  private ItemMineCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull View divider3, @NonNull ImageView ivGoods, @NonNull LinearLayoutCompat llRating,
      @NonNull RatingBar ratingBar, @NonNull TextView textView57, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsQuantity, @NonNull TextView tvOrderNo) {
    this.rootView = rootView;
    this.btn = btn;
    this.divider3 = divider3;
    this.ivGoods = ivGoods;
    this.llRating = llRating;
    this.ratingBar = ratingBar;
    this.textView57 = textView57;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsQuantity = tvGoodsQuantity;
    this.tvOrderNo = tvOrderNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflater is told not to attach, and the add
    // happens below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      // Each findViewById starts from the root and searches its descendants, so ll_rating and
      // ratingBar are found wherever they sit in the tree.
      LinearLayoutCompat llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_quantity;
      TextView tvGoodsQuantity = rootView.findViewById(id);
      if (tvGoodsQuantity == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      // All nine views exist at this point; the cast requires the root handed to bind to be a
      // ConstraintLayout.
      return new ItemMineCommentBinding((ConstraintLayout) rootView, btn, divider3, ivGoods,
          llRating, ratingBar, textView57, tvGoodsName, tvGoodsQuantity, tvOrderNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
