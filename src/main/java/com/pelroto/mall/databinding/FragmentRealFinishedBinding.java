/*
 * Binds the view tree from R.layout.fragment_real_finished. It keeps the root LinearLayoutCompat
 * and exposes eighteen child views as final fields: five dividers and thirteen TextViews. The
 * inflate overloads build the tree and pass its root to bind, which resolves every id in a fixed
 * order. bind returns a binding only if all eighteen ids are found; otherwise it throws naming the
 * first absent one.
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

import com.pelroto.mall.R;

public final class FragmentRealFinishedBinding implements ViewBinding {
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

  /**
   * Where FragmentRealBinding has EditText fields for bank address, bank number, id code, name and
   * phone, this binding has TextView fields, and it has no code, send-code or submit views.
   */
  @NonNull
  public final TextView tvBankAddress;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNum;

  @NonNull
  public final TextView tvIdCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Has no counterpart in FragmentRealBinding; the binding only holds the reference and sets no
   * text itself.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, passing the eighteen children in the order they were looked up, after
   * each has been checked for null.
   */
  private FragmentRealFinishedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider10, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider8, @NonNull View divider9, @NonNull TextView textView16,
      @NonNull TextView textView18, @NonNull TextView textView21, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView tvBankAddress,
      @NonNull TextView tvBankName, @NonNull TextView tvBankNum, @NonNull TextView tvIdCode,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider10 = divider10;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.tvBankAddress = tvBankAddress;
    this.tvBankName = tvBankName;
    this.tvBankNum = tvBankNum;
    this.tvIdCode = tvIdCode;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Always the view bind received, cast to LinearLayoutCompat there.
    return rootView;
  }

  @NonNull
  public static FragmentRealFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attaching is handled separately below, so this call
    // always returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_real_finished, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the addView above, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRealFinishedBinding bind(@NonNull View rootView) {
    // Tracks the id being tried, so the error path can report which lookup failed.
    int id;
    missingId: {
      // Starts the eighteen ordered lookups with divider10. findViewById covers the root and its
      // descendants, and the first null ends the block.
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

      // The remaining text fields are looked up from here. A view under one of these ids that is
      // not a TextView throws ClassCastException at the assignment.
      id = R.id.tv_bank_address;
      TextView tvBankAddress = rootView.findViewById(id);
      if (tvBankAddress == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_num;
      TextView tvBankNum = rootView.findViewById(id);
      if (tvBankNum == null) {
        break missingId;
      }

      id = R.id.tv_id_code;
      TextView tvIdCode = rootView.findViewById(id);
      if (tvIdCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. A root that is not a LinearLayoutCompat
      // still fails at this cast.
      return new FragmentRealFinishedBinding((LinearLayoutCompat) rootView, divider10, divider6,
          divider7, divider8, divider9, textView16, textView18, textView21, textView23, textView24,
          textView25, tvBankAddress, tvBankName, tvBankNum, tvIdCode, tvName, tvPhone, tvTime);
    }
    // Maps the last id tried back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; every field of a returned instance refers to a view that was
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
