package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.lettersbar.LettersBar;
import com.pelroto.mall.R;
import com.pelroto.mall.view.address.CityFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View handles for R.layout.fragment_city. */
public final class FragmentCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LettersBar<CityFragment.Letters> lettersBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private FragmentCityBinding(@NonNull FrameLayout rootView,
      @NonNull LettersBar<CityFragment.Letters> lettersBar, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.lettersBar = lettersBar;
    this.recycler = recycler;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.letters_bar;
      LettersBar<CityFragment.Letters> lettersBar = rootView.findViewById(id);
      if (lettersBar == null) {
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

      return new FragmentCityBinding((FrameLayout) rootView, lettersBar, recycler, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
