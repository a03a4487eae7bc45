/*
 * Turns an inflated goods_details_header tree into an object with one final, typed reference per
 * required child view, so callers read fields instead of repeating id searches. The two inflate
 * overloads create the tree from that layout and route its root into bind; bind may also be called
 * directly on a tree inflated elsewhere. bind searches for each child in a fixed order and either
 * builds the instance or throws a NullPointerException naming the first absent id, so a binding
 * never holds a null view. No text, image, adapter or listener is set here; all of that belongs to
 * the caller.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.mall.R;
import com.pelroto.mall.widget.PriceTextView;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Holds no state beyond final view references; binding the same root twice gives two instances
 * that share the same views.
 */
public final class GoodsDetailsHeaderBinding implements ViewBinding {
  /**
   * The tree's root, kept private and exposed as a LinearLayout through getRoot; it comes from the
   * cast in bind, not from a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once the constructor runs and refers to the view found under the
   * matching R.id in bind; reading one costs no search.
   */
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clSpecs;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet it is still
   * required here, so a layout without R.id.guideline fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView19;

  /**
   * Its type comes from an external banner library; this class only stores the reference and does
   * not connect it to viewPager22 or to any other view.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ShapeableImageView ivComment1;

  @NonNull
  public final ShapeableImageView ivComment2;

  @NonNull
  public final ShapeableImageView ivComment3;

  @NonNull
  public final ShapeableImageView ivCommentPortrait;

  /**
   * Typed as plain View, so any view class under R.id.linePrice satisfies bind; only the id has to
   * match.
   */
  @NonNull
  public final View linePrice;

  @NonNull
  public final LinearLayout llLl;

  @NonNull
  public final LinearLayout llLl1;

  @NonNull
  public final LinearLayoutCompat llReward;

  /**
   * PriceTextView is this app's own widget; the withdrawal-success binding looks up the same
   * R.id.price_view, which does not clash because each bind searches only the subtree of the root
   * it is given.
   */
  @NonNull
  public final PriceTextView priceView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView tv1000;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentNickname;

  @NonNull
  public final TextView tvCommentNo;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvConvertAdd;

  @NonNull
  public final TextView tvConvertDiamond;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyWriting;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvMarkConvert;

  @NonNull
  public final TextView tvMarkReturn;

  @NonNull
  public final TextView tvMarkReturn1;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSalesVolume;

