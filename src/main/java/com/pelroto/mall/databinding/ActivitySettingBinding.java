/*
 * Binds the activity_setting layout. Its LinearLayoutCompat root and sixteen child views become
 * public non-null fields: four ConstraintLayout rows, ten TextViews, a ShapeableImageView and a
 * MainToolbar. The inflate overloads build the tree and pass its root to bind. bind resolves each
 * id in declaration order and stops at the first absent view; it calls the private constructor
 * only when all sixteen are present. A caller therefore gets either a binding with every field set
 * or a NullPointerException naming the first missing id.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.baselibrary.widget.MainToolbar;
import com.pelroto.mall.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clInviter;

  @NonNull
  public final TextView itemAbout;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final ConstraintLayout itemClean;

  @NonNull
  public final TextView itemLogoff;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemServiceTell;

  @NonNull
  public final ConstraintLayout itemUpdate;

  @NonNull
  public final ConstraintLayout itemUser;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final MainToolbar mainToolbar3;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the argument order must match the call at the end of bind.
   */
  private ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clInviter, @NonNull TextView itemAbout, @NonNull TextView itemAddress,
      @NonNull ConstraintLayout itemClean, @NonNull TextView itemLogoff,
      @NonNull TextView itemPrivacy, @NonNull TextView itemServiceTell,
      @NonNull ConstraintLayout itemUpdate, @NonNull ConstraintLayout itemUser,
      @NonNull ShapeableImageView ivPortrait, @NonNull MainToolbar mainToolbar3,
      @NonNull TextView tvCacheSize, @NonNull TextView tvInviter, @NonNull TextView tvLogout,
      @NonNull TextView tvNickname, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clInviter = clInviter;
    this.itemAbout = itemAbout;
    this.itemAddress = itemAddress;
    this.itemClean = itemClean;
    this.itemLogoff = itemLogoff;
    this.itemPrivacy = itemPrivacy;
    this.itemServiceTell = itemServiceTell;
    this.itemUpdate = itemUpdate;
    this.itemUser = itemUser;
    this.ivPortrait = ivPortrait;
    this.mainToolbar3 = mainToolbar3;
    this.tvCacheSize = tvCacheSize;
    this.tvInviter = tvInviter;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes get no layout parameters, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root is added at most once, by the addView below;
    // attachToParent true with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so a view nested inside any row is
      // still found. If a view with this id exists but is of another class, the assignment throws
      // ClassCastException instead of breaking out.
      id = R.id.cl_inviter;
      ConstraintLayout clInviter = rootView.findViewById(id);
      if (clInviter == null) {
        break missingId;
      }

      id = R.id.item_about;
      TextView itemAbout = rootView.findViewById(id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_address;
      TextView itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      // Example: if the layout lacks item_clean, the lookups for cl_inviter, item_about and
      // item_address succeed, and id is set to R.id.item_clean when the break fires. The lookups
      // from item_logoff onward never run, so only item_clean is reported even if later ids are
      // absent too.
      id = R.id.item_clean;
      ConstraintLayout itemClean = rootView.findViewById(id);
      if (itemClean == null) {
        break missingId;
      }

      id = R.id.item_logoff;
      TextView itemLogoff = rootView.findViewById(id);
      if (itemLogoff == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      TextView itemPrivacy = rootView.findViewById(id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_service_tell;
      TextView itemServiceTell = rootView.findViewById(id);
      if (itemServiceTell == null) {
        break missingId;
      }

      id = R.id.item_update;
      ConstraintLayout itemUpdate = rootView.findViewById(id);
      if (itemUpdate == null) {
        break missingId;
      }

      id = R.id.item_user;
      ConstraintLayout itemUser = rootView.findViewById(id);
      if (itemUser == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      // The view with this id must be a MainToolbar or a subclass of it, or the assignment throws
      // ClassCastException.
      id = R.id.mainToolbar3;
      MainToolbar mainToolbar3 = rootView.findViewById(id);
      if (mainToolbar3 == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      TextView tvInviter = rootView.findViewById(id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayoutCompat; a root of another class
      // throws ClassCastException after every lookup has succeeded.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, clInviter, itemAbout,
          itemAddress, itemClean, itemLogoff, itemPrivacy, itemServiceTell, itemUpdate, itemUser,
          ivPortrait, mainToolbar3, tvCacheSize, tvInviter, tvLogout, tvNickname, tvVersion);
    }
    // The message uses the full resource name of the id held when the break fired, not its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
