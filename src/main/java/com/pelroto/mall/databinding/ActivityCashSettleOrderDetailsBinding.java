/*
 * Binds the activity_cash_settle_order_details layout to the same pair of views as the settle
 * order binding, a RecyclerView and a SmartRefreshLayout, but reads them from its own layout
 * resource. The inflate methods load R.layout.activity_cash_settle_order_details and hand the root
 * to bind. bind checks recycler, then refresh_view, and builds the binding only when both exist,
 * otherwise throwing a NullPointerException with the missing ID's name.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCashSettleOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private ActivityCashSettleOrderDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashSettleOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashSettleOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cash_settle_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id first, so after a break the thrown message names that ID; with
   * both views absent it names recycler, the first checked.
   */
  @NonNull
  public static ActivityCashSettleOrderDetailsBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if rootView is
      // not a LinearLayoutCompat.
      return new ActivityCashSettleOrderDetailsBinding((LinearLayoutCompat) rootView, recycler,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
