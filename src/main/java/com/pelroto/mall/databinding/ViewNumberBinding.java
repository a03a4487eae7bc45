/*
 * Wraps the view_number layout: a LinearLayout root, two FrameLayouts held as btnAdd and
 * btnReduce, the TextView tvNum and three plain Views. inflate builds the tree and bind resolves
 * all six ids in order. A returned binding therefore has every field set, and a layout missing any
 * of the six fails at bind time with the missing id's name.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class ViewNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnAdd;

  @NonNull
  public final FrameLayout btnReduce;

  @NonNull
  public final TextView tvNum;

  /**
   * The three view_ fields are typed as plain View, so their lookups can fail only because the
   * view is absent, never because of a class mismatch.
   */
  @NonNull
  public final View viewAdd1;

  @NonNull
  public final View viewAdd2;

  @NonNull
  public final View viewReduce;

  private ViewNumberBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnAdd,
      @NonNull FrameLayout btnReduce, @NonNull TextView tvNum, @NonNull View viewAdd1,
      @NonNull View viewAdd2, @NonNull View viewReduce) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnReduce = btnReduce;
    this.tvNum = tvNum;
    this.viewAdd1 = viewAdd1;
    this.viewAdd2 = viewAdd2;
    this.viewReduce = viewReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only builds layout params from parent; if
    // attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add;
      FrameLayout btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_reduce;
      // If a view with the btn_reduce id is not a FrameLayout, this assignment throws
      // ClassCastException instead of reaching the break.
      FrameLayout btnReduce = rootView.findViewById(id);
      if (btnReduce == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_add1;
      View viewAdd1 = rootView.findViewById(id);
      if (viewAdd1 == null) {
        break missingId;
      }

      id = R.id.view_add2;
      View viewAdd2 = rootView.findViewById(id);
      if (viewAdd2 == null) {
        break missingId;
      }

      id = R.id.view_reduce;
      View viewReduce = rootView.findViewById(id);
      if (viewReduce == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the tree passed to bind.
      return new ViewNumberBinding((LinearLayout) rootView, btnAdd, btnReduce, tvNum, viewAdd1,
          viewAdd2, viewReduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
