/*
 * Wraps the views of the fragment_search_record layout so callers reach them as typed fields
 * instead of repeating lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves five child views by id in a fixed order and builds the object only when every one is
 * found. Otherwise it throws before any instance exists, so a constructed binding holds no null
 * field.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class FragmentSearchRecordBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as ConstraintLayout rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvNon;

  @NonNull
  public final TextView tvSearchNothing;

  private FragmentSearchRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClear, @NonNull RecyclerView recycler,
      @NonNull TextView textView2, @NonNull TextView tvNon, @NonNull TextView tvSearchNothing) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.recycler = recycler;
    this.textView2 = textView2;
    this.tvNon = tvNon;
    this.tvSearchNothing = tvSearchNothing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params written on the layout's root in XML are not applied, and
    // the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so inflate returns the
    // layout root itself and not the parent. A given parent only supplies layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_search_record, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so if several views are missing, the exception names the
      // earliest one: here iv_clear is reported before recycler.
      id = R.id.iv_clear;
      AppCompatImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_non;
      TextView tvNon = rootView.findViewById(id);
      if (tvNon == null) {
        break missingId;
      }

      id = R.id.tv_search_nothing;
      TextView tvSearchNothing = rootView.findViewById(id);
      if (tvSearchNothing == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new FragmentSearchRecordBinding((ConstraintLayout) rootView, ivClear, recycler,
          textView2, tvNon, tvSearchNothing);
    }
    // The integer id is turned back into its resource name so the message names the view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
