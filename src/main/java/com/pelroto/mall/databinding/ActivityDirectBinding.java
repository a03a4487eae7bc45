/*
 * Gives the direct screen typed access to its FrameLayout container and its material TabLayout.
 * Both inflate overloads route through bind, which resolves container and then tab_layout by id
 * and throws naming the first id not found, so callers can use both fields without null checks.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelroto.mall.R;

/** View handles for R.layout.activity_direct. */
public final class ActivityDirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityDirectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_direct, parent, false);
    // When true, the root is added to parent once here, after being inflated unattached; parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic findViewById result is cast to TabLayout on assignment, so a different class
      // at tab_layout throws ClassCastException rather than the missing-view error.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ActivityDirectBinding((LinearLayout) rootView, container, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
