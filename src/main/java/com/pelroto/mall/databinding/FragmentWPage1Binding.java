/*
 * Binds the fragment_w_page1 layout, a ConstraintLayout root with an AdjustImageView, an ImageView
 * and two TextViews exposed as public fields. The inflate overloads inflate that layout and pass
 * its root to bind. bind looks up the four ids in order and either returns a binding with every
 * field set or throws NullPointerException naming the first id it could not find.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.baselibrary.widget.AdjustImageView;
import com.pelroto.mall.R;

public final class FragmentWPage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AdjustImageView, so the view with id imageView3 in this layout must be that class or
   * a subclass; otherwise the typed findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final AdjustImageView imageView3;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView28;

  private FragmentWPage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustImageView imageView3, @NonNull ImageView ivPass,
      @NonNull TextView textView19, @NonNull TextView textView28) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ivPass = ivPass;
    this.textView19 = textView19;
    this.textView28 = textView28;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource differs from the page2 and page3 bindings. The same id names are
    // resolved inside this layout's own tree.
    View root = inflater.inflate(R.layout.fragment_w_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWPage1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // imageView3 is checked first, so it is the id reported when several views are missing.
      id = R.id.imageView3;
      AdjustImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_pass;
      ImageView ivPass = rootView.findViewById(id);
      if (ivPass == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentWPage1Binding((ConstraintLayout) rootView, imageView3, ivPass, textView19,
          textView28);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
