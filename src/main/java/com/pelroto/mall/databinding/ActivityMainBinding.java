/*
 * Finds ten views of the activity_main layout, a radio group, five radio buttons and four views of
 * unspecified type, and keeps them with the LinearLayout root in final fields. inflate builds the
 * tree and passes it to bind; bind can also take an existing root. bind checks each id in turn and
 * creates the binding only when every lookup succeeds. The first id not found is reported by
 * resource name in a NullPointerException.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/** View handles for R.layout.activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to this type and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id is accepted without a type check.
   */
  @NonNull
  public final View btnVip;

  @NonNull
  public final RadioButton radioCategory;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioHome;

  @NonNull
  public final RadioButton radioMine;

  @NonNull
  public final RadioButton radioOrder;

  @NonNull
  public final RadioButton radioVip;

  @NonNull
  public final View viewMine;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewTeam;

  /**
   * Private, so fields are set only from bind, after all ten lookups have returned views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View btnVip,
      @NonNull RadioButton radioCategory, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioHome, @NonNull RadioButton radioMine,
      @NonNull RadioButton radioOrder, @NonNull RadioButton radioVip, @NonNull View viewMine,
      @NonNull View viewOrder, @NonNull View viewTeam) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.radioCategory = radioCategory;
    this.radioGroup = radioGroup;
    this.radioHome = radioHome;
    this.radioMine = radioMine;
    this.radioOrder = radioOrder;
    this.radioVip = radioVip;
    this.viewMine = viewMine;
    this.viewOrder = viewOrder;
    this.viewTeam = viewTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; attaching happens only in the explicit addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. Example:
    // if btn_vip, radio_category and radio_group are found but radio_home is not, id is left at
    // R.id.radio_home.
    missingId: {
      id = R.id.btn_vip;
      View btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.radio_category;
      RadioButton radioCategory = rootView.findViewById(id);
      if (radioCategory == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_home;
      // The radio buttons are searched from the root across the whole tree, so the lookup does not
      // depend on which container holds each button.
      RadioButton radioHome = rootView.findViewById(id);
      if (radioHome == null) {
        break missingId;
      }

      id = R.id.radio_mine;
      RadioButton radioMine = rootView.findViewById(id);
      if (radioMine == null) {
        break missingId;
      }

      id = R.id.radio_order;
      RadioButton radioOrder = rootView.findViewById(id);
      if (radioOrder == null) {
        break missingId;
      }

      id = R.id.radio_vip;
      RadioButton radioVip = rootView.findViewById(id);
      if (radioVip == null) {
        break missingId;
      }

      id = R.id.view_mine;
      // A plain View target means only absence, not the widget class, can make this step fail.
      View viewMine = rootView.findViewById(id);
      if (viewMine == null) {
        break missingId;
      }

      id = R.id.view_order;
      View viewOrder = rootView.findViewById(id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.view_team;
      View viewTeam = rootView.findViewById(id);
      if (viewTeam == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, btnVip, radioCategory, radioGroup,
          radioHome, radioMine, radioOrder, radioVip, viewMine, viewOrder, viewTeam);
    }
    // getResourceName maps the stored id to a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
