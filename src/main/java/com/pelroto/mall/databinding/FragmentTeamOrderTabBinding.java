/*
 * Binds the fragment_team_order_tab layout: a LinearLayoutCompat root holding a
 * FragmentContainerView, a TabLayout and four TabItem views, all reachable through public final
 * fields. The inflate overloads create the root and delegate to bind. bind resolves the six ids in
 * the order its code lists them and returns a binding only if none is missing. A missing view ends
 * bind with a NullPointerException, so callers get either a complete binding or no object at all.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.pelroto.mall.R;

public final class FragmentTeamOrderTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * Each TabItem field is looked up by id like the other views, and bind treats each one as
   * required.
   */
  @NonNull
  public final TabItem tabAll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabRefund;

  @NonNull
  public final TabItem tabWaitPay;

  @NonNull
  public final TabItem tabWaitSend;

  private FragmentTeamOrderTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView container, @NonNull TabItem tabAll,
      @NonNull TabLayout tabLayout, @NonNull TabItem tabRefund, @NonNull TabItem tabWaitPay,
      @NonNull TabItem tabWaitSend) {
    this.rootView = rootView;
    this.container = container;
    this.tabAll = tabAll;
    this.tabLayout = tabLayout;
    this.tabRefund = tabRefund;
    this.tabWaitPay = tabWaitPay;
    this.tabWaitSend = tabWaitSend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). Layout params declared on the root in XML are
    // not applied, because there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team_order_tab, parent, false);
    // Attaching happens after inflation through addView, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamOrderTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // container is checked first, so if it and any tab view are both absent, the message reports
      // container.
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TabItem tabAll = rootView.findViewById(id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_refund;
      TabItem tabRefund = rootView.findViewById(id);
      if (tabRefund == null) {
        break missingId;
      }

      id = R.id.tab_wait_pay;
      TabItem tabWaitPay = rootView.findViewById(id);
      if (tabWaitPay == null) {
        break missingId;
      }

      id = R.id.tab_wait_send;
      TabItem tabWaitSend = rootView.findViewById(id);
      if (tabWaitSend == null) {
        break missingId;
      }

      // All six lookups succeeded here. The argument order must match the constructor's parameter
      // list, because four of the arguments share the TabItem type and a swap would still compile
      // while binding the wrong tab to a field.
      return new FragmentTeamOrderTabBinding((LinearLayoutCompat) rootView, container, tabAll,
          tabLayout, tabRefund, tabWaitPay, tabWaitSend);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.pelroto.mall:id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
