/*
 * Gives typed access to the one child view of the activity_level_normal layout, tv_buy, alongside
 * the LinearLayout root. bind does the lookup and throws if the view is absent; the inflate
 * overloads inflate the layout and then call bind.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_level_normal. */
public final class ActivityLevelNormalBinding implements ViewBinding {
  /**
   * Root view, cast to LinearLayout in bind and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuy;

  private ActivityLevelNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps attaching under the caller's
    // control; a true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_level_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so that, if tv_buy is missing, the code after the block can name it in the
      // exception.
      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      // Building the binding is the only normal exit from bind.
      return new ActivityLevelNormalBinding((LinearLayout) rootView, tvBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
