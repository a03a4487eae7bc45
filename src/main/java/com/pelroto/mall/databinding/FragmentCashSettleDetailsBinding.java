package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View handles for R.layout.fragment_cash_settle_details. */
public final class FragmentCashSettleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTab;

  private FragmentCashSettleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDate, @NonNull ImageView ivDateArrow, @NonNull LinearLayout llDate,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshView,
      @NonNull TextView tvDate, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivDate = ivDate;
    this.ivDateArrow = ivDateArrow;
    this.llDate = llDate;
    this.recycler = recycler;
    this.refreshView = refreshView;
    this.tvDate = tvDate;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashSettleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashSettleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cash_settle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashSettleDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_date_arrow;
      ImageView ivDateArrow = rootView.findViewById(id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      return new FragmentCashSettleDetailsBinding((LinearLayout) rootView, ivDate, ivDateArrow,
          llDate, recycler, refreshView, tvDate, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
