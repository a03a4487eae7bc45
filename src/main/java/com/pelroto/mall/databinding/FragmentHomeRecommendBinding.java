/*
 * Binds the fragment_home_recommend layout to typed fields: a FrameLayout root, ivBackTop,
 * ivVipOpen (an AdjustImageView), a RecyclerView and a SmartRefreshLayout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves all four children in order and
 * returns the binding only when each is present; otherwise it throws with the first missing id's
 * resource name.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <br> ClassName:   FragmentHomeRecommendBinding
 */
public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackTop;

  @NonNull
  public final AdjustImageView ivVipOpen;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private FragmentHomeRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBackTop, @NonNull AdjustImageView ivVipOpen,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.ivBackTop = ivBackTop;
    this.ivVipOpen = ivVipOpen;
    this.recycler = recycler;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent generate layout params, while attaching
    // is deferred to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order is ivBackTop, ivVipOpen, recycler, refresh_view. The first two ids are
      // camel case while the others use underscores, and each must match the layout exactly.
      id = R.id.ivBackTop;
      AppCompatImageView ivBackTop = rootView.findViewById(id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.ivVipOpen;
      AdjustImageView ivVipOpen = rootView.findViewById(id);
      if (ivVipOpen == null) {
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

      // All four lookups succeeded here. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new FragmentHomeRecommendBinding((FrameLayout) rootView, ivBackTop, ivVipOpen,
          recycler, refreshView);
    }
    // For example, if ivVipOpen is absent, the ivBackTop lookup succeeded, id stays at
    // R.id.ivVipOpen, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
