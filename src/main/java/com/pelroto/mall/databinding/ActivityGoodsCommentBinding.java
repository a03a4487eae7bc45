/*
 * Gives the goods comment screen typed access to its FrameLayout container, four radio buttons and
 * their RadioGroup. inflate creates the layout and passes its root to bind, which resolves the six
 * views in the order container, radio1 to radio4, radio_group, and throws at the first id it
 * cannot find, so every field of a returned binding is set.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_goods_comment. */
public final class ActivityGoodsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityGoodsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioButton radio4, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.container = container;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added at most once, by the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_goods_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit: a missing radio3, for example, breaks
    // out with id equal to R.id.radio3, and the code after the block reports that name.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = rootView.findViewById(id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // radio_group is checked last, so a layout missing it fails only after the container and all
      // four buttons were found.
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      return new ActivityGoodsCommentBinding((LinearLayout) rootView, container, radio1, radio2,
          radio3, radio4, radioGroup);
    }
    // getResourceName resolves the id into its readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
