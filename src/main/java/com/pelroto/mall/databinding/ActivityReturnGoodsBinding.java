/*
 * Binds the activity_return_goods layout to twenty typed view fields, including a RecyclerView and
 * three text inputs. inflate creates the tree from the layout resource and passes its root to
 * bind. bind looks up each required child by ID under that root and fails with a
 * NullPointerException that names the first ID it cannot find. When all views are present, bind
 * passes them to the private constructor. The binding holds no state besides these references; it
 * configures none of the views, so adapters, text and listeners are set by the caller.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.pelroto.mall.widget.PriceTextView;

public final class ActivityReturnGoodsBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayoutCompat for getRoot. bind casts the root only
   * after all twenty lookups pass, so a root of another class throws ClassCastException at that
   * point.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All public fields are final and non-null. They are filled only by the constructor, which bind
   * calls once every view has been found.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider5;

  /**
   * edtName and edtPhone are typed as AppCompatEditText while edtReason is a plain EditText. Each
   * cast in bind must match the class the layout declares for that ID.
   */
  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final EditText edtReason;

  @NonNull
  public final ImageView ivGoods;

  /**
   * The field type must match the widget class used for price_view in the layout, or bind's cast
   * fails.
   */
  @NonNull
  public final PriceTextView priceView;

  /**
   * Only the reference is stored. The binding sets no adapter or layout manager, so the caller
   * must supply them before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView55;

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
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind with all twenty views already verified to exist.
   */
  private ActivityReturnGoodsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider3, @NonNull View divider5, @NonNull AppCompatEditText edtName,
      @NonNull AppCompatEditText edtPhone, @NonNull EditText edtReason,
      @NonNull ImageView ivGoods, @NonNull PriceTextView priceView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView47,
      @NonNull TextView textView51, @NonNull TextView textView52, @NonNull TextView textView55,
      @NonNull TextView tvConfirm, @NonNull TextView tvConvertAdd,
      @NonNull TextView tvConvertDiamond, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsQuantity, @NonNull TextView tvIntegralIncome,
      @NonNull TextView tvOrderNo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.divider5 = divider5;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.edtReason = edtReason;
    this.ivGoods = ivGoods;
    this.priceView = priceView;
    this.recyclerView = recyclerView;
    this.textView47 = textView47;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView55 = textView55;
    this.tvConfirm = tvConfirm;
    this.tvConvertAdd = tvConvertAdd;
    this.tvConvertDiamond = tvConvertDiamond;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsQuantity = tvGoodsQuantity;
    this.tvIntegralIncome = tvIntegralIncome;
    this.tvOrderNo = tvOrderNo;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root that was inflated or passed to bind; it is attached to a parent only when
   * inflate was told to attach it.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Standalone variant: null parent and no attaching, so the root gets no LayoutParams from a
   * parent and the caller must add it somewhere.
   */
  @NonNull
  public static ActivityReturnGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so this call returns the layout root, which bind needs as
    // its starting point. A non-null parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_return_goods, parent, false);
    // Attaching happens here by hand. A true attachToParent requires a non-null parent, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view whose subtree contains these IDs, such as a root inflated elsewhere.
   */
  @NonNull
  public static ActivityReturnGoodsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a lookup fails and control breaks out of this
    // block, id still holds the missing view's ID. Example: if divider3, divider5, edt_name and
    // edt_phone are found but edt_reason is not, id equals R.id.edt_reason, the fifteen later
    // lookups are skipped, and that ID is reported.
    missingId: {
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

      id = R.id.edt_reason;
      EditText edtReason = (EditText) rootView.findViewById(id);
      if (edtReason == null) {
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

      id = R.id.recyclerView;
      // If the view with this ID is not a RecyclerView, the cast throws ClassCastException before
      // the null check is reached.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.textView55;
      TextView textView55 = (TextView) rootView.findViewById(id);
      if (textView55 == null) {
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

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view, which is what the non-null
      // constructor parameters rely on.
      return new ActivityReturnGoodsBinding((LinearLayoutCompat) rootView, divider3, divider5,
          edtName, edtPhone, edtReason, ivGoods, priceView, recyclerView, textView47, textView51,
          textView52, textView55, tvConfirm, tvConvertAdd, tvConvertDiamond, tvGoodsName,
          tvGoodsQuantity, tvIntegralIncome, tvOrderNo, tvTime);
    }
    // Turns the numeric ID into its full resource name so the message identifies the view. If the
    // ID is unknown to these resources, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
