/*
 * Wraps the activity_search layout so callers get its root LinearLayout and four child views as
 * typed, non-null fields. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each child id under that root in a fixed order, and either builds the binding or
 * throws. Each instance holds views from exactly one inflated tree, and its fields are final.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull AppCompatEditText editSearch,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.container = container;
    this.editSearch = editSearch;
    this.ivBack = ivBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout parameters from the
    // parent while leaving attachment to the explicit addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit_search;
      AppCompatEditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when all four
      // children were found.
      return new ActivitySearchBinding((LinearLayout) rootView, container, editSearch, ivBack,
          tvSearch);
    }
    // getResourceName turns the int id back into its full package:type/entry name, so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
