/*
 * Gives the add-inviter screen typed access to its edt_invite input and its MainToolbar. The two
 * inflate overloads create the layout and pass the root to bind, which fetches edt_invite and then
 * mainToolbar5 and throws NullPointerException naming the first id it cannot find.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.MainToolbar;
import com.pelroto.mall.R;

/** View handles for R.layout.activity_add_inviter. */
public final class ActivityAddInviterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtInvite;

  @NonNull
  public final MainToolbar mainToolbar5;

  private ActivityAddInviterBinding(@NonNull LinearLayout rootView, @NonNull EditText edtInvite,
      @NonNull MainToolbar mainToolbar5) {
    this.rootView = rootView;
    this.edtInvite = edtInvite;
    this.mainToolbar5 = mainToolbar5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInviterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInviterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take the parent's layout
    // params, while the addView below decides attachment.
    View root = inflater.inflate(R.layout.activity_add_inviter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddInviterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_invite;
      EditText edtInvite = rootView.findViewById(id);
      if (edtInvite == null) {
        break missingId;
      }

      id = R.id.mainToolbar5;
      // findViewById is generic, so the result is cast to MainToolbar at this assignment; a
      // different view class under that id would throw ClassCastException here rather than report
      // a missing id.
      MainToolbar mainToolbar5 = rootView.findViewById(id);
      if (mainToolbar5 == null) {
        break missingId;
      }

      return new ActivityAddInviterBinding((LinearLayout) rootView, edtInvite, mainToolbar5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
