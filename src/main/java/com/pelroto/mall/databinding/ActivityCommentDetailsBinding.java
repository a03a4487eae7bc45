/*
 * Inflates R.layout.activity_comment_details and exposes fifteen views found under its
 * LinearLayoutCompat root as public final fields. These are three CheckedTextViews, a divider
 * View, an ImageView, two LinearLayoutCompat rows, a custom RatingBar, a RecyclerView and six
 * TextViews. Control runs from inflate to bind to the private constructor. bind can also be used
 * alone on a view tree inflated elsewhere, as long as that tree contains all fifteen ids. A
 * missing id aborts binding with a NullPointerException that names it, so no partly filled
 * instance exists.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ratingbar.RatingBar;
import com.pelroto.mall.R;

/**
 * 评价详情
 */
public final class ActivityCommentDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind only accepts a root that is a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A CheckedTextView keeps its own checked state; the binding only holds the reference and sets
   * nothing on it.
   */
  @NonNull
  public final CheckedTextView ctvBad;

  @NonNull
  public final CheckedTextView ctvGood;

  @NonNull
  public final CheckedTextView ctvNormal;

  /**
   * Typed as a plain View, so any view class at R.id.divider3 passes the lookup.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final LinearLayoutCompat llRating;

  @NonNull
  public final LinearLayoutCompat llRatingDesc;

  /**
   * This is com.example.ratingbar.RatingBar. The generic findViewById result is cast to this
   * class, so another widget at this id fails with ClassCastException.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsQuantity;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvRating;

  private ActivityCommentDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckedTextView ctvBad, @NonNull CheckedTextView ctvGood,
      @NonNull CheckedTextView ctvNormal, @NonNull View divider3, @NonNull ImageView ivGoods,
      @NonNull LinearLayoutCompat llRating, @NonNull LinearLayoutCompat llRatingDesc,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView recycler, @NonNull TextView textView57,
      @NonNull TextView tvContent, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsQuantity, @NonNull TextView tvOrderNo, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.ctvBad = ctvBad;
    this.ctvGood = ctvGood;
    this.ctvNormal = ctvNormal;
    this.divider3 = divider3;
    this.ivGoods = ivGoods;
    this.llRating = llRating;
    this.llRatingDesc = llRatingDesc;
    this.ratingBar = ratingBar;
    this.recycler = recycler;
    this.textView57 = textView57;
    this.tvContent = tvContent;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsQuantity = tvGoodsQuantity;
    this.tvOrderNo = tvOrderNo;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the inflated root rather than the
    // parent, and bind receives that root. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_comment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if iv_goods is absent, the first four lookups succeed and id is left at
    // R.id.iv_goods. The break then skips the remaining ten lookups.
    missingId: {
      id = R.id.ctv_bad;
      CheckedTextView ctvBad = rootView.findViewById(id);
      if (ctvBad == null) {
        break missingId;
      }

      id = R.id.ctv_good;
      CheckedTextView ctvGood = rootView.findViewById(id);
      if (ctvGood == null) {
        break missingId;
      }

      id = R.id.ctv_normal;
      CheckedTextView ctvNormal = rootView.findViewById(id);
      if (ctvNormal == null) {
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
      LinearLayoutCompat llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_rating_desc;
      LinearLayoutCompat llRatingDesc = rootView.findViewById(id);
      if (llRatingDesc == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      id = R.id.tv_rating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      // The root cast is checked only at runtime. A layout whose root is not a LinearLayoutCompat
      // passes all fifteen lookups and then throws ClassCastException here.
      return new ActivityCommentDetailsBinding((LinearLayoutCompat) rootView, ctvBad, ctvGood,
          ctvNormal, divider3, ivGoods, llRating, llRatingDesc, ratingBar, recycler, textView57,
          tvContent, tvGoodsName, tvGoodsQuantity, tvOrderNo, tvRating);
    }
    // Only reachable by break. The message uses the resource name, e.g.
    // "com.pelroto.mall:id/iv_goods".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
