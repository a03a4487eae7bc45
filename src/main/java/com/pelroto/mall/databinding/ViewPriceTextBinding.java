/*
 * Holds typed references to the four TextViews of the price layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout unattached, optionally add it to a
 * parent, then pass it to bind. bind can also be called on a view that was already inflated: it
 * looks each child up by id and builds the object only when all four are found.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/**
 * <p>The price text style</p>
 *
 * <p>价格文字样式</p>
 */
public final class ViewPriceTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    /**
     * Private, so each instance comes from bind, and only after every view lookup returned
     * non-null.
     */
    private ViewPriceTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPriceTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPriceTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false, so the parent only supplies the root's layout params and the
        // view is added once, by addView below. attachToParent true with a null parent throws
        // NullPointerException at that call.
        View root = inflater.inflate(R.layout.view_price_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPriceTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout; any other root type raises
            // ClassCastException here.
            return new ViewPriceTextBinding((ConstraintLayout) rootView, tv1, tv2, tv3, tv4);
        }
        // getResourceName turns the numeric id into a readable name, so the message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
