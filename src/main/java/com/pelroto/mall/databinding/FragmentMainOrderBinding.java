/*
 * Holds typed references to the four views of the fragment_main_order layout and to its
 * LinearLayoutCompat root. Either inflate overload inflates the layout unattached, optionally adds
 * it to a parent, and passes the root to bind. bind looks up container, radio_buy, radio_group and
 * radio_promote in that order, and the first missing one aborts with a NullPointerException naming
 * its id.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class FragmentMainOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A FragmentContainerView, so a FragmentManager can place a fragment into it by id; this class
   * only holds the reference.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final RadioButton radioBuy;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPromote;

  private FragmentMainOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView container, @NonNull RadioButton radioBuy,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioPromote) {
    this.rootView = rootView;
    this.container = container;
    this.radioBuy = radioBuy;
    this.radioGroup = radioGroup;
    this.radioPromote = radioPromote;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.radio_buy;
      RadioButton radioBuy = rootView.findViewById(id);
      if (radioBuy == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_promote;
      RadioButton radioPromote = rootView.findViewById(id);
      if (radioPromote == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, and the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat. Example: with radio_group absent, container and
      // radio_buy are found, id becomes R.id.radio_group, and the message names radio_group
      // without ever looking up radio_promote.
      return new FragmentMainOrderBinding((LinearLayoutCompat) rootView, container, radioBuy,
          radioGroup, radioPromote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
