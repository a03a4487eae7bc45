/*
 * Binds the fragment_diamond_settle_buy layout, whose root is a LinearLayoutCompat, to seven typed
 * child references: two image views, llDate, a RecyclerView, a SmartRefreshLayout and two
 * TextViews. The inflate overloads inflate the layout and delegate to bind. bind resolves every
 * child in a fixed order and builds the binding only when all seven are found. Otherwise it throws
 * naming the first absent id, so a layout edit that drops or renames one of these ids surfaces at
 * bind time rather than as a later null.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <br> ClassName:   FragmentDiamondSettleBuyBinding
 */
public final class FragmentDiamondSettleBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDate;

  @NonNull
  public final AppCompatImageView ivDateArrow;

  @NonNull
  public final LinearLayoutCompat llDate;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTab;

  private FragmentDiamondSettleBuyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDate, @NonNull AppCompatImageView ivDateArrow,
      @NonNull LinearLayoutCompat llDate, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshView, @NonNull TextView tvDate, @NonNull TextView tvTab) {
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiamondSettleBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondSettleBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_diamond_settle_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiamondSettleBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order: iv_date, iv_date_arrow, ll_date, recycler, refresh_view,
      // tv_date, tv_tab. For example, if ll_date and tv_tab are both missing, ll_date is the one
      // reported, because lookup stops at the first failure.
      id = R.id.iv_date;
      AppCompatImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_date_arrow;
      AppCompatImageView ivDateArrow = rootView.findViewById(id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayoutCompat llDate = rootView.findViewById(id);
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

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new FragmentDiamondSettleBuyBinding((LinearLayoutCompat) rootView, ivDate, ivDateArrow,
          llDate, recycler, refreshView, tvDate, tvTab);
    }
    // id still holds the failing lookup, so if only tv_tab is missing, six lookups succeed and the
    // exception names tv_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
