/*
 * Binds the view tree from R.layout.fragment_real. It keeps the root LinearLayoutCompat and
 * exposes twenty child views as final fields: five dividers, six EditText inputs and nine
 * TextViews. inflate builds the tree and passes its root to bind, which requires each of the
 * twenty ids to resolve before constructing the binding. The binding only holds references. It
 * reads no text from the inputs and sets no listeners, so whatever is typed stays in the widgets
 * until the caller reads it.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class FragmentRealBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * One of six EditText fields, along with edtBankNum, edtCode, edtIdCode, edtName and edtPhone.
   * Their contents live in the widgets themselves, and the binding keeps no copy.
   */
  @NonNull
  public final EditText edtBankAddress;

  @NonNull
  public final EditText edtBankNum;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtIdCode;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvBankName;

  /**
   * Typed as a plain TextView; the binding attaches nothing to it, so any click behaviour must be
   * set by the code that holds the binding, as for tvSubmit.
   */
  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Takes twenty-one references, the root first and then the children in the same order bind looks
   * them up. The constructor is private and does no checking of its own, relying on bind's null
   * checks.
   */
  private FragmentRealBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider10,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
      @NonNull View divider9, @NonNull EditText edtBankAddress, @NonNull EditText edtBankNum,
      @NonNull EditText edtCode, @NonNull EditText edtIdCode, @NonNull EditText edtName,
      @NonNull EditText edtPhone, @NonNull TextView textView16, @NonNull TextView textView18,
      @NonNull TextView textView21, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView tvBankName, @NonNull TextView tvSendCode,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.divider10 = divider10;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.edtBankAddress = edtBankAddress;
    this.edtBankNum = edtBankNum;
    this.edtCode = edtCode;
    this.edtIdCode = edtIdCode;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.tvBankName = tvBankName;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root as LinearLayoutCompat, the same object cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentRealBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, which the caller must place into a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. The return value is therefore the inflated root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_real, parent, false);
    // Attaching happens only on request, and then parent must not be null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached; bind sees the same subtree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentRealBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id tried.
    int id;
    // Twenty lookup-and-check steps share this one break target, so there is a single error path
    // instead of twenty separate throws.
    missingId: {
      // findViewById searches the root and all its descendants. Lookups follow declaration order,
      // so divider10 is checked first, and if both it and tv_submit were missing, only divider10
      // would be named.
      id = R.id.divider10;
      View divider10 = rootView.findViewById(id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = rootView.findViewById(id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = rootView.findViewById(id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      // From here the six EditText lookups run. A view under one of these ids that is not an
      // EditText causes ClassCastException at the assignment rather than a null.
      id = R.id.edt_bank_address;
      EditText edtBankAddress = rootView.findViewById(id);
      if (edtBankAddress == null) {
        break missingId;
      }

      id = R.id.edt_bank_num;
      EditText edtBankNum = rootView.findViewById(id);
      if (edtBankNum == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_id_code;
      EditText edtIdCode = rootView.findViewById(id);
      if (edtIdCode == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root is cast to
      // LinearLayoutCompat, and any other root type throws ClassCastException here.
      return new FragmentRealBinding((LinearLayoutCompat) rootView, divider10, divider6, divider7,
          divider8, divider9, edtBankAddress, edtBankNum, edtCode, edtIdCode, edtName, edtPhone,
          textView16, textView18, textView21, textView23, textView24, textView25, tvBankName,
          tvSendCode, tvSubmit);
    }
    // Uses the id left from the failed step, rendered as its full resource name such as one ending
    // in id/edt_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null contract of every public field; no binding with an absent child
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
