/*
 * Turns the dialog_date layout into an object holding two TextViews and two WheelViews found by id
 * under a LinearLayoutCompat root. The inflate overloads build the tree and delegate to bind,
 * which returns a binding only when all four views exist and otherwise throws naming the first
 * absent one.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.pelroto.mall.R;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WheelView wheelViewMonth;

  @NonNull
  public final WheelView wheelViewYear;

  private DialogDateBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull WheelView wheelViewMonth,
      @NonNull WheelView wheelViewYear) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wheelViewMonth = wheelViewMonth;
    this.wheelViewYear = wheelViewYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run tv_cancel, tv_confirm, wheel_view_month, wheel_view_year. For example, if only
    // the two wheel views are missing, the message names wheel_view_month because the year lookup
    // is never reached.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_view_month;
      WheelView wheelViewMonth = rootView.findViewById(id);
      if (wheelViewMonth == null) {
        break missingId;
      }

      id = R.id.wheel_view_year;
      WheelView wheelViewYear = rootView.findViewById(id);
      if (wheelViewYear == null) {
        break missingId;
      }

      // The two WheelViews share a type, so the month and year arguments must stay in this order
      // to land in the matching fields. The root must be a LinearLayoutCompat for the cast to
      // pass.
      return new DialogDateBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm,
          wheelViewMonth, wheelViewYear);
    }
    // Only reached through a break; getResourceName converts the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
