/*
 * Connects code to the views of the activity_buy layout, so callers reach them through typed
 * fields instead of repeated lookups. Either inflate method builds the tree from
 * R.layout.activity_buy and hands its root to bind. bind finds each required child by ID and stops
 * at the first one that is absent. Only when all are present does it call the private constructor
 * that stores them, and getRoot then returns that same root typed as LinearLayoutCompat. A binding
 * is never built partly: the caller gets either an object whose fields all hold views or a
 * NullPointerException naming the missing ID.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.baselibrary.widget.MainToolbar;
import com.pelroto.mall.R;
import com.pelroto.mall.widget.NumberView;
import com.pelroto.mall.widget.PriceTextView;

public final class ActivityBuyBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the view passed to bind itself, not a
   * child looked up by ID.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like every public field below, holds the view found in the layout under the matching ID; the
   * annotation holds because bind checks each lookup for null before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final ShapeableImageView ivGoods;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final NumberView numberView;

  @NonNull
  public final PriceTextView priceView;

  @NonNull
  public final PriceTextView priceView1;

  @NonNull
  public final PriceTextView priceViewGoods;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView351;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvConvertAdd;

  @NonNull
  public final TextView tvConvertDiamond;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamondReward;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSpecs;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPriceSave;

  @NonNull
  public final TextView tvSetAddress;

  /**
   * The three fields typed only as View give no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private so that only bind creates instances, which is what guarantees no argument is null; it
   * only stores references and inflates or looks up nothing.
   */
  private ActivityBuyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clBottom,
      @NonNull EditText edtMessage, @NonNull ShapeableImageView ivGoods,
      @NonNull AppCompatImageView ivLocation, @NonNull MainToolbar mainToolbar,
      @NonNull NumberView numberView, @NonNull PriceTextView priceView,
      @NonNull PriceTextView priceView1, @NonNull PriceTextView priceViewGoods,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView20,
      @NonNull TextView textView26, @NonNull TextView textView27, @NonNull TextView textView32,
      @NonNull TextView textView35, @NonNull TextView textView351, @NonNull TextView textView37,
      @NonNull TextView textView38, @NonNull TextView tvAddress, @NonNull TextView tvConvertAdd,
      @NonNull TextView tvConvertDiamond, @NonNull TextView tvDiamond,
      @NonNull TextView tvDiamondReward, @NonNull TextView tvFreight,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSpecs,
      @NonNull TextView tvLogistics, @NonNull TextView tvName, @NonNull TextView tvPay,
      @NonNull TextView tvPhone, @NonNull TextView tvPriceSave, @NonNull TextView tvSetAddress,
      @NonNull View view, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clBottom = clBottom;
    this.edtMessage = edtMessage;
    this.ivGoods = ivGoods;
    this.ivLocation = ivLocation;
    this.mainToolbar = mainToolbar;
    this.numberView = numberView;
    this.priceView = priceView;
    this.priceView1 = priceView1;
    this.priceViewGoods = priceViewGoods;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView20 = textView20;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView32 = textView32;
    this.textView35 = textView35;
    this.textView351 = textView351;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.tvAddress = tvAddress;
    this.tvConvertAdd = tvConvertAdd;
    this.tvConvertDiamond = tvConvertDiamond;
    this.tvDiamond = tvDiamond;
    this.tvDiamondReward = tvDiamondReward;
    this.tvFreight = tvFreight;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSpecs = tvGoodsSpecs;
    this.tvLogistics = tvLogistics;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvPriceSave = tvPriceSave;
    this.tvSetAddress = tvSetAddress;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the same root instance on every call, the view bind received, with no further lookup.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called
   * directly when it is true.
   */
  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes become LayoutParams suited to it, but always
    // with attach false, so the view returned is the layout's own root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    // The root is added before bind runs, so if a required view is missing the exception is thrown
    // with the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree came from activity_buy, whether inflated here or elsewhere. Each
   * lookup sets id before calling findViewById, so a null result breaks out with id still holding
   * that ID. The lookups run in a fixed order: if tv_pay and view2 were both absent, the message
   * would name tv_pay, the earlier one.
   */
  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // The labelled block is left either by return, when all lookups succeed, or by break, so the
    // code after it runs only for a missing view.
    missingId: {
      id = R.id.cl_address;
      // findViewById searches rootView and its descendants, and the result is assigned straight to
      // the declared type; a view found under this ID but of another class throws
      // ClassCastException here rather than the NullPointerException below.
      ConstraintLayout clAddress = rootView.findViewById(id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.edt_message;
      EditText edtMessage = rootView.findViewById(id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ShapeableImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.number_view;
      NumberView numberView = rootView.findViewById(id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceTextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.price_view1;
      PriceTextView priceView1 = rootView.findViewById(id);
      if (priceView1 == null) {
        break missingId;
      }

      id = R.id.price_view_goods;
      PriceTextView priceViewGoods = rootView.findViewById(id);
      if (priceViewGoods == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView351;
      TextView textView351 = rootView.findViewById(id);
      if (textView351 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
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

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_reward;
      TextView tvDiamondReward = rootView.findViewById(id);
      if (tvDiamondReward == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_specs;
      TextView tvGoodsSpecs = rootView.findViewById(id);
      if (tvGoodsSpecs == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView tvLogistics = rootView.findViewById(id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_price_save;
      TextView tvPriceSave = rootView.findViewById(id);
      if (tvPriceSave == null) {
        break missingId;
      }

      id = R.id.tv_set_address;
      TextView tvSetAddress = rootView.findViewById(id);
      if (tvSetAddress == null) {
        break missingId;
      }

      // The three plain View lookups accept any widget class, so they can fail only when the ID is
      // absent, never by a cast.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null. The cast requires the root to be a
      // LinearLayoutCompat, so a root of another type passes all lookups and then throws
      // ClassCastException here. The argument order must match the constructor's parameters
      // exactly: many share the type TextView, so a swap would compile but store views in the
      // wrong fields.
      return new ActivityBuyBinding((LinearLayoutCompat) rootView, clAddress, clBottom, edtMessage,
          ivGoods, ivLocation, mainToolbar, numberView, priceView, priceView1, priceViewGoods,
          textView13, textView14, textView20, textView26, textView27, textView32, textView35,
          textView351, textView37, textView38, tvAddress, tvConvertAdd, tvConvertDiamond, tvDiamond,
          tvDiamondReward, tvFreight, tvGoodsName, tvGoodsSpecs, tvLogistics, tvName, tvPay,
          tvPhone, tvPriceSave, tvSetAddress, view, view1, view2);
    }
    // getResourceName turns the int ID back into its package:type/entry name, for example one
    // ending in id/tv_pay, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, such as the prefix then the
    // package:id/tv_pay string; it is thrown as a NullPointerException, so it reaches any handler
    // for that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
