/*
 * Binds the fragment_direct layout to typed fields: an android.widget.LinearLayout root, plus
 * llRowName (a LinearLayoutCompat), a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the three children in
 * order and returns a binding with every field non-null, or throws naming the first id it could
 * not find.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <br> ClassName:   FragmentDirectBinding
 */
public final class FragmentDirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llRowName;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private FragmentDirectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llRowName, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.llRowName = llRowName;
    this.recycler = recycler;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the inflater never attaches. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is ll_row_name, recycler, refresh_view; if several are missing, the earliest one
      // in this order is reported.
      id = R.id.ll_row_name;
      LinearLayoutCompat llRowName = rootView.findViewById(id);
      if (llRowName == null) {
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

      // A root view of any other type than LinearLayout throws ClassCastException here.
      return new FragmentDirectBinding((LinearLayout) rootView, llRowName, recycler, refreshView);
    }
    // For example, with ll_row_name present and recycler absent, the message ends with recycler's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
