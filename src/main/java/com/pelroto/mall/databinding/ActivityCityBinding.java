/*
 * Inflates R.layout.activity_city and holds typed references to six views inside it: a
 * FragmentContainerView, a plain View, a nested LinearLayoutCompat and three TextViews. Both
 * inflate overloads end in bind. bind looks up each id under the given root, stops at the first
 * one it cannot find and throws, so a built instance has every field set. Callers show getRoot()
 * as the screen content and reach the children through the public final fields, which never change
 * after construction.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/**
 * 城市选择
 */
public final class ActivityCityBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the root it receives to LinearLayoutCompat, so a layout
   * whose root is another class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llSelected;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvProvince;

  /**
   * Private, so instances come only from bind and only after every lookup has succeeded.
   */
  private ActivityCityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView container, @NonNull View line,
      @NonNull LinearLayoutCompat llSelected, @NonNull TextView tvArea, @NonNull TextView tvCity,
      @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.container = container;
    this.line = line;
    this.llSelected = llSelected;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so its layout_width and
    // layout_height attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. If attachToParent is true
    // while parent is null, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      LinearLayoutCompat llSelected = rootView.findViewById(id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      return new ActivityCityBinding((LinearLayoutCompat) rootView, container, line, llSelected,
          tvArea, tvCity, tvProvince);
    }
    // Reached only through a break. The message carries the full resource name, e.g.
    // "com.pelroto.mall:id/tv_area".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
