/*
 * Collects the eleven child views of the activity_login layout, among them a checkbox, two edit
 * fields, three images and five text views, into final fields beside the LinearLayout root.
 * Callers either inflate the layout, which then calls bind, or pass an existing root to bind. bind
 * searches for each view in a fixed order and creates the binding only if all of them are present.
 * The first missing one stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_login. */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind gets it by casting the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerification;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGoRegister;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSendVerification;

  /**
   * Private; bind calls it only after all eleven lookups have returned non-null views, so none of
   * the public fields is ever null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText edtPhone, @NonNull EditText edtVerification, @NonNull ImageView imageView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull TextView tvAgreement,
      @NonNull TextView tvGoRegister, @NonNull TextView tvLogin, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSendVerification) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.edtPhone = edtPhone;
    this.edtVerification = edtVerification;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvAgreement = tvAgreement;
    this.tvGoRegister = tvGoRegister;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvSendVerification = tvSendVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree: no parent, no parent layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false, so the tree enters parent only through the addView below;
    // attachToParent true with a null parent would fail there.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the label block can exit with the id of the view that
    // was not found. Example: if the first eight lookups succeed and tv_privacy is missing, the
    // break leaves id at R.id.tv_privacy.
    missingId: {
      id = R.id.checkbox;
      // findViewById is generic, so assigning to CheckBox adds a type check: a view with this id
      // but another class throws ClassCastException here, not the missing-id message.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verification;
      EditText edtVerification = rootView.findViewById(id);
      if (edtVerification == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_go_register;
      TextView tvGoRegister = rootView.findViewById(id);
      if (tvGoRegister == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send_verification;
      TextView tvSendVerification = rootView.findViewById(id);
      if (tvSendVerification == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, checkbox, edtPhone, edtVerification,
          imageView, ivBack, ivClear, tvAgreement, tvGoRegister, tvLogin, tvPrivacy,
          tvSendVerification);
    }
    // Runs only after a break; getResourceName converts the stored numeric id into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
