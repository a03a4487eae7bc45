/*
 * Inflates R.layout.activity_convert, whose root must be a ConstraintLayout, and exposes nine
 * views from it. These are an AdjustImageView from the base library, a FragmentContainerView, two
 * ImageViews, four TextViews and a plain View. inflate creates the tree and passes it to bind,
 * which checks the nine ids in turn and constructs the binding only when every one is present. The
 * object holds no state beyond these final references.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;

/**
 * 兑换鑽石
 */
public final class ActivityConvertBinding implements ViewBinding {
  /**
   * getRoot() returns this as a ConstraintLayout, so callers can use ConstraintLayout methods
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AdjustImageView from com.pelroto.baselibrary.widget. A view of another class at this id fails
   * the cast in bind.
   */
  @NonNull
  public final AdjustImageView adjustImageView;

  /**
   * The binding only references this container; placing fragments into it is left to the caller.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView tvDiamond;

  /**
   * Declared as View, so the lookup accepts any view class at R.id.viewDiamond.
   */
  @NonNull
  public final View viewDiamond;

  /**
   * The parameter order matches the lookup order in bind.
   */
  private ActivityConvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustImageView adjustImageView, @NonNull FragmentContainerView container,
      @NonNull ImageView imageView20, @NonNull ImageView ivBack, @NonNull TextView textView56,
      @NonNull TextView textView58, @NonNull TextView textView59, @NonNull TextView tvDiamond,
      @NonNull View viewDiamond) {
    this.rootView = rootView;
    this.adjustImageView = adjustImageView;
    this.container = container;
    this.imageView20 = imageView20;
    this.ivBack = ivBack;
    this.textView56 = textView56;
    this.textView58 = textView58;
    this.textView59 = textView59;
    this.tvDiamond = tvDiamond;
    this.viewDiamond = viewDiamond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the inflated root, not the parent, which is why attachToRoot stays false even
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_convert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if R.id.iv_back is absent, adjustImageView, container and imageView20 are found
    // first. id then ends as R.id.iv_back, and the five later lookups are skipped.
    missingId: {
      id = R.id.adjustImageView;
      AdjustImageView adjustImageView = rootView.findViewById(id);
      if (adjustImageView == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = rootView.findViewById(id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = rootView.findViewById(id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.viewDiamond;
      View viewDiamond = rootView.findViewById(id);
      if (viewDiamond == null) {
        break missingId;
      }

      return new ActivityConvertBinding((ConstraintLayout) rootView, adjustImageView, container,
          imageView20, ivBack, textView56, textView58, textView59, tvDiamond, viewDiamond);
    }
    // Resolves the id recorded at the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
