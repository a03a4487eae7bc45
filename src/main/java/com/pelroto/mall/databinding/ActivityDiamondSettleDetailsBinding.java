/*
 * Inflates R.layout.activity_diamond_settle_details and binds three views under its
 * LinearLayoutCompat root: a FragmentContainerView, a MainToolbar from the base library and a
 * Material TabLayout. Both inflate overloads funnel into bind, which fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelroto.baselibrary.widget.MainToolbar;
import com.pelroto.mall.R;

/**
 * The binding attaches no listeners, so any link between tabLayout and container has to be made by
 * the caller.
 */
public final class ActivityDiamondSettleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * The view at R.id.mainToolbar must be a MainToolbar instance, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityDiamondSettleDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView container, @NonNull MainToolbar mainToolbar,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.mainToolbar = mainToolbar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondSettleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondSettleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the method gets back the layout root itself. The parent's type
    // is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_diamond_settle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondSettleDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in the order container, mainToolbar, tab_layout. A missing toolbar
    // leaves id at R.id.mainToolbar, and tab_layout is never looked up.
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

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityDiamondSettleDetailsBinding((LinearLayoutCompat) rootView, container,
          mainToolbar, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
