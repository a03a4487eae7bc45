/*
 * Binds the fragment_main_home layout to typed fields: a FrameLayout root plus five children,
 * namely container (a FragmentContainerView), ivCategory, ivPortrait (a ShapeableImageView), a
 * RecyclerView and tvSearch. Both inflate overloads inflate the layout and pass it to bind. bind
 * resolves the children in order and builds the binding only when every one is found. A missing
 * child raises a NullPointerException naming the first absent id, so layout and binding must keep
 * the same ids and view types.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.mall.R;

/**
 * <br> ClassName:   FragmentMainHomeBinding
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSearch;

  private FragmentMainHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView container, @NonNull ImageView ivCategory,
      @NonNull ShapeableImageView ivPortrait, @NonNull RecyclerView recycler,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.container = container;
    this.ivCategory = ivCategory;
    this.ivPortrait = ivPortrait;
    this.recycler = recycler;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent generates layout params, but attaching is left to the addView below, which throws
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is container, iv_category, iv_portrait, recycler, tv_search. If, for example,
      // only iv_portrait and tv_search are missing, iv_portrait is reported.
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = rootView.findViewById(id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      // The view behind iv_portrait must be a ShapeableImageView; this assignment needs no cast,
      // so a mismatched type in the layout surfaces as ClassCastException during the lookup.
      ShapeableImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root element must be one.
      return new FragmentMainHomeBinding((FrameLayout) rootView, container, ivCategory, ivPortrait,
          recycler, tvSearch);
    }
    // If only tv_search is missing, the four earlier lookups succeed and the message names
    // tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
