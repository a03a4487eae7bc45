/*
 * Turns the dialog_convert_desc layout into an object holding its FrameLayout root and one view
 * found by id, typed only as View. The inflate overloads create the tree and delegate to bind, the
 * single place where the lookup and its failure happen.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class DialogConvertDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View viewClose;

  private DialogConvertDescBinding(@NonNull FrameLayout rootView, @NonNull View viewClose) {
    this.rootView = rootView;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView so the returned view
    // is the layout's root.
    View root = inflater.inflate(R.layout.dialog_convert_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.viewClose;
      View viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      // Reaching this return means the single lookup succeeded; the root must be a FrameLayout for
      // the cast to pass.
      return new DialogConvertDescBinding((FrameLayout) rootView, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
