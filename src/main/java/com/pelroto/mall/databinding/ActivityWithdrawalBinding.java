/*
 * Turns the activity_withdrawal layout into an object exposing twelve of its views by id: two
 * plain Views, one EditText and nine TextViews, all under a LinearLayoutCompat root. Both inflate
 * overloads create the view tree and funnel into bind, which performs the lookups one after
 * another and builds the instance only once every view is found. The fields are final and point
 * into the single tree that was bound.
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

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider16;

  @NonNull
  public final EditText edtMoney;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRecord;

  private ActivityWithdrawalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider15, @NonNull View divider16, @NonNull EditText edtMoney,
      @NonNull TextView textView29, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView tvAll, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvMoney, @NonNull TextView tvOrder, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.edtMoney = edtMoney;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvOrder = tvOrder;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is passed only so the inflater can build matching layout params.
    // Attaching happens separately, so the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw below, with id still holding the value that failed. Lookups run in field order, so if
    // several views are missing only the first is reported. For example, if tv_all and tv_record
    // are both absent, the message names tv_all.
    missingId: {
      id = R.id.divider15;
      View divider15 = rootView.findViewById(id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider16;
      View divider16 = rootView.findViewById(id);
      if (divider16 == null) {
        break missingId;
      }

      id = R.id.edt_money;
      EditText edtMoney = rootView.findViewById(id);
      if (edtMoney == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. The argument order must match
      // the constructor's parameter list exactly, since most arguments share the TextView type and
      // a swap would still compile.
      return new ActivityWithdrawalBinding((LinearLayoutCompat) rootView, divider15, divider16,
          edtMoney, textView29, textView31, textView32, tvAll, tvConfirm, tvDesc, tvMoney, tvOrder,
          tvRecord);
    }
    // Reached only through a break, so id is the id of a view that was not found; getResourceName
    // turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
