/*
 * Binds the views of the activity_profile layout, rooted in a LinearLayoutCompat, to final fields.
 * inflate inflates the layout and passes its root to bind. bind looks up six views by id in a
 * fixed order and throws, naming the first id not found, if any of them is absent.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.baselibrary.widget.MainToolbar;
import com.pelroto.mall.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText edtNickname;

  /**
   * bind casts the view at iv_portrait to ShapeableImageView, so it must be one or a subclass, or
   * a ClassCastException follows.
   */
  @NonNull
  public final ShapeableImageView ivPortrait;

  /**
   * Kept as plain View, so bind accepts any view type with this id without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MainToolbar mainToolbar5;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  private ActivityProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText edtNickname, @NonNull ShapeableImageView ivPortrait, @NonNull View line,
      @NonNull MainToolbar mainToolbar5, @NonNull TextView textView43, @NonNull TextView textView44) {
    this.rootView = rootView;
    this.edtNickname = edtNickname;
    this.ivPortrait = ivPortrait;
    this.line = line;
    this.mainToolbar5 = mainToolbar5;
    this.textView43 = textView43;
    this.textView44 = textView44;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done afterwards by addView. So when
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The first missing view's id is reported in the exception below.
    int id;
    // Each lookup first sets id, so a break leaves id on the missing view. If only textView44 is
    // absent, the five earlier lookups succeed and the message names textView44.
    missingId: {
      id = R.id.edt_nickname;
      EditText edtNickname = (EditText) rootView.findViewById(id);
      if (edtNickname == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = (ShapeableImageView) rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainToolbar5;
      MainToolbar mainToolbar5 = (MainToolbar) rootView.findViewById(id);
      if (mainToolbar5 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = (TextView) rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = (TextView) rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      return new ActivityProfileBinding((LinearLayoutCompat) rootView, edtNickname, ivPortrait,
          line, mainToolbar5, textView43, textView44);
    }
    // getResourceName maps the integer id back to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
