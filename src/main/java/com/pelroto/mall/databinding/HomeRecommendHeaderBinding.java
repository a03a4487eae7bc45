package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.youth.banner.Banner;

/** View handles for R.layout.home_recommend_header. */
public final class HomeRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView ivConvertZone;

  @NonNull
  public final AppCompatImageView ivVipOpen;

  @NonNull
  public final AppCompatImageView ivVipZone;

  @NonNull
  public final Space spaceVipOpen;

  private HomeRecommendHeaderBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatImageView ivConvertZone, @NonNull AppCompatImageView ivVipOpen,
      @NonNull AppCompatImageView ivVipZone, @NonNull Space spaceVipOpen) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivConvertZone = ivConvertZone;
    this.ivVipOpen = ivVipOpen;
    this.ivVipZone = ivVipZone;
    this.spaceVipOpen = spaceVipOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_convert_zone;
      AppCompatImageView ivConvertZone = rootView.findViewById(id);
      if (ivConvertZone == null) {
        break missingId;
      }

      id = R.id.iv_vip_open;
      AppCompatImageView ivVipOpen = rootView.findViewById(id);
      if (ivVipOpen == null) {
        break missingId;
      }

      id = R.id.iv_vip_zone;
      AppCompatImageView ivVipZone = rootView.findViewById(id);
      if (ivVipZone == null) {
        break missingId;
      }

      id = R.id.space_vip_open;
      Space spaceVipOpen = rootView.findViewById(id);
      if (spaceVipOpen == null) {
        break missingId;
      }

      return new HomeRecommendHeaderBinding((LinearLayout) rootView, banner, ivConvertZone,
          ivVipOpen, ivVipZone, spaceVipOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
