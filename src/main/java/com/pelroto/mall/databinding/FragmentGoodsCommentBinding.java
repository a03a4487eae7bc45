/*
 * Binds the fragment_goods_comment layout to typed fields: a FrameLayout root, a RecyclerView and
 * a SmartRefreshLayout. The inflate overloads inflate the layout and hand it to bind. bind looks
 * up recycler and then refresh_view, and either builds the binding or throws naming the missing
 * id. Its fields and bind steps match the convert and home-category bindings, but it inflates its
 * own layout.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <br> ClassName:   FragmentGoodsCommentBinding
 */
public final class FragmentGoodsCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private FragmentGoodsCommentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root without parent layout params; the caller must place it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is left to the code below, so a null
    // parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_goods_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // recycler is looked up first, so if both views are missing, recycler is the one named.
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

      // Requires the passed view to be the layout's FrameLayout root; otherwise the cast throws
      // ClassCastException.
      return new FragmentGoodsCommentBinding((FrameLayout) rootView, recycler, refreshView);
    }
    // id holds whichever lookup broke out of the block, and its full resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
