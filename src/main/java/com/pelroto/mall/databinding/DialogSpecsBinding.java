/*
 * Binds the dialog_specs layout, holding fourteen required views found by id under a FrameLayout
 * root. They include two ConstraintLayouts, image views, a RecyclerView, TextViews, and the app's
 * own NumberView and two PriceTextViews. inflate builds the view tree without attaching it and
 * passes it to bind, and bind may also be called on a tree inflated elsewhere. Every field is
 * final and set once in the private constructor, so an instance always holds the views found at
 * bind time.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.mall.R;
import com.pelroto.mall.widget.NumberView;
import com.pelroto.mall.widget.PriceTextView;

public final class DialogSpecsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final ConstraintLayout clPrice;

  /**
   * Typed as AppCompatImageView here, while the main notice and refund reason bindings take
   * iv_close as a plain ImageView; the cast in bind needs the view in this layout to be an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivGoods;

  /**
   * A widget class from this app; bind only casts the found view to it and does not configure it.
   */
  @NonNull
  public final NumberView numberView;

  @NonNull
  public final PriceTextView priceView;

  /**
   * A second PriceTextView with its own id, price_view1; bind treats it exactly like priceView.
   */
  @NonNull
  public final PriceTextView priceView1;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamond1;

  @NonNull
  public final TextView tvSpecs;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTo1;

  private DialogSpecsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clDiamond, @NonNull ConstraintLayout clPrice,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivGoods,
      @NonNull NumberView numberView, @NonNull PriceTextView priceView,
      @NonNull PriceTextView priceView1, @NonNull RecyclerView recycler, @NonNull TextView tvBuy,
      @NonNull TextView tvDiamond, @NonNull TextView tvDiamond1, @NonNull TextView tvSpecs,
      @NonNull TextView tvTo, @NonNull TextView tvTo1) {
    this.rootView = rootView;
    this.clDiamond = clDiamond;
    this.clPrice = clPrice;
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.numberView = numberView;
    this.priceView = priceView;
    this.priceView1 = priceView1;
    this.recycler = recycler;
    this.tvBuy = tvBuy;
    this.tvDiamond = tvDiamond;
    this.tvDiamond1 = tvDiamond1;
    this.tvSpecs = tvSpecs;
    this.tvTo = tvTo;
    this.tvTo1 = tvTo1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, no attaching.
   */
  @NonNull
  public static DialogSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind then needs to be a
    // FrameLayout.
    View root = inflater.inflate(R.layout.dialog_specs, parent, false);
    // Attaching is done by hand here; a null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's id.
    int id;
    // Fourteen lookups run in field order; each failure jumps past the constructor call to the
    // exception code below.
    missingId: {
      id = R.id.cl_diamond;
      ConstraintLayout clDiamond = (ConstraintLayout) rootView.findViewById(id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.cl_price;
      ConstraintLayout clPrice = (ConstraintLayout) rootView.findViewById(id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      // ShapeableImageView comes from the Material Components library; a view of another class
      // under iv_goods throws ClassCastException rather than the missing-view error.
      ShapeableImageView ivGoods = (ShapeableImageView) rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.number_view;
      NumberView numberView = (NumberView) rootView.findViewById(id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceTextView priceView = (PriceTextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.price_view1;
      PriceTextView priceView1 = (PriceTextView) rootView.findViewById(id);
      if (priceView1 == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Only the RecyclerView is found here; its adapter and layout manager are not set by this
      // class.
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = (TextView) rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = (TextView) rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond1;
      TextView tvDiamond1 = (TextView) rootView.findViewById(id);
      if (tvDiamond1 == null) {
        break missingId;
      }

      id = R.id.tv_specs;
      TextView tvSpecs = (TextView) rootView.findViewById(id);
      if (tvSpecs == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = (TextView) rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to1;
      TextView tvTo1 = (TextView) rootView.findViewById(id);
      if (tvTo1 == null) {
        break missingId;
      }

      // Reached only if all fourteen views exist; the root cast throws ClassCastException for a
      // non-FrameLayout root.
      return new DialogSpecsBinding((FrameLayout) rootView, clDiamond, clPrice, ivClose, ivGoods,
          numberView, priceView, priceView1, recycler, tvBuy, tvDiamond, tvDiamond1, tvSpecs, tvTo,
          tvTo1);
    }
    // getResourceName maps the last tried id to its package:id/name string, for example
    // package:id/tv_to1 if only tv_to1 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
