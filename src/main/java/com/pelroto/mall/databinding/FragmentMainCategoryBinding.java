/*
 * Binds the fragment_main_category layout to typed fields: a FrameLayout root, a
 * FragmentContainerView named container and an image view named ivSearch. The inflate overloads
 * inflate the layout and delegate to bind. bind finds container and then ivSearch, and throws
 * naming the first that is missing. The binding only holds the container reference; any fragment
 * placed in it is managed by the caller, not by this class.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/**
 * <br> ClassName:   FragmentMainCategoryBinding
 */
public final class FragmentMainCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final AppCompatImageView ivSearch;

  private FragmentMainCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView container, @NonNull AppCompatImageView ivSearch) {
    this.rootView = rootView;
    this.container = container;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // container is checked before ivSearch; if both are missing, container is the id reported.
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // The view given to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMainCategoryBinding((FrameLayout) rootView, container, ivSearch);
    }
    // The id from the failed lookup is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
