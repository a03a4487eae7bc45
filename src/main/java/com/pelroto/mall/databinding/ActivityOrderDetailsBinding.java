/*
 * Looks up the fixed set of views in the activity_order_details layout once and holds them in
 * final fields, so callers reach each view without calling findViewById again. Both inflate
 * overloads inflate that layout and pass its root to bind. bind can also be called on a root
 * inflated elsewhere. bind finds each view by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Otherwise it passes all the views to the
 * private constructor. The root must be a LinearLayoutCompat, because bind casts it to that type.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.pelroto.mall.widget.PriceTextView;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Root of the layout as given to bind. getRoot returns it typed as LinearLayoutCompat, the type
   * bind casts the root to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  /**
   * Held as FrameLayout, so the cast in bind throws ClassCastException if the view with this id is
   * some other type.
   */
  @NonNull
  public final FrameLayout btnService;

  /**
   * Typed as plain View, so bind takes whatever view has this id without a cast; divider4 works
   * the same way.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final LinearLayoutCompat llOrderDesc;

  @NonNull
  public final LinearLayoutCompat llState;

  /**
   * PriceTextView is a project widget, and bind casts the found view to it, so the layout must
   * declare that class or a subclass at this id.
   */
  @NonNull
  public final PriceTextView priceView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvConvertAdd;

  @NonNull
  public final TextView tvConvertDiamond;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsQuantity;

  @NonNull
  public final TextView tvIntegralIncome;

  @NonNull
  public final TextView tvOrderDesc1;

  @NonNull
  public final TextView tvOrderDesc2;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvReceivePerson;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter
   * after checking each lookup.
   */
  private ActivityOrderDetailsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull TextView btn3, @NonNull FrameLayout btnService,
      @NonNull View divider3, @NonNull View divider4, @NonNull ImageView imageView16,
      @NonNull ImageView ivGoods, @NonNull LinearLayoutCompat llOrderDesc,
      @NonNull LinearLayoutCompat llState, @NonNull PriceTextView priceView,
      @NonNull RecyclerView recycler, @NonNull TextView textView50, @NonNull TextView tvAddress,
      @NonNull TextView tvConvertAdd, @NonNull TextView tvConvertDiamond, @NonNull TextView tvDesc,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsQuantity,
      @NonNull TextView tvIntegralIncome, @NonNull TextView tvOrderDesc1,
      @NonNull TextView tvOrderDesc2, @NonNull TextView tvOrderNo, @NonNull TextView tvPayMoney,
      @NonNull TextView tvReceivePerson, @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btnService = btnService;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imageView16 = imageView16;
    this.ivGoods = ivGoods;
    this.llOrderDesc = llOrderDesc;
    this.llState = llState;
    this.priceView = priceView;
    this.recycler = recycler;
    this.textView50 = textView50;
    this.tvAddress = tvAddress;
    this.tvConvertAdd = tvConvertAdd;
    this.tvConvertDiamond = tvConvertDiamond;
    this.tvDesc = tvDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsQuantity = tvGoodsQuantity;
    this.tvIntegralIncome = tvIntegralIncome;
    this.tvOrderDesc1 = tvOrderDesc1;
    this.tvOrderDesc2 = tvOrderDesc2;
    this.tvOrderNo = tvOrderNo;
    this.tvPayMoney = tvPayMoney;
    this.tvReceivePerson = tvReceivePerson;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  /**
   * Returns the view handed to bind. Through inflate this is the inflated layout root, which is
   * attached to the parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-generated layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot always false, so it only supplies layout
   * params. Attaching, when asked for, is done afterwards by addView.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, and the views it looks for lie under root, so attaching does not
    // change the lookup.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id, since findViewById searches rootView
   * and its descendants.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // The first missing view's id is reported in the exception below.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed. The
    // return inside the block runs only when all twenty-seven lookups succeed. For example, if
    // btn1 and btn2 are found but btn3 is not, id is R.id.btn3 when the block is left, and no
    // later lookup runs.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = (TextView) rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = (TextView) rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = (TextView) rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      // Layout ids here are snake_case while fields are camelCase (btn_service gives btnService).
      // The exception reports the id name, not the field name.
      id = R.id.btn_service;
      FrameLayout btnService = (FrameLayout) rootView.findViewById(id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = (ImageView) rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = (ImageView) rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_order_desc;
      LinearLayoutCompat llOrderDesc = (LinearLayoutCompat) rootView.findViewById(id);
      if (llOrderDesc == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayoutCompat llState = (LinearLayoutCompat) rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceTextView priceView = (PriceTextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = (TextView) rootView.findViewById(id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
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

      id = R.id.tv_order_desc1;
      TextView tvOrderDesc1 = (TextView) rootView.findViewById(id);
      if (tvOrderDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_order_desc2;
      TextView tvOrderDesc2 = (TextView) rootView.findViewById(id);
      if (tvOrderDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = (TextView) rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = (TextView) rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_receive_person;
      TextView tvReceivePerson = (TextView) rootView.findViewById(id);
      if (tvReceivePerson == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView to LinearLayoutCompat throws ClassCastException if the root is another
      // type, even when every child view was found.
      return new ActivityOrderDetailsBinding((LinearLayoutCompat) rootView, btn1, btn2, btn3,
          btnService, divider3, divider4, imageView16, ivGoods, llOrderDesc, llState, priceView,
          recycler, textView50, tvAddress, tvConvertAdd, tvConvertDiamond, tvDesc, tvGoodsName,
          tvGoodsQuantity, tvIntegralIncome, tvOrderDesc1, tvOrderDesc2, tvOrderNo, tvPayMoney,
          tvReceivePerson, tvState, tvTime);
    }
    // Reached only through a break. getResourceName turns the failing id into a name of the form
    // package:id/btn3, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
