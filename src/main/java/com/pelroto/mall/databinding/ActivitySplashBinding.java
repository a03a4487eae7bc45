/*
 * Binds the activity_splash layout's ConstraintLayout root and two children: an ImageView stored
 * as tvSkip and a TextView stored as tvTime. inflate builds the tree, optionally attaches it, and
 * delegates to bind. bind checks tvSkip before tvTime and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tvSkip;

  @NonNull
  public final TextView tvTime;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tvSkip,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually keeps the parent's layout
    // parameters while letting attachToParent decide attachment; true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The view with this id must be an ImageView or a subclass of it, since that is the declared
      // type of the local and the field.
      id = R.id.tvSkip;
      ImageView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Both children were found at this point; the cast then requires the root itself to be a
      // ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, tvSkip, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if tvSkip is absent, tvTime is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
