/*
 * Binds the activity_category layout to four typed views: a FragmentContainerView, a MainToolbar,
 * a RecyclerView and a TabLayout, all under a LinearLayoutCompat root. The inflate methods load
 * R.layout.activity_category and pass the root to bind, which looks the views up in that order.
 * The binding is constructed only when all four are found; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelroto.baselibrary.widget.MainToolbar;
import com.pelroto.mall.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView container, @NonNull MainToolbar mainToolbar,
      @NonNull RecyclerView recycler, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.mainToolbar = mainToolbar;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // Left by return when every lookup succeeds and by break otherwise, so the lines after the
    // block run only when a view is missing, with id holding its ID.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Looked up as R.id.tabLayout, a different ID from the tab_layout used in the settle details
      // layout, so the two layouts cannot swap their tab views without changing this constant.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; each has a distinct type here, so a swap
      // would fail to compile rather than misassign fields.
      return new ActivityCategoryBinding((LinearLayoutCompat) rootView, container, mainToolbar,
          recycler, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
