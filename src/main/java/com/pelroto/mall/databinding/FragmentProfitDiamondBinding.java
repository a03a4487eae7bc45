/*
 * Binds the view tree from R.layout.fragment_profit_diamond. It keeps the root LinearLayoutCompat
 * privately and exposes thirteen child views, including one ConstraintLayout and eight TextViews,
 * as final fields. Both inflate overloads end in bind, which resolves every child by id and
 * constructs the binding only when all of them exist. If any child is absent, bind throws with the
 * missing id's resource name.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class FragmentProfitDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as ConstraintLayout, so the layout element with id cl_predict must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clPredict;

  @NonNull
  public final View divider21;

  @NonNull
  public final View divider22;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat llProfitBuy;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvProfitReckon;

  @NonNull
  public final TextView tvProfitShop;

  @NonNull
  public final TextView tvProfitVip;

  @NonNull
  public final TextView tvTotal;

  /**
   * Reachable only from bind, which guarantees each argument is non-null before the call.
   */
  private FragmentProfitDiamondBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPredict, @NonNull View divider21, @NonNull View divider22,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat llProfitBuy,
      @NonNull TextView textView84, @NonNull TextView textView86, @NonNull TextView textView88,
      @NonNull TextView tvOrder, @NonNull TextView tvProfitReckon, @NonNull TextView tvProfitShop,
      @NonNull TextView tvProfitVip, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.clPredict = clPredict;
    this.divider21 = divider21;
    this.divider22 = divider22;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llProfitBuy = llProfitBuy;
    this.textView84 = textView84;
    this.textView86 = textView86;
    this.textView88 = textView88;
    this.tvOrder = tvOrder;
    this.tvProfitReckon = tvProfitReckon;
    this.tvProfitShop = tvProfitShop;
    this.tvProfitVip = tvProfitVip;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // The binding never replaces the root, so repeated calls return the same instance.
    return rootView;
  }

  @NonNull
  public static FragmentProfitDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfitDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the inflater is never asked to
    // attach, so the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_profit_diamond, parent, false);
    // Attaching by hand requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfitDiamondBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // Checks run in declaration order starting with cl_predict. When several ids are missing,
      // only the earliest one reaches the error message.
      id = R.id.cl_predict;
      ConstraintLayout clPredict = rootView.findViewById(id);
      if (clPredict == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = rootView.findViewById(id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.divider22;
      View divider22 = rootView.findViewById(id);
      if (divider22 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.ll_profit_buy;
      LinearLayoutCompat llProfitBuy = rootView.findViewById(id);
      if (llProfitBuy == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = rootView.findViewById(id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = rootView.findViewById(id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = rootView.findViewById(id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_profit_reckon;
      TextView tvProfitReckon = rootView.findViewById(id);
      if (tvProfitReckon == null) {
        break missingId;
      }

      id = R.id.tv_profit_shop;
      TextView tvProfitShop = rootView.findViewById(id);
      if (tvProfitShop == null) {
        break missingId;
      }

      id = R.id.tv_profit_vip;
      TextView tvProfitVip = rootView.findViewById(id);
      if (tvProfitVip == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Every local here has passed its null check. The cast on rootView is the one remaining way
      // this statement can fail.
      return new FragmentProfitDiamondBinding((LinearLayoutCompat) rootView, clPredict, divider21,
          divider22, linearLayoutCompat, llProfitBuy, textView84, textView86, textView88, tvOrder,
          tvProfitReckon, tvProfitShop, tvProfitVip, tvTotal);
    }
    // getResourceName maps the int id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, matching the null lookup that caused it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
