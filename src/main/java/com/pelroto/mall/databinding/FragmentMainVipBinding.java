/*
 * Holds typed references to the views of the fragment_main_vip layout, whose root must be a
 * LinearLayoutCompat. inflate builds the view tree and passes it to bind. bind checks thirteen ids
 * in a fixed order and constructs the binding only when all are found, so every public field of a
 * returned instance is non-null. The first absent id ends the lookups and is named in a
 * NullPointerException.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentMainVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  /**
   * btnVip and viewRights are typed as AdjustImageView, so their ids must sit on views of that
   * class. Otherwise bind fails at the assignment with a ClassCastException.
   */
  @NonNull
  public final AdjustImageView btnVip;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvShareReward;

  @NonNull
  public final AdjustImageView viewRights;

  /**
   * Reached only from bind, after all thirteen lookups have succeeded.
   */
  private FragmentMainVipBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
      @NonNull AdjustImageView btnVip, @NonNull ConstraintLayout clOpen,
      @NonNull FrameLayout flShare, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCancel, @NonNull TextView tvDiamond, @NonNull TextView tvOpen,
      @NonNull TextView tvShareReward, @NonNull AdjustImageView viewRights) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnVip = btnVip;
    this.clOpen = clOpen;
    this.flShare = flShare;
    this.recycler = recycler;
    this.refreshView = refreshView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvDiamond = tvDiamond;
    this.tvOpen = tvOpen;
    this.tvShareReward = tvShareReward;
    this.viewRights = viewRights;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root, so bind receives the layout's own root. The root is
   * added to parent only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMainVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainVipBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The lookup order decides which id is reported: banner is checked first and view_rights last,
    // so if both are missing the error names banner.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      AdjustImageView btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.cl_open;
      ConstraintLayout clOpen = rootView.findViewById(id);
      if (clOpen == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_share_reward;
      TextView tvShareReward = rootView.findViewById(id);
      if (tvShareReward == null) {
        break missingId;
      }

      id = R.id.view_rights;
      AdjustImageView viewRights = rootView.findViewById(id);
      if (viewRights == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with a ClassCastException, which
      // happens only after every lookup has passed.
      return new FragmentMainVipBinding((LinearLayoutCompat) rootView, banner, btnVip, clOpen,
          flShare, recycler, refreshView, tv1, tv2, tvCancel, tvDiamond, tvOpen, tvShareReward,
          viewRights);
    }
    // getResourceName returns the full name; for example, if tv_open is the first absent id, the
    // message ends with com.pelroto.mall:id/tv_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
