/*
 * Exposes the views of the view_poster layout as public final fields: a FrameLayout root with
 * thirteen required children, including a PriceTextView, two AppCompatImageViews and an ImageView
 * for ivQR. inflate creates the tree from the layout and hands it to bind. bind resolves the
 * thirteen ids in a fixed order and builds the binding only when every one is present; otherwise
 * it throws, naming the first id it could not find. A caller can also call bind directly on a tree
 * it already holds, as long as that tree carries the same ids and view types.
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
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.pelroto.mall.widget.PriceTextView;

public final class ViewPosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed LinearLayoutCompat, so the layout view with the flBuyDiamond id must be
   * that class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat flBuyDiamond;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatImageView ivPortrait;

  /**
   * Unlike ivContent and ivPortrait, this field is a plain ImageView, so any ImageView subclass in
   * the layout fits here.
   */
  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final LinearLayoutCompat llDiamond;

  @NonNull
  public final PriceTextView priceTextView;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView tvBuyDiamond;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvShareMoney;

  private ViewPosterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat flBuyDiamond, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatImageView ivPortrait, @NonNull ImageView ivQR,
      @NonNull LinearLayoutCompat llDiamond, @NonNull PriceTextView priceTextView,
      @NonNull TextView textView54, @NonNull TextView tvBuyDiamond, @NonNull TextView tvDiamond,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNickname, @NonNull TextView tvSales,
      @NonNull TextView tvShareMoney) {
    this.rootView = rootView;
    this.flBuyDiamond = flBuyDiamond;
    this.ivContent = ivContent;
    this.ivPortrait = ivPortrait;
    this.ivQR = ivQR;
    this.llDiamond = llDiamond;
    this.priceTextView = priceTextView;
    this.textView54 = textView54;
    this.tvBuyDiamond = tvBuyDiamond;
    this.tvDiamond = tvDiamond;
    this.tvGoodsName = tvGoodsName;
    this.tvNickname = tvNickname;
    this.tvSales = tvSales;
    this.tvShareMoney = tvShareMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not turned into layout
    // params; the three-argument overload with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation needs the parent only for layout params; attaching waits for the check below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flBuyDiamond;
      LinearLayoutCompat flBuyDiamond = rootView.findViewById(id);
      if (flBuyDiamond == null) {
        break missingId;
      }

      id = R.id.ivContent;
      AppCompatImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      AppCompatImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivQR;
      ImageView ivQR = rootView.findViewById(id);
      if (ivQR == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      LinearLayoutCompat llDiamond = rootView.findViewById(id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      // The assignment casts to PriceTextView, so a view of another class under the priceTextView
      // id throws ClassCastException rather than reaching the break.
      PriceTextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = rootView.findViewById(id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.tvBuyDiamond;
      TextView tvBuyDiamond = rootView.findViewById(id);
      if (tvBuyDiamond == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tvShareMoney;
      TextView tvShareMoney = rootView.findViewById(id);
      if (tvShareMoney == null) {
        // tvShareMoney is the last lookup, so reaching the constructor call means none of the
        // thirteen broke out; if tvSales had been absent, id would hold R.id.tvSales and
        // tvShareMoney would go unchecked.
        break missingId;
      }

      return new ViewPosterBinding((FrameLayout) rootView, flBuyDiamond, ivContent, ivPortrait,
          ivQR, llDiamond, priceTextView, textView54, tvBuyDiamond, tvDiamond, tvGoodsName,
          tvNickname, tvSales, tvShareMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
