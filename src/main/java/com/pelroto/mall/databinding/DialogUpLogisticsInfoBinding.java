/*
 * Binds the dialog_up_logistics_info layout, finding two TextViews, two AppCompatEditTexts and a
 * title TextView by id and keeping them with the FrameLayout root in final fields. Both inflate
 * overloads end in bind, which either returns a fully filled binding or throws
 * NullPointerException naming the first missing id.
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

public final class DialogUpLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final AppCompatEditText edtName;

  /**
   * A second AppCompatEditText next to edtName; each is cast in bind and must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatEditText edtNum;

  @NonNull
  public final TextView tvTitle;

  private DialogUpLogisticsInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull AppCompatEditText edtName,
      @NonNull AppCompatEditText edtNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.edtName = edtName;
    this.edtNum = edtNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the returned view is the layout root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_up_logistics_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpLogisticsInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's id.
    int id;
    // Order is btn1, btn2, edt_name, edt_num, tv_title; with both edit texts missing, the message
    // names edt_name.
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

      id = R.id.edt_name;
      AppCompatEditText edtName = (AppCompatEditText) rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_num;
      AppCompatEditText edtNum = (AppCompatEditText) rootView.findViewById(id);
      if (edtNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUpLogisticsInfoBinding((FrameLayout) rootView, btn1, btn2, edtName, edtNum,
          tvTitle);
    }
    // id is the last id tried, the one that came back null; getResourceName gives its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
