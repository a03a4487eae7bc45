/*
 * Binds activity_vip_rights: a ConstraintLayout root, two AdjustImageViews, two ImageViews and a
 * TextView, each exposed as a non-null final field. inflate builds the tree, optionally attaches
 * it, and passes the root to bind. bind checks adjustImageView3, adjustImageView4, imageView27,
 * iv_back and tv_content in that order. It builds the binding only when all five exist and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;

public final class ActivityVipRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdjustImageView adjustImageView3;

  @NonNull
  public final AdjustImageView adjustImageView4;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvContent;

  private ActivityVipRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustImageView adjustImageView3, @NonNull AdjustImageView adjustImageView4,
      @NonNull ImageView imageView27, @NonNull ImageView ivBack, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.adjustImageView3 = adjustImageView3;
    this.adjustImageView4 = adjustImageView4;
    this.imageView27 = imageView27;
    this.ivBack = ivBack;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout attributes unapplied and the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRightsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if adjustImageView4 is missing, the first lookup succeeds, and id holds
      // R.id.adjustImageView4 when the break fires. The three later lookups never run, so only
      // that id is reported.
      id = R.id.adjustImageView3;
      AdjustImageView adjustImageView3 = rootView.findViewById(id);
      if (adjustImageView3 == null) {
        break missingId;
      }

      id = R.id.adjustImageView4;
      AdjustImageView adjustImageView4 = rootView.findViewById(id);
      if (adjustImageView4 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = rootView.findViewById(id);
      if (imageView27 == null) {
        break missingId;
      }

      // Here iv_back is typed as ImageView, so any ImageView subclass, AppCompatImageView
      // included, passes the assignment. ActivitySearchBinding and ActivityVipGoodsDetailsBinding
      // both require AppCompatImageView for the same id.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityVipRightsBinding((ConstraintLayout) rootView, adjustImageView3,
          adjustImageView4, imageView27, ivBack, tvContent);
    }
    // The message carries the full resource name of the id that was being looked up when the break
    // fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
