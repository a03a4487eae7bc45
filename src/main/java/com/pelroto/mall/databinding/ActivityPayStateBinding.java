/*
 * Binds the views of the activity_pay_state layout to final fields; the layout's root must be a
 * ConstraintLayout. inflate inflates that layout and passes the root to bind. bind looks up six
 * views by id in turn and either builds the binding or throws, naming the first id it could not
 * find.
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

public final class ActivityPayStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AdjustImageView is a project widget, and bind casts the found view to it, so the layout must
   * declare that class or a subclass at this id.
   */
  @NonNull
  public final AdjustImageView adjustImageView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvState;

  private ActivityPayStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustImageView adjustImageView2, @NonNull ImageView ivBack,
      @NonNull ImageView ivState, @NonNull TextView tvAction, @NonNull TextView tvDesc,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.adjustImageView2 = adjustImageView2;
    this.ivBack = ivBack;
    this.ivState = ivState;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only shapes layout params during inflation. The root is attached by
   * addView only when attachToParent is true, and then the parent must be non-null.
   */
  @NonNull
  public static ActivityPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayStateBinding bind(@NonNull View rootView) {
    // The first missing view's id is reported in the exception below.
    int id;
    // id is updated before each lookup, so when a view is missing the break leaves id on that
    // view. For example, with adjustImageView2 and iv_back found but iv_state absent, the message
    // names iv_state and tv_action is never looked up.
    missingId: {
      id = R.id.adjustImageView2;
      AdjustImageView adjustImageView2 = (AdjustImageView) rootView.findViewById(id);
      if (adjustImageView2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = (ImageView) rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six views were found.
      return new ActivityPayStateBinding((ConstraintLayout) rootView, adjustImageView2, ivBack,
          ivState, tvAction, tvDesc, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
