/*
 * Binds the six views of the activity_real_failed layout, rooted in a ConstraintLayout, to final
 * fields. inflate inflates that layout and passes the root to bind. bind looks each view up by id
 * in a fixed order and throws, naming the first missing id; otherwise it builds the binding.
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

import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;

public final class ActivityRealFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AdjustImageView is a project widget. The cast in bind requires the view at this id to be one
   * or a subclass.
   */
  @NonNull
  public final AdjustImageView adjustImageView5;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView tvReason;

  private ActivityRealFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustImageView adjustImageView5, @NonNull ImageView imageView30,
      @NonNull ImageView ivBack, @NonNull TextView textView73, @NonNull TextView textView74,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.adjustImageView5 = adjustImageView5;
    this.imageView30 = imageView30;
    this.ivBack = ivBack;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With attachToParent true the root is added by addView, so a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_real_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealFailedBinding bind(@NonNull View rootView) {
    // The first missing view's id is reported in the exception below.
    int id;
    // Lookups run from adjustImageView5 to tv_reason, and id is set before each one. If tv_reason
    // alone is missing, five views are found first and the message names tv_reason.
    missingId: {
      id = R.id.adjustImageView5;
      AdjustImageView adjustImageView5 = (AdjustImageView) rootView.findViewById(id);
      if (adjustImageView5 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = (ImageView) rootView.findViewById(id);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = (TextView) rootView.findViewById(id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = (TextView) rootView.findViewById(id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = (TextView) rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityRealFailedBinding((ConstraintLayout) rootView, adjustImageView5,
          imageView30, ivBack, textView73, textView74, tvReason);
    }
    // Reached only by a break, so id holds the failing lookup. getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
