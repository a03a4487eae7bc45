/*
 * Wraps the inflated footer layout, whose root must be a ConstraintLayout. It exposes no child
 * views, so binding only checks the root for null and casts it.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroto.mall.R;

/**
 * <p>The footer of vip goods details view</p>
 *
 * <p>会员商品详情页面的页脚</p>
 */
public final class VipGoodsDetailsFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private VipGoodsDetailsFooterBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipGoodsDetailsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipGoodsDetailsFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by addView below when attachToParent is true; true with a
        // null parent throws there.
        View root = inflater.inflate(R.layout.vip_goods_details_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipGoodsDetailsFooterBinding bind(@NonNull View rootView) {
        // Reports a null root as a NullPointerException naming the argument, before the cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout raises ClassCastException.
        return new VipGoodsDetailsFooterBinding((ConstraintLayout) rootView);
    }
}
