/*
 * Binds the fragment_convert layout to typed fields: a FrameLayout root, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads inflate the layout and hand the result to bind. bind
 * looks up each required child and either builds the binding or throws when a child is missing.
 * Callers holding an already inflated view can call bind directly.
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
 * <br> ClassName:   FragmentConvertBinding
 */
public final class FragmentConvertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private FragmentConvertBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshView) {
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
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can generate the root's layout params, but the inflater is told
    // not to attach. Attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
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

      // The cast assumes bind was given this layout's FrameLayout root; a view of another type
      // fails with ClassCastException here.
      return new FragmentConvertBinding((FrameLayout) rootView, recycler, refreshView);
    }
    // Only reached through a break. The message carries the full resource name, such as the one
    // for refresh_view when recycler was found but refresh_view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
