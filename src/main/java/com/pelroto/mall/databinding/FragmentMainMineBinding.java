/*
 * Holds typed references to the 52 views of the fragment_main_mine layout, plus its LinearLayout
 * root, so callers reach each view through a final field instead of repeated lookups. Control runs
 * from either inflate overload, which inflates the layout without attaching it, optionally adds it
 * to a parent, and then hands the root to bind. bind looks up every view by id in a fixed order
 * and builds an instance only once all of them are found. The first missing id ends the search
 * with a NullPointerException that names that id. Instances hold no other state, and every field
 * is final, so the references never change after construction.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding by returning the LinearLayout root from getRoot. The class is final and
 * its constructor is private, so bind is the only way to get an instance.
 */
public final class FragmentMainMineBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. It is the same object that was
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnAbout;

  @NonNull
  public final AppCompatImageView btnInvite;

  @NonNull
  public final AppCompatImageView btnMessage;

  @NonNull
  public final AppCompatImageView btnProfit;

  @NonNull
  public final AppCompatImageView btnRealName;

  @NonNull
  public final ConstraintLayout contentAssets;

  @NonNull
  public final TextView contentTeam;

  /**
   * Typed as plain View, like line1, line2 and line3, so bind accepts any view class under this id
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View contentTeamLine;

  @NonNull
  public final ConstraintLayout contentTeamOrder;

  /**
   * A Guideline only positions constrained siblings inside a ConstraintLayout and draws nothing,
   * yet bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayoutCompat itemDirect;

  @NonNull
  public final LinearLayoutCompat itemTeam;

  /**
   * AdjustImageView comes from the baselibrary widget package. bind only checks that the view
   * under iv_banner_invite can be assigned to that type.
   */
  @NonNull
  public final AdjustImageView ivBannerInvite;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivWithdrawal;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat ll3;

  @NonNull
  public final LinearLayoutCompat ll4;

  @NonNull
  public final LinearLayoutCompat llMineOrderAll;

  @NonNull
  public final LinearLayoutCompat llMineOrderFinish;

  @NonNull
  public final LinearLayoutCompat llMineOrderRefund;

  @NonNull
  public final LinearLayoutCompat llMineOrderWaitReceive;

  @NonNull
  public final LinearLayoutCompat llMineOrderWaitSend;

  @NonNull
  public final LinearLayoutCompat llTeam;

  @NonNull
  public final LinearLayoutCompat llTeamOrderToday;

  @NonNull
  public final LinearLayoutCompat llTeamOrderTotal;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAssets;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrderAll;

  @NonNull
  public final TextView tvOrderFinish;

  @NonNull
  public final TextView tvOrderReturn;

  @NonNull
  public final TextView tvOrderSend;

  @NonNull
  public final TextView tvOrderTeamAll;

  @NonNull
  public final TextView tvOrderTeamToday;

  @NonNull
  public final TextView tvOrderWait;

  @NonNull
  public final TextView tvProfitMonthLast;

  @NonNull
  public final TextView tvProfitMonthPredict;

  @NonNull
  public final TextView tvProfitMonthSettle;

  @NonNull
  public final TextView tvProfitToday;

  @NonNull
  public final TextView tvTeamSizeDirect;

  @NonNull
  public final TextView tvTeamSizeTeam;

  @NonNull
  public final TextView tvTeamSizeTotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * constructor just stores references and checks nothing. Many parameters share a type, so
   * swapping two arguments in bind would still compile but wire a field to the wrong view; keep
   * the call and this list in the same order.
   */
  private FragmentMainMineBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnAbout,
      @NonNull AppCompatImageView btnInvite, @NonNull AppCompatImageView btnMessage,
      @NonNull AppCompatImageView btnProfit, @NonNull AppCompatImageView btnRealName,
      @NonNull ConstraintLayout contentAssets, @NonNull TextView contentTeam,
      @NonNull View contentTeamLine, @NonNull ConstraintLayout contentTeamOrder,
      @NonNull Guideline guideline3, @NonNull LinearLayoutCompat itemDirect,
      @NonNull LinearLayoutCompat itemTeam, @NonNull AdjustImageView ivBannerInvite,
      @NonNull AppCompatImageView ivLevel, @NonNull ShapeableImageView ivPortrait,
      @NonNull AppCompatImageView ivQr, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivWithdrawal, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll2,
      @NonNull LinearLayoutCompat ll3, @NonNull LinearLayoutCompat ll4,
      @NonNull LinearLayoutCompat llMineOrderAll, @NonNull LinearLayoutCompat llMineOrderFinish,
      @NonNull LinearLayoutCompat llMineOrderRefund,
      @NonNull LinearLayoutCompat llMineOrderWaitReceive,
      @NonNull LinearLayoutCompat llMineOrderWaitSend, @NonNull LinearLayoutCompat llTeam,
      @NonNull LinearLayoutCompat llTeamOrderToday, @NonNull LinearLayoutCompat llTeamOrderTotal,
      @NonNull SmartRefreshLayout refreshView, @NonNull TextView tv1, @NonNull TextView tvAssets,
      @NonNull TextView tvNickname, @NonNull TextView tvOrderAll, @NonNull TextView tvOrderFinish,
      @NonNull TextView tvOrderReturn, @NonNull TextView tvOrderSend,
      @NonNull TextView tvOrderTeamAll, @NonNull TextView tvOrderTeamToday,
      @NonNull TextView tvOrderWait, @NonNull TextView tvProfitMonthLast,
      @NonNull TextView tvProfitMonthPredict, @NonNull TextView tvProfitMonthSettle,
      @NonNull TextView tvProfitToday, @NonNull TextView tvTeamSizeDirect,
      @NonNull TextView tvTeamSizeTeam, @NonNull TextView tvTeamSizeTotal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnInvite = btnInvite;
    this.btnMessage = btnMessage;
    this.btnProfit = btnProfit;
    this.btnRealName = btnRealName;
    this.contentAssets = contentAssets;
    this.contentTeam = contentTeam;
    this.contentTeamLine = contentTeamLine;
    this.contentTeamOrder = contentTeamOrder;
    this.guideline3 = guideline3;
    this.itemDirect = itemDirect;
    this.itemTeam = itemTeam;
    this.ivBannerInvite = ivBannerInvite;
    this.ivLevel = ivLevel;
    this.ivPortrait = ivPortrait;
    this.ivQr = ivQr;
    this.ivSetting = ivSetting;
    this.ivWithdrawal = ivWithdrawal;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llMineOrderAll = llMineOrderAll;
    this.llMineOrderFinish = llMineOrderFinish;
    this.llMineOrderRefund = llMineOrderRefund;
    this.llMineOrderWaitReceive = llMineOrderWaitReceive;
    this.llMineOrderWaitSend = llMineOrderWaitSend;
    this.llTeam = llTeam;
    this.llTeamOrderToday = llTeamOrderToday;
    this.llTeamOrderTotal = llTeamOrderTotal;
    this.refreshView = refreshView;
    this.tv1 = tv1;
    this.tvAssets = tvAssets;
    this.tvNickname = tvNickname;
    this.tvOrderAll = tvOrderAll;
    this.tvOrderFinish = tvOrderFinish;
    this.tvOrderReturn = tvOrderReturn;
    this.tvOrderSend = tvOrderSend;
    this.tvOrderTeamAll = tvOrderTeamAll;
    this.tvOrderTeamToday = tvOrderTeamToday;
    this.tvOrderWait = tvOrderWait;
    this.tvProfitMonthLast = tvProfitMonthLast;
    this.tvProfitMonthPredict = tvProfitMonthPredict;
    this.tvProfitMonthSettle = tvProfitMonthSettle;
    this.tvProfitToday = tvProfitToday;
    this.tvTeamSizeDirect = tvTeamSizeDirect;
    this.tvTeamSizeTeam = tvTeamSizeTeam;
    this.tvTeamSizeTotal = tvTeamSizeTotal;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent from which to build layout params for
   * the layout's root element, and its layout_ attributes are not applied. The caller supplies
   * params when it adds the view somewhere.
   */
  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so inflate returns the layout's own root rather
    // than parent. A non-null parent still supplies the LayoutParams type for the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from inflate or from anywhere else. rootView must be a LinearLayout, or the
   * cast at the end throws ClassCastException, and that cast runs only after all 52 lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: each break skips the return and lands on the code after the block, so that
    // code runs only when a view is missing. findViewById searches rootView and its descendants
    // and returns the first match it finds.
    missingId: {
      id = R.id.btn_about;
      // findViewById is generic. A view of the wrong class under this id fails with
      // ClassCastException at this assignment, not with null, so it never reaches the missing-view
      // message.
      AppCompatImageView btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      AppCompatImageView btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_message;
      AppCompatImageView btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_profit;
      AppCompatImageView btnProfit = rootView.findViewById(id);
      if (btnProfit == null) {
        break missingId;
      }

      id = R.id.btn_real_name;
      AppCompatImageView btnRealName = rootView.findViewById(id);
      if (btnRealName == null) {
        break missingId;
      }

      id = R.id.contentAssets;
      ConstraintLayout contentAssets = rootView.findViewById(id);
      if (contentAssets == null) {
        break missingId;
      }

      id = R.id.contentTeam;
      TextView contentTeam = rootView.findViewById(id);
      if (contentTeam == null) {
        break missingId;
      }

      id = R.id.contentTeamLine;
      View contentTeamLine = rootView.findViewById(id);
      if (contentTeamLine == null) {
        break missingId;
      }

      id = R.id.contentTeamOrder;
      ConstraintLayout contentTeamOrder = rootView.findViewById(id);
      if (contentTeamOrder == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.item_direct;
      LinearLayoutCompat itemDirect = rootView.findViewById(id);
      if (itemDirect == null) {
        break missingId;
      }

      id = R.id.item_team;
      LinearLayoutCompat itemTeam = rootView.findViewById(id);
      if (itemTeam == null) {
        break missingId;
      }

      id = R.id.iv_banner_invite;
      AdjustImageView ivBannerInvite = rootView.findViewById(id);
      if (ivBannerInvite == null) {
        break missingId;
      }

      id = R.id.iv_level;
      AppCompatImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      AppCompatImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_withdrawal;
      AppCompatImageView ivWithdrawal = rootView.findViewById(id);
      if (ivWithdrawal == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayoutCompat ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayoutCompat ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayoutCompat ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_mine_order_all;
      LinearLayoutCompat llMineOrderAll = rootView.findViewById(id);
      if (llMineOrderAll == null) {
        break missingId;
      }

      id = R.id.ll_mine_order_finish;
      LinearLayoutCompat llMineOrderFinish = rootView.findViewById(id);
      if (llMineOrderFinish == null) {
        break missingId;
      }

      id = R.id.ll_mine_order_refund;
      LinearLayoutCompat llMineOrderRefund = rootView.findViewById(id);
      if (llMineOrderRefund == null) {
        break missingId;
      }

      id = R.id.ll_mine_order_wait_receive;
      LinearLayoutCompat llMineOrderWaitReceive = rootView.findViewById(id);
      if (llMineOrderWaitReceive == null) {
        break missingId;
      }

      id = R.id.ll_mine_order_wait_send;
      LinearLayoutCompat llMineOrderWaitSend = rootView.findViewById(id);
      if (llMineOrderWaitSend == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayoutCompat llTeam = rootView.findViewById(id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.ll_team_order_today;
      LinearLayoutCompat llTeamOrderToday = rootView.findViewById(id);
      if (llTeamOrderToday == null) {
        break missingId;
      }

      id = R.id.ll_team_order_total;
      LinearLayoutCompat llTeamOrderTotal = rootView.findViewById(id);
      if (llTeamOrderTotal == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // Found like any other view. bind sets no listeners or state on the refresh layout, so all
      // configuration is left to the caller.
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = rootView.findViewById(id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_order_all;
      TextView tvOrderAll = rootView.findViewById(id);
      if (tvOrderAll == null) {
        break missingId;
      }

      id = R.id.tv_order_finish;
      TextView tvOrderFinish = rootView.findViewById(id);
      if (tvOrderFinish == null) {
        break missingId;
      }

      id = R.id.tv_order_return;
      TextView tvOrderReturn = rootView.findViewById(id);
      if (tvOrderReturn == null) {
        break missingId;
      }

      id = R.id.tv_order_send;
      TextView tvOrderSend = rootView.findViewById(id);
      if (tvOrderSend == null) {
        break missingId;
      }

      id = R.id.tv_order_team_all;
      TextView tvOrderTeamAll = rootView.findViewById(id);
      if (tvOrderTeamAll == null) {
        break missingId;
      }

      id = R.id.tv_order_team_today;
      TextView tvOrderTeamToday = rootView.findViewById(id);
      if (tvOrderTeamToday == null) {
        break missingId;
      }

      id = R.id.tv_order_wait;
      TextView tvOrderWait = rootView.findViewById(id);
      if (tvOrderWait == null) {
        break missingId;
      }

      id = R.id.tv_profit_month_last;
      TextView tvProfitMonthLast = rootView.findViewById(id);
      if (tvProfitMonthLast == null) {
        break missingId;
      }

      id = R.id.tv_profit_month_predict;
      TextView tvProfitMonthPredict = rootView.findViewById(id);
      if (tvProfitMonthPredict == null) {
        break missingId;
      }

      id = R.id.tv_profit_month_settle;
      TextView tvProfitMonthSettle = rootView.findViewById(id);
      if (tvProfitMonthSettle == null) {
        break missingId;
      }

      id = R.id.tv_profit_today;
      TextView tvProfitToday = rootView.findViewById(id);
      if (tvProfitToday == null) {
        break missingId;
      }

      id = R.id.tv_team_size_direct;
      TextView tvTeamSizeDirect = rootView.findViewById(id);
      if (tvTeamSizeDirect == null) {
        break missingId;
      }

      id = R.id.tv_team_size_team;
      TextView tvTeamSizeTeam = rootView.findViewById(id);
      if (tvTeamSizeTeam == null) {
        break missingId;
      }

      id = R.id.tv_team_size_total;
      TextView tvTeamSizeTotal = rootView.findViewById(id);
      if (tvTeamSizeTotal == null) {
        break missingId;
      }

      // Example: if the layout has every id except tv_title, the 51 earlier lookups succeed, id is
      // set to R.id.tv_title here, the lookup returns null, and the message names tv_title. If
      // btn_about were missing as well, only btn_about would be reported, because the search stops
      // at the first null.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to LinearLayout
      // happens here, and the argument order mirrors the constructor's parameters.
      return new FragmentMainMineBinding((LinearLayout) rootView, btnAbout, btnInvite, btnMessage,
          btnProfit, btnRealName, contentAssets, contentTeam, contentTeamLine, contentTeamOrder,
          guideline3, itemDirect, itemTeam, ivBannerInvite, ivLevel, ivPortrait, ivQr, ivSetting,
          ivWithdrawal, line1, line2, line3, ll1, ll2, ll3, ll4, llMineOrderAll, llMineOrderFinish,
          llMineOrderRefund, llMineOrderWaitReceive, llMineOrderWaitSend, llTeam, llTeamOrderToday,
          llTeamOrderTotal, refreshView, tv1, tvAssets, tvNickname, tvOrderAll, tvOrderFinish,
          tvOrderReturn, tvOrderSend, tvOrderTeamAll, tvOrderTeamToday, tvOrderWait,
          tvProfitMonthLast, tvProfitMonthPredict, tvProfitMonthSettle, tvProfitToday,
          tvTeamSizeDirect, tvTeamSizeTeam, tvTeamSizeTotal, tvTitle);
    }
    // id still holds the last lookup tried, which is the one that returned null. The name has the
    // form package:type/entry, for example com.pelroto.mall:id/btn_about. Callers see a
    // NullPointerException, not a more specific exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
