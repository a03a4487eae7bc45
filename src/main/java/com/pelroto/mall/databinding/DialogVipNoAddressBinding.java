/*
 * Binds the dialog_vip_no_address layout by finding three text views, tv_cancel, tv_confirm and
 * tv_manager, and keeping them with the LinearLayout root in final fields. inflate creates the
 * tree and then always calls bind. bind checks the ids in that order and either builds the binding
 * or throws a NullPointerException naming the first id not found.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.dialog_vip_no_address. */
public final class DialogVipNoAddressBinding implements ViewBinding {
  /**
   * Root cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvManager;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private DialogVipNoAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvManager) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvManager = tvManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipNoAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipNoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attachToParent true adds the view through
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_no_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipNoAddressBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup lets the code after the block report the view that failed.
    // Example: with tv_cancel and tv_confirm present and tv_manager absent, id is left at
    // R.id.tv_manager.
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

      id = R.id.tv_manager;
      TextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogVipNoAddressBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvManager);
    }
    // Reached only after a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
