/*
 * Holds the radio_group view of the activity_mine_comment layout together with the LinearLayout
 * root. The inflate overloads create the tree and pass it to bind, which looks up radio_group and
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_mine_comment. */
public final class ActivityMineCommentBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to LinearLayout and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityMineCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params; attachToParent true adds the view with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mine_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a missing radio_group is the only way to reach the exception, and id then
      // equals R.id.radio_group.
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityMineCommentBinding((LinearLayout) rootView, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
