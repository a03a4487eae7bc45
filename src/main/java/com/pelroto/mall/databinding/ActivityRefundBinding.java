/*
 * Maps the activity_refund layout onto nineteen typed fields so the screen can read and fill its
 * views directly. inflate creates the tree from the layout resource and delegates to bind. bind
 * resolves each child by ID within the root. It stops at the first absent one with a
 * NullPointerException that names it, and otherwise passes every view to the private constructor.
 * No state is held beyond these references, so an instance corresponds to exactly one inflated
 * tree, and binding the same root twice yields references to the same views.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.pelroto.mall.widget.PriceTextView;

public final class ActivityRefundBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so callers of getRoot need no cast. bind performs the cast once,
   * after all child lookups, and a root of another class makes that cast throw ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * clReason is itself a ConstraintLayout. findViewById searches the whole subtree under the root,
   * so the other views are found whether or not they sit inside it.
   */
  @NonNull
  public final ConstraintLayout clReason;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider5;

  /**
   * edtName and edtPhone are typed as AppCompatEditText, and bind casts to that class. A view with
   * these IDs but of another class would fail the cast rather than be reported as missing.
   */
  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final ImageView ivGoods;

  /**
   * The field type must match the widget class used for price_view in the layout, or the cast in
   * bind fails.
   */
  @NonNull
  public final PriceTextView priceView;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConvertAdd;

  @NonNull
  public final TextView tvConvertDiamond;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsQuantity;

  @NonNull
  public final TextView tvIntegralIncome;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTime;

  /**
   * The only route to an instance is bind, which guarantees every argument was found under the
   * given root.
   */
  private ActivityRefundBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clReason, @NonNull View divider3, @NonNull View divider5,
      @NonNull AppCompatEditText edtName, @NonNull AppCompatEditText edtPhone,
      @NonNull ImageView ivGoods, @NonNull PriceTextView priceView, @NonNull TextView textView47,
      @NonNull TextView textView51, @NonNull TextView textView52, @NonNull TextView tvConfirm,
      @NonNull TextView tvConvertAdd, @NonNull TextView tvConvertDiamond,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsQuantity,
      @NonNull TextView tvIntegralIncome, @NonNull TextView tvOrderNo, @NonNull TextView tvReason,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clReason = clReason;
    this.divider3 = divider3;
    this.divider5 = divider5;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.ivGoods = ivGoods;
    this.priceView = priceView;
    this.textView47 = textView47;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.tvConfirm = tvConfirm;
    this.tvConvertAdd = tvConvertAdd;
    this.tvConvertDiamond = tvConvertDiamond;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsQuantity = tvGoodsQuantity;
    this.tvIntegralIncome = tvIntegralIncome;
    this.tvOrderNo = tvOrderNo;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same view that was inflated or passed to bind. It is attached to a parent only if
   * inflate was asked to do so.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a standalone tree: no parent, so no LayoutParams are derived from one, and no
   * attaching.
   */
  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root rather than the parent, and
    // bind always receives that root. The parent, when present, only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    // Attaching is done by hand. A true attachToParent with a null parent ends in a
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these IDs, not only trees produced by inflate.
   */
  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves it naming the first view
    // that was not found. Example: with cl_reason and divider3 present but divider5 absent,
    // control leaves with id equal to R.id.divider5, and the lookups from edt_name onward never
    // run.
    missingId: {
      id = R.id.cl_reason;
      ConstraintLayout clReason = (ConstraintLayout) rootView.findViewById(id);
      if (clReason == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.edt_name;
      AppCompatEditText edtName = (AppCompatEditText) rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      AppCompatEditText edtPhone = (AppCompatEditText) rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = (ImageView) rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceTextView priceView = (PriceTextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = (TextView) rootView.findViewById(id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = (TextView) rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = (TextView) rootView.findViewById(id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_convert_add;
      TextView tvConvertAdd = (TextView) rootView.findViewById(id);
      if (tvConvertAdd == null) {
        break missingId;
      }

      id = R.id.tv_convert_diamond;
      TextView tvConvertDiamond = (TextView) rootView.findViewById(id);
      if (tvConvertDiamond == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_quantity;
      TextView tvGoodsQuantity = (TextView) rootView.findViewById(id);
      if (tvGoodsQuantity == null) {
        break missingId;
      }

      id = R.id.tv_integral_income;
      TextView tvIntegralIncome = (TextView) rootView.findViewById(id);
      if (tvIntegralIncome == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = (TextView) rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = (TextView) rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass, which is what makes the non-null constructor
      // parameters hold.
      return new ActivityRefundBinding((LinearLayoutCompat) rootView, clReason, divider3, divider5,
          edtName, edtPhone, ivGoods, priceView, textView47, textView51, textView52, tvConfirm,
          tvConvertAdd, tvConvertDiamond, tvGoodsName, tvGoodsQuantity, tvIntegralIncome, tvOrderNo,
          tvReason, tvTime);
    }
    // Converts the ID to its full resource name so the error identifies the view. An ID unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure surfaces as a NullPointerException; callers that want to catch it
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
