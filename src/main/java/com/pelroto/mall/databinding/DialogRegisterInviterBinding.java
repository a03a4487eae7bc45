/*
 * Binds the dialog_register_inviter layout by finding six required child views and keeping them
 * with the FrameLayout root in final fields. They are two TextViews named btn1 and btn2, an
 * AppCompatEditText and three more TextViews. Both inflate overloads inflate the layout detached
 * and hand it to bind, so every creation path shares the lookup and its NullPointerException for a
 * missing id.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class DialogRegisterInviterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  /**
   * Declared as AppCompatEditText, so the layout view with id edt must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatEditText edt;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  private DialogRegisterInviterBinding(@NonNull FrameLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull AppCompatEditText edt, @NonNull TextView tvInviter,
      @NonNull TextView tvTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.edt = edt;
    this.tvInviter = tvInviter;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterInviterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterInviterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_register_inviter, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterInviterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's id.
    int id;
    // Lookup order is btn1, btn2, edt, tv_inviter, tv_title, tv_warning; the first null decides
    // which id the exception names.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = (TextView) rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = (TextView) rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.edt;
      AppCompatEditText edt = (AppCompatEditText) rootView.findViewById(id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      TextView tvInviter = (TextView) rootView.findViewById(id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = (TextView) rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      return new DialogRegisterInviterBinding((FrameLayout) rootView, btn1, btn2, edt, tvInviter,
          tvTitle, tvWarning);
    }
    // For a missing tv_warning the message reads Missing required view with ID: followed by the
    // resource's package:id/tv_warning name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