  @NonNull
  public final TextView tvSaveImg;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvSpecs;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Stored without an adapter; until a caller sets one, the pager has no pages to show.
   */
  @NonNull
  public final ViewPager2 viewPager22;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. Many neighbours
   * share the TextView type, so swapping two arguments would still compile but would bind each
   * field to the other's view; keep the three orders aligned when adding or removing a view.
   */
  private GoodsDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clSpecs,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guideline,
      @NonNull ImageView imageView19, @NonNull CircleIndicator indicator,
      @NonNull ShapeableImageView ivComment1, @NonNull ShapeableImageView ivComment2,
      @NonNull ShapeableImageView ivComment3, @NonNull ShapeableImageView ivCommentPortrait,
      @NonNull View linePrice, @NonNull LinearLayout llLl, @NonNull LinearLayout llLl1,
      @NonNull LinearLayoutCompat llReward, @NonNull PriceTextView priceView,
      @NonNull TextView textView10, @NonNull TextView textView60, @NonNull TextView tv1000,
      @NonNull TextView tvAllComment, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentNickname, @NonNull TextView tvCommentNo,
      @NonNull TextView tvCommentNum, @NonNull TextView tvConvert, @NonNull TextView tvConvertAdd,
      @NonNull TextView tvConvertDiamond, @NonNull TextView tvCopy, @NonNull TextView tvCopyWriting,
      @NonNull TextView tvDiamond, @NonNull TextView tvGoodsName, @NonNull TextView tvMarkConvert,
      @NonNull TextView tvMarkReturn, @NonNull TextView tvMarkReturn1, @NonNull TextView tvPriceOld,
      @NonNull TextView tvReason, @NonNull TextView tvReward, @NonNull TextView tvSalesVolume,
      @NonNull TextView tvSaveImg, @NonNull TextView tvShare, @NonNull TextView tvShopPrice,
      @NonNull TextView tvSpecs, @NonNull TextView tvStock, @NonNull TextView tvVipPrice,
      @NonNull ViewPager2 viewPager22) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clSpecs = clSpecs;
    this.constraintLayout2 = constraintLayout2;
    this.guideline = guideline;
    this.imageView19 = imageView19;
    this.indicator = indicator;
    this.ivComment1 = ivComment1;
    this.ivComment2 = ivComment2;
    this.ivComment3 = ivComment3;
    this.ivCommentPortrait = ivCommentPortrait;
    this.linePrice = linePrice;
    this.llLl = llLl;
    this.llLl1 = llLl1;
    this.llReward = llReward;
    this.priceView = priceView;
    this.textView10 = textView10;
    this.textView60 = textView60;
    this.tv1000 = tv1000;
    this.tvAllComment = tvAllComment;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentNickname = tvCommentNickname;
    this.tvCommentNo = tvCommentNo;
    this.tvCommentNum = tvCommentNum;
    this.tvConvert = tvConvert;
    this.tvConvertAdd = tvConvertAdd;
    this.tvConvertDiamond = tvConvertDiamond;
    this.tvCopy = tvCopy;
    this.tvCopyWriting = tvCopyWriting;
    this.tvDiamond = tvDiamond;
    this.tvGoodsName = tvGoodsName;
    this.tvMarkConvert = tvMarkConvert;
    this.tvMarkReturn = tvMarkReturn;
    this.tvMarkReturn1 = tvMarkReturn1;
    this.tvPriceOld = tvPriceOld;
    this.tvReason = tvReason;
    this.tvReward = tvReward;
    this.tvSalesVolume = tvSalesVolume;
    this.tvSaveImg = tvSaveImg;
    this.tvShare = tvShare;
    this.tvShopPrice = tvShopPrice;
    this.tvSpecs = tvSpecs;
    this.tvStock = tvStock;
    this.tvVipPrice = tvVipPrice;
    this.viewPager22 = viewPager22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static GoodsDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes are dropped for lack of
    // a container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and addView follows only when asked, so bind sees this
    // layout's root even when attaching; if attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.goods_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findViewById checks rootView itself and all its descendants. Each typed assignment casts the
    // result, so a view found under the right id but with an incompatible class throws
    // ClassCastException instead of reaching the missing-id message.
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = rootView.findViewById(id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_specs;
      ConstraintLayout clSpecs = rootView.findViewById(id);
      if (clSpecs == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_comment1;
      ShapeableImageView ivComment1 = rootView.findViewById(id);
      if (ivComment1 == null) {
        break missingId;
      }

      id = R.id.iv_comment2;
      ShapeableImageView ivComment2 = rootView.findViewById(id);
      if (ivComment2 == null) {
        break missingId;
      }

      id = R.id.iv_comment3;
      ShapeableImageView ivComment3 = rootView.findViewById(id);
      if (ivComment3 == null) {
        break missingId;
      }

      id = R.id.iv_comment_portrait;
      ShapeableImageView ivCommentPortrait = rootView.findViewById(id);
      if (ivCommentPortrait == null) {
        break missingId;
      }

      id = R.id.linePrice;
      View linePrice = rootView.findViewById(id);
      if (linePrice == null) {
        break missingId;
      }

      id = R.id.ll_ll;
      LinearLayout llLl = rootView.findViewById(id);
      if (llLl == null) {
        break missingId;
      }

      id = R.id.ll_ll1;
      LinearLayout llLl1 = rootView.findViewById(id);
      if (llLl1 == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayoutCompat llReward = rootView.findViewById(id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceTextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = rootView.findViewById(id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.tv1000;
      TextView tv1000 = rootView.findViewById(id);
      if (tv1000 == null) {
        break missingId;
      }

      id = R.id.tv_all_comment;
      TextView tvAllComment = rootView.findViewById(id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_nickname;
      TextView tvCommentNickname = rootView.findViewById(id);
      if (tvCommentNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_no;
      TextView tvCommentNo = rootView.findViewById(id);
      if (tvCommentNo == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = rootView.findViewById(id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_convert_add;
      TextView tvConvertAdd = rootView.findViewById(id);
      if (tvConvertAdd == null) {
        break missingId;
      }

      id = R.id.tv_convert_diamond;
      TextView tvConvertDiamond = rootView.findViewById(id);
      if (tvConvertDiamond == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_writing;
      TextView tvCopyWriting = rootView.findViewById(id);
      if (tvCopyWriting == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_mark_convert;
      TextView tvMarkConvert = rootView.findViewById(id);
      if (tvMarkConvert == null) {
        break missingId;
      }

      id = R.id.tv_mark_return;
      TextView tvMarkReturn = rootView.findViewById(id);
      if (tvMarkReturn == null) {
        break missingId;
      }

      id = R.id.tv_mark_return1;
      TextView tvMarkReturn1 = rootView.findViewById(id);
      if (tvMarkReturn1 == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = rootView.findViewById(id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_sales_volume;
      TextView tvSalesVolume = rootView.findViewById(id);
      if (tvSalesVolume == null) {
        break missingId;
      }

      id = R.id.tv_save_img;
      TextView tvSaveImg = rootView.findViewById(id);
      if (tvSaveImg == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      TextView tvShopPrice = rootView.findViewById(id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.tv_specs;
      TextView tvSpecs = rootView.findViewById(id);
      if (tvSpecs == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.viewPager22;
      // Last lookup, so a missing pager is reported only when every earlier id is present.
      ViewPager2 viewPager22 = rootView.findViewById(id);
      if (viewPager22 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so no argument is null; the cast still requires
      // the layout's root element to be a LinearLayout.
      return new GoodsDetailsHeaderBinding((LinearLayout) rootView, clComment, clSpecs,
          constraintLayout2, guideline, imageView19, indicator, ivComment1, ivComment2, ivComment3,
          ivCommentPortrait, linePrice, llLl, llLl1, llReward, priceView, textView10, textView60,
          tv1000, tvAllComment, tvCommentContent, tvCommentNickname, tvCommentNo, tvCommentNum,
          tvConvert, tvConvertAdd, tvConvertDiamond, tvCopy, tvCopyWriting, tvDiamond, tvGoodsName,
          tvMarkConvert, tvMarkReturn, tvMarkReturn1, tvPriceOld, tvReason, tvReward,
          tvSalesVolume, tvSaveImg, tvShare, tvShopPrice, tvSpecs, tvStock, tvVipPrice,
          viewPager22);
    }
    // Example: if tv_share and tv_stock are both missing, tv_share is looked up first, so id is
    // R.id.tv_share when the block exits and the message names only it; fixing that view can then
    // reveal tv_stock on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
