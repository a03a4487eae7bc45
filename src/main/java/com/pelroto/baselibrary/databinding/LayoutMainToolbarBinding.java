/*
 * Binds the views of the toolbar layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and stops at the first one missing.
 * The private constructor only stores what bind found. Every field is final, so a binding holds
 * the views of one inflated tree.
 */
package com.pelroto.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.R;

/**
 * Binds R.layout.layout_main_toolbar. The root view carries the id rootView, so it is also the
 * public field rootView; the private root field is therefore named rootView_.
 */
public final class LayoutMainToolbarBinding implements ViewBinding {
  /**
   * getRoot returns this; bind passes the same root object for both rootView_ and rootView, so the
   * two fields point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivBarLeft;

  @NonNull
  public final ImageView ivBarRight;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBarLeft;

  @NonNull
  public final TextView tvBarRight;

  @NonNull
  public final TextView tvBarSubtitle;

  @NonNull
  public final TextView tvBarTitle;

  private LayoutMainToolbarBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivBarLeft, @NonNull ImageView ivBarRight,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvBarLeft,
      @NonNull TextView tvBarRight, @NonNull TextView tvBarSubtitle,
      @NonNull TextView tvBarTitle) {
    this.rootView_ = rootView_;
    this.ivBarLeft = ivBarLeft;
    this.ivBarRight = ivBarRight;
    this.rootView = rootView;
    this.tvBarLeft = tvBarLeft;
    this.tvBarRight = tvBarRight;
    this.tvBarSubtitle = tvBarSubtitle;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; the add happens below.
    View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return, so the code after it runs only when a
    // lookup came back null, with id still holding that lookup's id.
    missingId: {
      id = R.id.ivBarLeft;
      ImageView ivBarLeft = rootView.findViewById(id);
      if (ivBarLeft == null) {
        break missingId;
      }

      // The cast to ConstraintLayout below runs after these two image lookups, so a root of
      // another type gets past both before it throws ClassCastException.
      id = R.id.ivBarRight;
      ImageView ivBarRight = rootView.findViewById(id);
      if (ivBarRight == null) {
        break missingId;
      }

      // The root itself is the view with id rootView.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvBarLeft;
      TextView tvBarLeft = rootView.findViewById(id);
      if (tvBarLeft == null) {
        break missingId;
      }

      id = R.id.tvBarRight;
      TextView tvBarRight = rootView.findViewById(id);
      if (tvBarRight == null) {
        break missingId;
      }

      id = R.id.tvBarSubtitle;
      TextView tvBarSubtitle = rootView.findViewById(id);
      if (tvBarSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBarTitle;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      return new LayoutMainToolbarBinding((ConstraintLayout) rootView, ivBarLeft, ivBarRight,
          rootView_, tvBarLeft, tvBarRight, tvBarSubtitle, tvBarTitle);
    }
    // getResourceName gives the id's full name, in the form package:id/entry, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
