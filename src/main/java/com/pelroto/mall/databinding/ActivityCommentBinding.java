/*
 * Inflates R.layout.activity_comment and exposes twelve child views as typed fields: an EditText,
 * two LinearLayoutCompat rows, a RadioGroup, three AppCompatRadioButtons, a RatingBar from
 * com.example.ratingbar, a RecyclerView and three TextViews. inflate builds the view tree and
 * hands it to bind. bind resolves the ids one at a time in a fixed order and builds the object
 * only when all twelve are found. The fields are final and public, so callers read or set widget
 * state directly; the binding keeps no other state.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ratingbar.RatingBar;
import com.pelroto.mall.R;

/**
 * 写评价
 */
public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final LinearLayoutCompat llRating;

  @NonNull
  public final LinearLayoutCompat llRatingDesc;

  @NonNull
  public final AppCompatRadioButton radioBad;

  @NonNull
  public final AppCompatRadioButton radioGood;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioNormal;

  /**
   * This is com.example.ratingbar.RatingBar, not android.widget.RatingBar. The view at
   * R.id.ratingBar must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRating;

  private ActivityCommentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText edtContent, @NonNull LinearLayoutCompat llRating,
      @NonNull LinearLayoutCompat llRatingDesc, @NonNull AppCompatRadioButton radioBad,
      @NonNull AppCompatRadioButton radioGood, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton radioNormal, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView57, @NonNull TextView tvConfirm,
      @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.llRating = llRating;
    this.llRatingDesc = llRatingDesc;
    this.radioBad = radioBad;
    this.radioGood = radioGood;
    this.radioGroup = radioGroup;
    this.radioNormal = radioNormal;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.textView57 = textView57;
    this.tvConfirm = tvConfirm;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and must be attached by the caller, for example through
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout_*
    // attributes as parent's LayoutParams type without adding the root to parent. The add, if
    // wanted, happens just below.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch needs it to be non-null. With attachToParent true and
      // parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup, so after a break id holds the first id that was
    // not found. For example, a missing radio_good leaves id = R.id.radio_good, and the later ids
    // are never checked.
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayoutCompat llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_rating_desc;
      LinearLayoutCompat llRatingDesc = rootView.findViewById(id);
      if (llRatingDesc == null) {
        break missingId;
      }

      id = R.id.radio_bad;
      AppCompatRadioButton radioBad = rootView.findViewById(id);
      if (radioBad == null) {
        break missingId;
      }

      id = R.id.radio_good;
      AppCompatRadioButton radioGood = rootView.findViewById(id);
      if (radioGood == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_normal;
      AppCompatRadioButton radioNormal = rootView.findViewById(id);
      if (radioNormal == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      return new ActivityCommentBinding((LinearLayoutCompat) rootView, edtContent, llRating,
          llRatingDesc, radioBad, radioGood, radioGroup, radioNormal, ratingBar, recyclerView,
          textView57, tvConfirm, tvRating);
    }
    // getResourceName turns the numeric id back into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
