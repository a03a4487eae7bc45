/*
 * Binds the fragment_search_result layout: a LinearLayoutCompat root holding a RecyclerView, a
 * SmartRefreshLayout and a TextView, each exposed as a public final field. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and pass the root to
 * bind. bind checks the three ids in order and throws NullPointerException naming the first one
 * that is absent.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvNum;

  private FragmentSearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshView,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshView = refreshView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller must add getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout root, which bind needs as
    // the starting point for its id searches.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so each view only has to sit
      // somewhere inside this layout, not directly under the root.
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

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned views. The root is cast to
      // LinearLayoutCompat, and any other root type throws ClassCastException.
      return new FragmentSearchResultBinding((LinearLayoutCompat) rootView, recycler, refreshView,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
