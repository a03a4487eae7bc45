/*
 * Binds the fragment_diamond_settle_manager layout to the same seven child fields, of the same
 * types, as the settle-buy binding, but inflates its own layout resource. The inflate overloads
 * inflate that layout and delegate to bind. bind looks up each required child in order and either
 * builds the binding or throws naming the first missing id. The two classes share no code, so a
 * change to one layout's ids must be matched in the bind of the class that inflates it.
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
 * <br> ClassName:   FragmentDiamondSettleManagerBinding
 */
public final class FragmentDiamondSettleManagerBinding implements ViewBinding {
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

  private FragmentDiamondSettleManagerBinding(@NonNull LinearLayoutCompat rootView,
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
  public static FragmentDiamondSettleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params. The caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondSettleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; this keeps layout params from the parent
    // while attaching is done manually below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diamond_settle_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiamondSettleManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run iv_date, iv_date_arrow, ll_date, recycler, refresh_view, tv_date, tv_tab.
      // findViewById searches the root and its descendants, so these views may sit at any depth.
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

      // Reached only when all seven lookups returned non-null, so every field of the binding is
      // non-null.
      return new FragmentDiamondSettleManagerBinding((LinearLayoutCompat) rootView, ivDate,
          ivDateArrow, llDate, recycler, refreshView, tvDate, tvTab);
    }
    // If, for example, recycler is missing, id still equals R.id.recycler, and its full resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
