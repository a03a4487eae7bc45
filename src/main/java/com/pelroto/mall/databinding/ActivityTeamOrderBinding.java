/*
 * Binds activity_team_order: a LinearLayout root, a FragmentContainerView, and a RadioGroup plus
 * two RadioButtons, radioToday and radioTotal. inflate builds the tree, optionally attaches it,
 * and passes the root to bind. bind checks container, radio_group, radio_today and radio_total in
 * that order. It returns a binding only if all four exist and otherwise throws a
 * NullPointerException naming the first absent id.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class ActivityTeamOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioToday;

  @NonNull
  public final RadioButton radioTotal;

  private ActivityTeamOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioToday, @NonNull RadioButton radioTotal) {
    this.rootView = rootView;
    this.container = container;
    this.radioGroup = radioGroup;
    this.radioToday = radioToday;
    this.radioTotal = radioTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout attributes are not applied and the
    // caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, never by the inflater; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The radio buttons are looked up from the root, not through radioGroup, so bind needs only
      // their ids somewhere under the root. The binding records no checked state.
      id = R.id.radio_today;
      RadioButton radioToday = rootView.findViewById(id);
      if (radioToday == null) {
        break missingId;
      }

      id = R.id.radio_total;
      RadioButton radioTotal = rootView.findViewById(id);
      if (radioTotal == null) {
        break missingId;
      }

      // The cast makes a root of any class other than LinearLayout throw ClassCastException.
      return new ActivityTeamOrderBinding((LinearLayout) rootView, container, radioGroup,
          radioToday, radioTotal);
    }
    // Example: with radio_today absent, container and radio_group resolve, and id holds
    // R.id.radio_today when the break fires. radio_total is never checked, so only radio_today is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
