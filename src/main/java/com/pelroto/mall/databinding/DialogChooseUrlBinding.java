/*
 * Turns the dialog_choose_url layout into an object holding five TextViews found by id under a
 * FrameLayout root. The inflate overloads create the tree and pass it to bind, which checks the
 * views in a fixed order and returns a binding only when all five are present. The root is typed
 * FrameLayout, so callers get it from getRoot without casting.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class DialogChooseUrlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvPro;

  private DialogChooseUrlBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBate,
      @NonNull TextView tvCancel, @NonNull TextView tvDev, @NonNull TextView tvPre,
      @NonNull TextView tvPro) {
    this.rootView = rootView;
    this.tvBate = tvBate;
    this.tvCancel = tvCancel;
    this.tvDev = tvDev;
    this.tvPre = tvPre;
    this.tvPro = tvPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is the layout's own view. A
    // non-null parent only shapes its layout params, and attaching is done by addView.
    View root = inflater.inflate(R.layout.dialog_choose_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check skips the constructor and falls through to the throw, with id left at
    // the view that failed. tv_bate is checked first, so it is the one named if every view is
    // missing.
    missingId: {
      id = R.id.tv_bate;
      TextView tvBate = rootView.findViewById(id);
      if (tvBate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dev;
      TextView tvDev = rootView.findViewById(id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      return new DialogChooseUrlBinding((FrameLayout) rootView, tvBate, tvCancel, tvDev, tvPre,
          tvPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
