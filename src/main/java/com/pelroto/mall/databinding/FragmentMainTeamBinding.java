/*
 * Holds typed references to the views of the fragment_main_team layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * twenty-seven child views by id in a fixed order and calls the private constructor only after all
 * of them are found, so every public field of a returned instance is non-null. The fields are
 * final, so a binding stays tied to the one view tree it was made from. A layout missing any
 * listed id makes bind throw rather than return a partly filled binding.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelroto.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cl_referrer is the first id bind checks, so if it is absent the error names it even when later
   * ids are missing too.
   */
  @NonNull
  public final ConstraintLayout clReferrer;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final View line;

  /**
   * bind assigns whatever view carries refresh_view to this SmartRefreshLayout type, so a view of
   * another class under that id fails with a ClassCastException at the assignment, not with the
   * missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView textView9;

  /**
   * The tvDirect and tvTeam fields come in matching sets of eight suffixes (Month, Normal,
   * Partner, Super, Today, Total, Vip, Week), and each field is bound to its own id.
   */
  @NonNull
  public final TextView tvDirectMonth;

  @NonNull
  public final TextView tvDirectNormal;

  @NonNull
  public final TextView tvDirectPartner;

  @NonNull
  public final TextView tvDirectSuper;

  @NonNull
  public final TextView tvDirectToday;

  @NonNull
  public final TextView tvDirectTotal;

  @NonNull
  public final TextView tvDirectVip;

  @NonNull
  public final TextView tvDirectWeek;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvTeamDetails;

  @NonNull
  public final TextView tvTeamMonth;

  @NonNull
  public final TextView tvTeamNormal;

  @NonNull
  public final TextView tvTeamPartner;

  @NonNull
  public final TextView tvTeamSuper;

  @NonNull
  public final TextView tvTeamToday;

  @NonNull
  public final TextView tvTeamTotal;

  @NonNull
  public final TextView tvTeamVip;

  @NonNull
  public final TextView tvTeamWeek;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, in the order bind passes them.
   */
  private FragmentMainTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clReferrer, @NonNull ImageView imageView15,
      @NonNull ImageView ivInvite, @NonNull ImageView ivLevel,
      @NonNull ShapeableImageView ivPortrait, @NonNull View line,
      @NonNull SmartRefreshLayout refreshView, @NonNull TextView textView9,
      @NonNull TextView tvDirectMonth, @NonNull TextView tvDirectNormal,
      @NonNull TextView tvDirectPartner, @NonNull TextView tvDirectSuper,
      @NonNull TextView tvDirectToday, @NonNull TextView tvDirectTotal,
      @NonNull TextView tvDirectVip, @NonNull TextView tvDirectWeek, @NonNull TextView tvInfo,
      @NonNull TextView tvInvite, @NonNull TextView tvTeamDetails, @NonNull TextView tvTeamMonth,
      @NonNull TextView tvTeamNormal, @NonNull TextView tvTeamPartner,
      @NonNull TextView tvTeamSuper, @NonNull TextView tvTeamToday, @NonNull TextView tvTeamTotal,
      @NonNull TextView tvTeamVip, @NonNull TextView tvTeamWeek) {
    this.rootView = rootView;
    this.clReferrer = clReferrer;
    this.imageView15 = imageView15;
    this.ivInvite = ivInvite;
    this.ivLevel = ivLevel;
    this.ivPortrait = ivPortrait;
    this.line = line;
    this.refreshView = refreshView;
    this.textView9 = textView9;
    this.tvDirectMonth = tvDirectMonth;
    this.tvDirectNormal = tvDirectNormal;
    this.tvDirectPartner = tvDirectPartner;
    this.tvDirectSuper = tvDirectSuper;
    this.tvDirectToday = tvDirectToday;
    this.tvDirectTotal = tvDirectTotal;
    this.tvDirectVip = tvDirectVip;
    this.tvDirectWeek = tvDirectWeek;
    this.tvInfo = tvInfo;
    this.tvInvite = tvInvite;
    this.tvTeamDetails = tvTeamDetails;
    this.tvTeamMonth = tvTeamMonth;
    this.tvTeamNormal = tvTeamNormal;
    this.tvTeamPartner = tvTeamPartner;
    this.tvTeamSuper = tvTeamSuper;
    this.tvTeamToday = tvTeamToday;
    this.tvTeamTotal = tvTeamTotal;
    this.tvTeamVip = tvTeamVip;
    this.tvTeamWeek = tvTeamWeek;
  }

  /**
   * Returns the same LinearLayout that bind received, not a new or re-inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentMainTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the parent is dereferenced to add
   * the root.
   */
  @NonNull
  public static FragmentMainTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs. Passing parent still lets it supply the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_main_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The add happens before bind, so when attachToParent is true the root is already inside
    // parent even if bind then throws.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, and findViewById also checks rootView
   * itself. When an id appears more than once, the view that findViewById returns first is used.
   */
  @NonNull
  public static FragmentMainTeamBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The block ends in a return, so reaching the code after it always means a break with id set
    // to the first absent view's id.
    missingId: {
      id = R.id.cl_referrer;
      ConstraintLayout clReferrer = rootView.findViewById(id);
      if (clReferrer == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_direct_month;
      TextView tvDirectMonth = rootView.findViewById(id);
      if (tvDirectMonth == null) {
        break missingId;
      }

      id = R.id.tv_direct_normal;
      TextView tvDirectNormal = rootView.findViewById(id);
      if (tvDirectNormal == null) {
        break missingId;
      }

      id = R.id.tv_direct_partner;
      TextView tvDirectPartner = rootView.findViewById(id);
      if (tvDirectPartner == null) {
        break missingId;
      }

      id = R.id.tv_direct_super;
      TextView tvDirectSuper = rootView.findViewById(id);
      if (tvDirectSuper == null) {
        break missingId;
      }

      id = R.id.tv_direct_today;
      TextView tvDirectToday = rootView.findViewById(id);
      if (tvDirectToday == null) {
        break missingId;
      }

      id = R.id.tv_direct_total;
      TextView tvDirectTotal = rootView.findViewById(id);
      if (tvDirectTotal == null) {
        break missingId;
      }

      id = R.id.tv_direct_vip;
      TextView tvDirectVip = rootView.findViewById(id);
      if (tvDirectVip == null) {
        break missingId;
      }

      id = R.id.tv_direct_week;
      TextView tvDirectWeek = rootView.findViewById(id);
      if (tvDirectWeek == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_team_details;
      TextView tvTeamDetails = rootView.findViewById(id);
      if (tvTeamDetails == null) {
        break missingId;
      }

      id = R.id.tv_team_month;
      TextView tvTeamMonth = rootView.findViewById(id);
      if (tvTeamMonth == null) {
        break missingId;
      }

      id = R.id.tv_team_normal;
      TextView tvTeamNormal = rootView.findViewById(id);
      if (tvTeamNormal == null) {
        break missingId;
      }

      id = R.id.tv_team_partner;
      TextView tvTeamPartner = rootView.findViewById(id);
      if (tvTeamPartner == null) {
        break missingId;
      }

      id = R.id.tv_team_super;
      TextView tvTeamSuper = rootView.findViewById(id);
      if (tvTeamSuper == null) {
        break missingId;
      }

      id = R.id.tv_team_today;
      TextView tvTeamToday = rootView.findViewById(id);
      if (tvTeamToday == null) {
        break missingId;
      }

      id = R.id.tv_team_total;
      TextView tvTeamTotal = rootView.findViewById(id);
      if (tvTeamTotal == null) {
        break missingId;
      }

      id = R.id.tv_team_vip;
      TextView tvTeamVip = rootView.findViewById(id);
      if (tvTeamVip == null) {
        break missingId;
      }

      id = R.id.tv_team_week;
      TextView tvTeamWeek = rootView.findViewById(id);
      if (tvTeamWeek == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new FragmentMainTeamBinding((LinearLayout) rootView, clReferrer, imageView15, ivInvite,
          ivLevel, ivPortrait, line, refreshView, textView9, tvDirectMonth, tvDirectNormal,
          tvDirectPartner, tvDirectSuper, tvDirectToday, tvDirectTotal, tvDirectVip, tvDirectWeek,
          tvInfo, tvInvite, tvTeamDetails, tvTeamMonth, tvTeamNormal, tvTeamPartner, tvTeamSuper,
          tvTeamToday, tvTeamTotal, tvTeamVip, tvTeamWeek);
    }
    // Example: if only tv_invite is absent, the lookups through tv_info succeed and id holds
    // R.id.tv_invite at the break. getResourceName then yields the full package:type/entry name,
    // such as com.pelroto.mall:id/tv_invite.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
