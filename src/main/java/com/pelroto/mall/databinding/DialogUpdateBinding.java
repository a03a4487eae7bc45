/*
 * Binds the dialog_update layout, holding eight required views found by id under a FrameLayout
 * root: a ConstraintLayout, a ProgressBar and six TextViews. inflate builds the tree detached,
 * attaching only on request, and always returns through bind. bind fills every final field at once
 * or throws NullPointerException naming the first missing id.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the camelCase id clUpdate, unlike the snake_case ids used for most other views
   * here.
   */
  @NonNull
  public final ConstraintLayout clUpdate;

  /**
   * Also uses a camelCase id, progressBar; bind only finds it and leaves its progress untouched.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * tv_update1 is a separate id from tv_update, each with its own required lookup.
   */
  @NonNull
  public final TextView tvUpdate1;

  private DialogUpdateBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clUpdate,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvLoading, @NonNull TextView tvTitle, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdate1) {
    this.rootView = rootView;
    this.clUpdate = clUpdate;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdate1 = tvUpdate1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's id.
    int id;
    // Ids are checked as declared, mixing camelCase (clUpdate, progressBar, tvCancel) with
    // snake_case (tv_content and the rest). Renaming an id in the layout needs the matching R.id
    // here.
    missingId: {
      id = R.id.clUpdate;
      ConstraintLayout clUpdate = (ConstraintLayout) rootView.findViewById(id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = (TextView) rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update1;
      TextView tvUpdate1 = (TextView) rootView.findViewById(id);
      if (tvUpdate1 == null) {
        break missingId;
      }

      // Reached only when all eight views are found; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new DialogUpdateBinding((FrameLayout) rootView, clUpdate, progressBar, tvCancel,
          tvContent, tvLoading, tvTitle, tvUpdate, tvUpdate1);
    }
    // For a missing tvCancel the message ends with the resource name package:id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
