/*
 * Gives typed access to the views of the activity_real_success layout, so callers need not look
 * each one up themselves. Callers get an instance only through inflate or bind. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind finds each required child
 * by ID, throws as soon as one is absent, and otherwise hands all fourteen views to the private
 * constructor. The object holds only these final references, so it stays tied to the one tree it
 * was built from.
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

public final class ActivityRealSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts it to ConstraintLayout only after
   * every child lookup has succeeded, so a root of another class fails with ClassCastException at
   * that point rather than earlier.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null because bind builds an instance only when each lookup has
   * returned a view. The references are set once in the constructor and never reassigned.
   */
  @NonNull
  public final AdjustImageView adjustImageView5;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView textView81;

  /**
   * Private, so each instance has passed bind's checks; the constructor only stores what it is
   * given.
   */
  private ActivityRealSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustImageView adjustImageView5, @NonNull View divider12, @NonNull View divider13,
      @NonNull View divider14, @NonNull ImageView imageView30, @NonNull ImageView ivBack,
      @NonNull TextView textView73, @NonNull TextView textView75, @NonNull TextView textView76,
      @NonNull TextView textView77, @NonNull TextView textView78, @NonNull TextView textView79,
      @NonNull TextView textView80, @NonNull TextView textView81) {
    this.rootView = rootView;
    this.adjustImageView5 = adjustImageView5;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.imageView30 = imageView30;
    this.ivBack = ivBack;
    this.textView73 = textView73;
    this.textView75 = textView75;
    this.textView76 = textView76;
    this.textView77 = textView77;
    this.textView78 = textView78;
    this.textView79 = textView79;
    this.textView80 = textView80;
    this.textView81 = textView81;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The tree is built standalone, with no parent to turn the root
   * element's layout attributes into LayoutParams, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityRealSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root and not the
    // parent. A given parent only supplies the root's LayoutParams, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_real_success, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, it still holds the ID that was not found. Example: if
    // adjustImageView5 and divider12 are found but divider13 is not, the break leaves id equal to
    // R.id.divider13, the remaining lookups are skipped, and the exception names that ID.
    missingId: {
      id = R.id.adjustImageView5;
      // If a view with this ID is of another class, the cast throws ClassCastException here
      // instead of the missing-view error.
      AdjustImageView adjustImageView5 = (AdjustImageView) rootView.findViewById(id);
      if (adjustImageView5 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = rootView.findViewById(id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = rootView.findViewById(id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = rootView.findViewById(id);
      if (divider14 == null) {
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

      id = R.id.textView75;
      TextView textView75 = (TextView) rootView.findViewById(id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = (TextView) rootView.findViewById(id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = (TextView) rootView.findViewById(id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = (TextView) rootView.findViewById(id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = (TextView) rootView.findViewById(id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView textView80 = (TextView) rootView.findViewById(id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = (TextView) rootView.findViewById(id);
      if (textView81 == null) {
        break missingId;
      }

      return new ActivityRealSuccessBinding((ConstraintLayout) rootView, adjustImageView5, divider12,
          divider13, divider14, imageView30, ivBack, textView73, textView75, textView76, textView77,
          textView78, textView79, textView80, textView81);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable. An ID unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
