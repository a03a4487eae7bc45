/*
 * Wraps the view tree inflated from R.layout.fragment_profit_cash and exposes its root
 * LinearLayoutCompat and sixteen named child views as final public fields, so callers look each
 * view up only once. The one-argument inflate delegates to the three-argument one, which inflates
 * the layout, optionally attaches it, and passes the root to bind. bind finds every child by id in
 * a fixed order and either builds the binding or throws naming the first id it could not find.
 * After construction no field is reassigned, so a binding stays tied to the one tree it was built
 * from.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.pelroto.mall.widget.PriceTextView;

public final class FragmentProfitCashBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a LinearLayoutCompat rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider21;

  @NonNull
  public final View divider211;

  @NonNull
  public final View divider22;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat llPredictManager;

  @NonNull
  public final LinearLayoutCompat llPredictPromote;

  @NonNull
  public final LinearLayoutCompat llProfitManager;

  @NonNull
  public final LinearLayoutCompat llProfitPromote;

  /**
   * This is the only field of the app's own widget type; if the layout puts another view class
   * under this id, the assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final PriceTextView priceViewTotal;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvProfitManager;

  @NonNull
  public final TextView tvProfitManagerReckon;

  @NonNull
  public final TextView tvProfitPromote;

  @NonNull
  public final TextView tvProfitPromoteReckon;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check; the
   * constructor just stores the references.
   */
  private FragmentProfitCashBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider21,
      @NonNull View divider211, @NonNull View divider22,
      @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat llPredictManager,
      @NonNull LinearLayoutCompat llPredictPromote,
      @NonNull LinearLayoutCompat llProfitManager,
      @NonNull LinearLayoutCompat llProfitPromote,
      @NonNull PriceTextView priceViewTotal, @NonNull TextView textView84,
      @NonNull TextView textView86, @NonNull TextView tvOrder,
      @NonNull TextView tvProfitManager, @NonNull TextView tvProfitManagerReckon,
      @NonNull TextView tvProfitPromote, @NonNull TextView tvProfitPromoteReckon) {
    this.rootView = rootView;
    this.divider21 = divider21;
    this.divider211 = divider211;
    this.divider22 = divider22;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llPredictManager = llPredictManager;
    this.llPredictPromote = llPredictPromote;
    this.llProfitManager = llProfitManager;
    this.llProfitPromote = llProfitPromote;
    this.priceViewTotal = priceViewTotal;
    this.textView84 = textView84;
    this.textView86 = textView86;
    this.tvOrder = tvOrder;
    this.tvProfitManager = tvProfitManager;
    this.tvProfitManagerReckon = tvProfitManagerReckon;
    this.tvProfitPromote = tvProfitPromote;
    this.tvProfitPromoteReckon = tvProfitPromoteReckon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the exact view handed to bind; after the one-argument inflate it is detached, and
    // the caller must add it to a hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentProfitCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfitCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params from it, and attaching is done by hand below, so the inflated root, not the parent,
    // is what gets bound.
    View root = inflater.inflate(R.layout.fragment_profit_cash, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfitCashBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name exactly the
    // view that was absent.
    int id;
    // The labeled block is a single failure exit: any null lookup breaks to the error path, and
    // only a run where all sixteen lookups succeed reaches the return inside.
    missingId: {
      // findViewById searches rootView and its descendants. Lookups follow declaration order, so
      // when several ids are missing only the earliest, here possibly divider21, is reported.
      id = R.id.divider21;
      View divider21 = rootView.findViewById(id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.divider211;
      View divider211 = rootView.findViewById(id);
      if (divider211 == null) {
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

      id = R.id.ll_predict_manager;
      LinearLayoutCompat llPredictManager = rootView.findViewById(id);
      if (llPredictManager == null) {
        break missingId;
      }

      id = R.id.ll_predict_promote;
      LinearLayoutCompat llPredictPromote = rootView.findViewById(id);
      if (llPredictPromote == null) {
        break missingId;
      }

      id = R.id.ll_profit_manager;
      LinearLayoutCompat llProfitManager = rootView.findViewById(id);
      if (llProfitManager == null) {
        break missingId;
      }

      id = R.id.ll_profit_promote;
      LinearLayoutCompat llProfitPromote = rootView.findViewById(id);
      if (llProfitPromote == null) {
        break missingId;
      }

      id = R.id.price_view_total;
      PriceTextView priceViewTotal = rootView.findViewById(id);
      if (priceViewTotal == null) {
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

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_profit_manager;
      TextView tvProfitManager = rootView.findViewById(id);
      if (tvProfitManager == null) {
        break missingId;
      }

      id = R.id.tv_profit_manager_reckon;
      TextView tvProfitManagerReckon = rootView.findViewById(id);
      if (tvProfitManagerReckon == null) {
        break missingId;
      }

      id = R.id.tv_profit_promote;
      TextView tvProfitPromote = rootView.findViewById(id);
      if (tvProfitPromote == null) {
        break missingId;
      }

      id = R.id.tv_profit_promote_reckon;
      TextView tvProfitPromoteReckon = rootView.findViewById(id);
      if (tvProfitPromoteReckon == null) {
        break missingId;
      }

      // Assumes the layout's top element is a LinearLayoutCompat; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentProfitCashBinding((LinearLayoutCompat) rootView, divider21, divider211,
          divider22, linearLayoutCompat, llPredictManager, llPredictPromote, llProfitManager,
          llProfitPromote, priceViewTotal, textView84, textView86, tvOrder, tvProfitManager,
          tvProfitManagerReckon, tvProfitPromote, tvProfitPromoteReckon);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never hand back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
