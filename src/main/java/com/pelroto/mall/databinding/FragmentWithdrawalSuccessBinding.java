/*
 * Wraps a fragment_withdrawal_success view tree in an object with typed, final references to seven
 * of its child views plus the root. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind looks up each child by id in a fixed order and either returns a
 * fully filled instance or throws, naming the first id it could not find. Nothing here sets text
 * or listeners; callers fill the views through the fields.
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

public final class FragmentWithdrawalSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider18;

  @NonNull
  public final View divider20;

  @NonNull
  public final PriceTextView priceView;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the fields never change afterwards.
   */
  private FragmentWithdrawalSuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider18, @NonNull View divider20, @NonNull PriceTextView priceView,
      @NonNull TextView textView30, @NonNull TextView tvOrder, @NonNull TextView tvRecord,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider18 = divider18;
    this.divider20 = divider20;
    this.priceView = priceView;
    this.textView30 = textView30;
    this.tvOrder = tvOrder;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have
    // no container to turn them into layout params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by hand below, so bind gets the layout's
    // own root rather than the parent that inflate returns when it attaches. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_withdrawal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.divider18;
      // Typed as plain View, as is divider20, so any view class under this id satisfies bind; only
      // the id has to match.
      View divider18 = rootView.findViewById(id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = rootView.findViewById(id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceTextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type throws ClassCastException here.
      return new FragmentWithdrawalSuccessBinding((LinearLayoutCompat) rootView, divider18,
          divider20, priceView, textView30, tvOrder, tvRecord, tvTime);
    }
    // Reached only through a break, with id still holding the failed lookup. Example: if tv_order
    // is absent, the four earlier lookups succeed, id is R.id.tv_order, and the message names that
    // resource; tv_record and tv_time are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
