/*
 * Binds the fragment_withdrawal_review layout, giving typed access to its LinearLayoutCompat root,
 * three plain View dividers and eight TextViews. Both inflate paths end in bind, which resolves
 * the eleven ids one after another and stops at the first missing one, throwing
 * NullPointerException with its resource name. Because the check runs before the constructor call,
 * a returned binding has every one of its eleven fields set to a found view.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

public final class FragmentWithdrawalReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The divider fields are typed as plain View, so a view of any class can carry these ids without
   * a ClassCastException in bind.
   */
  @NonNull
  public final View divider18;

  @NonNull
  public final View divider19;

  @NonNull
  public final View divider20;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRecord;

  /**
   * Eight of the parameters share the TextView type, so a reordered argument in bind would still
   * compile and bind the wrong view to a field.
   */
  private FragmentWithdrawalReviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider18, @NonNull View divider19, @NonNull View divider20,
      @NonNull TextView textView30, @NonNull TextView textView34, @NonNull TextView textView61,
      @NonNull TextView textView62, @NonNull TextView textView65, @NonNull TextView textView82,
      @NonNull TextView tvOrder, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.divider18 = divider18;
    this.divider19 = divider19;
    this.divider20 = divider20;
    this.textView30 = textView30;
    this.textView34 = textView34;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView65 = textView65;
    this.textView82 = textView82;
    this.tvOrder = tvOrder;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When a parent is given, the root still receives layout params
    // generated by that parent before any addView.
    View root = inflater.inflate(R.layout.fragment_withdrawal_review, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. For example, if divider19 and tv_record are both missing, the
      // break happens at divider19, and only that name appears in the message.
      id = R.id.divider18;
      View divider18 = rootView.findViewById(id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.divider19;
      View divider19 = rootView.findViewById(id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = rootView.findViewById(id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = rootView.findViewById(id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = rootView.findViewById(id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = rootView.findViewById(id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = rootView.findViewById(id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // All eleven lookups returned views. The root cast requires the layout root to be a
      // LinearLayoutCompat, or it throws ClassCastException.
      return new FragmentWithdrawalReviewBinding((LinearLayoutCompat) rootView, divider18, divider19,
          divider20, textView30, textView34, textView61, textView62, textView65, textView82,
          tvOrder, tvRecord);
    }
    // Runs only on the failure path after a break, turning the integer id left in the variable
    // back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
