/*
 * Binds the activity_logoff layout: bind finds a checkbox and two text views by id and keeps them
 * with the root in final fields. Both inflate overloads create the tree and then call bind. If any
 * of the three lookups fails, bind throws a NullPointerException carrying that id's resource name.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_logoff. */
public final class ActivityLogoffBinding implements ViewBinding {
  /**
   * Root cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogoff;

  private ActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView tvAgreement, @NonNull TextView tvLogoff) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvAgreement = tvAgreement;
    this.tvLogoff = tvLogoff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only affects layout params during inflation; the view is added to parent only by the
    // addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox, tv_agreement, tv_logoff, and the first that returns null fixes the id
    // reported. Example: a layout without tv_agreement ends with id equal to R.id.tv_agreement.
    missingId: {
      id = R.id.checkbox;
      // Assigning the generic findViewById result to CheckBox checks its class, so a view of
      // another type under this id throws ClassCastException.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView tvLogoff = rootView.findViewById(id);
      if (tvLogoff == null) {
        break missingId;
      }

      return new ActivityLogoffBinding((LinearLayout) rootView, checkbox, tvAgreement, tvLogoff);
    }
    // Only reached after a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
