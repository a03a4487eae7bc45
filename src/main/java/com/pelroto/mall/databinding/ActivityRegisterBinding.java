/*
 * Exposes the twelve child views of the activity_register layout as typed fields. An instance
 * comes only from inflate, which builds the tree from the layout resource, or from bind, which
 * takes an existing root. bind searches for each required ID in turn and throws a
 * NullPointerException naming the first one it cannot find. Once every view is present, it passes
 * them all to the private constructor, and the instance keeps nothing else.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot. bind casts it to ConstraintLayout only
   * after all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once and is non-null, because bind never constructs an instance
   * with a missing view.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText edtInvite;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerification;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSendVerification;

  /**
   * Private, so bind's lookups are the only way to fill these fields.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText edtInvite, @NonNull EditText edtPhone, @NonNull EditText edtVerification,
      @NonNull ImageView imageView, @NonNull ImageView ivClear, @NonNull TextView textView7,
      @NonNull TextView tvAgreement, @NonNull TextView tvGoLogin, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRegister, @NonNull TextView tvSendVerification) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.edtInvite = edtInvite;
    this.edtPhone = edtPhone;
    this.edtVerification = edtVerification;
    this.imageView = imageView;
    this.ivClear = ivClear;
    this.textView7 = textView7;
    this.tvAgreement = tvAgreement;
    this.tvGoLogin = tvGoLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvSendVerification = tvSendVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and without attaching it, so the caller decides where getRoot()
   * is placed.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the returned view is always the layout root,
    // which bind needs. The parent, if any, only determines the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so the break leaves the
    // failing ID in id. Example: if checkbox is found but edt_invite is missing, id equals
    // R.id.edt_invite, the ten remaining lookups are skipped, and that name is reported.
    missingId: {
      id = R.id.checkbox;
      // A view with this ID but of another class throws ClassCastException here rather than taking
      // the missing-view path.
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edt_invite;
      EditText edtInvite = (EditText) rootView.findViewById(id);
      if (edtInvite == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = (EditText) rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verification;
      EditText edtVerification = (EditText) rootView.findViewById(id);
      if (edtVerification == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = (TextView) rootView.findViewById(id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = (TextView) rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_send_verification;
      TextView tvSendVerification = (TextView) rootView.findViewById(id);
      if (tvSendVerification == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((ConstraintLayout) rootView, checkbox, edtInvite, edtPhone,
          edtVerification, imageView, ivClear, textView7, tvAgreement, tvGoLogin, tvPrivacy,
          tvRegister, tvSendVerification);
    }
    // getResourceName yields the package:type/entry form of the ID for the message. An ID unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
