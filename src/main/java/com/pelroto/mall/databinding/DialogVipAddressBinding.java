/*
 * Binds the dialog_vip_address layout, which has a LinearLayout root unlike the other dialogs
 * bound here, and keeps a RecyclerView and three TextViews found by id. inflate creates the tree
 * without attaching and passes it to bind. bind returns the filled binding or throws
 * NullPointerException naming the first missing id.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class DialogVipAddressBinding implements ViewBinding {
  /**
   * A LinearLayout, so getRoot also returns LinearLayout and bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvManager;

  private DialogVipAddressBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvManager) {
    this.rootView = rootView;
    this.recycler = recycler;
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
  public static DialogVipAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind to cast.
    View root = inflater.inflate(R.layout.dialog_vip_address, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's id.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This id is camelCase, tvManager, while the other three are snake_case.
      id = R.id.tvManager;
      TextView tvManager = (TextView) rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogVipAddressBinding((LinearLayout) rootView, recycler, tvCancel, tvConfirm,
          tvManager);
    }
    // id holds whichever lookup failed, for example tv_confirm, which getResourceName reports as
    // package:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
