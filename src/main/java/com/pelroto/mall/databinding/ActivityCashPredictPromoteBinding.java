/*
 * Binds the activity_cash_predict_promote layout, whose root is a LinearLayoutCompat, to two typed
 * fields: a FragmentContainerView and a MainToolbar. The inflate methods load
 * R.layout.activity_cash_predict_promote and pass the root to bind. bind looks up container, then
 * mainToolbar, and constructs the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first ID not found.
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

import com.pelroto.baselibrary.widget.MainToolbar;
import com.pelroto.mall.R;

public final class ActivityCashPredictPromoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final MainToolbar mainToolbar;

  /**
   * Private, so instances come only from bind, with both views already checked to be non-null.
   */
  private ActivityCashPredictPromoteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView container, @NonNull MainToolbar mainToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashPredictPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashPredictPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the returned root is this
    // layout's own root; parent supplies only layout parameters and, if attachToParent is true,
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_cash_predict_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashPredictPromoteBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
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

      return new ActivityCashPredictPromoteBinding((LinearLayoutCompat) rootView, container,
          mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
