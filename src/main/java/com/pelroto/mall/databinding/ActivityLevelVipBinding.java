/*
 * Binds the activity_level_vip layout by finding its two text views, tv_content and tv_invite, and
 * keeping them with the root in final fields. The inflate overloads produce the tree and always
 * finish in bind. bind looks up the views in that order and throws a NullPointerException naming
 * the first one it fails to find.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_level_vip. */
public final class ActivityLevelVipBinding implements ViewBinding {
  /**
   * The root as a LinearLayout; bind casts the view it receives, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInvite;

  private ActivityLevelVipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_level_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if tv_content exists and tv_invite does not, the second step breaks with id equal
      // to R.id.tv_invite, and that name goes into the message.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      return new ActivityLevelVipBinding((LinearLayout) rootView, tvContent, tvInvite);
    }
    // Only reached after a break, when id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
