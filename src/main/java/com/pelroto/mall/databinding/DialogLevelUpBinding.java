/*
 * Turns the dialog_level_up layout into an object holding six views found by id under a
 * FrameLayout root: an AdjustImageView, two ImageViews and three TextViews. The inflate overloads
 * build the tree and delegate to bind, which does every lookup in field order and builds the
 * binding only if none comes back null. A missing view stops binding with a NullPointerException
 * that names it.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;

public final class DialogLevelUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AdjustImageView, so the view under this id must be of that class; a plain ImageView
   * there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AdjustImageView bg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView top;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvOk;

  private DialogLevelUpBinding(@NonNull FrameLayout rootView, @NonNull AdjustImageView bg,
      @NonNull ImageView ivClose, @NonNull ImageView top, @NonNull TextView tvDesc,
      @NonNull TextView tvLevel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivClose = ivClose;
    this.top = top;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching is done afterwards with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run bg, iv_close, top, tv_desc, tv_level, tv_ok; a break leaves id at the first
    // missing one, which the throw below reports.
    missingId: {
      id = R.id.bg;
      AdjustImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // ivClose and top are both ImageViews, and the three TextViews also share a type, so
      // argument order decides which field gets which view.
      return new DialogLevelUpBinding((FrameLayout) rootView, bg, ivClose, top, tvDesc, tvLevel,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
