/*
 * Binds a layout with a LinearLayout root holding an AspectRatioConstraintLayout, a
 * CircleIndicator, a ViewPager2 and three TextViews. Both inflate overloads inflate it unattached,
 * add it to the parent when asked, and hand it to bind. bind looks up the six children by id in a
 * fixed order and throws on the first one it cannot find, so a binding only exists when every
 * field is non-null.
 */
package com.pelroto.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelroto.baselibrary.widget.AspectRatioConstraintLayout;
import com.pelroto.mall.R;
import com.youth.banner.indicator.CircleIndicator;

/**
 * <p>The header of vip goods details view</p>
 *
 * <p>会员商品详情页面的页眉</p>
 */
public final class VipGoodsDetailsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AspectRatioConstraintLayout clBanner;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvMarkReturn;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final ViewPager2 viewPager22;

    /**
     * Only bind calls this constructor, after confirming that all six views exist.
     */
    private VipGoodsDetailsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AspectRatioConstraintLayout clBanner, @NonNull CircleIndicator indicator,
            @NonNull TextView tvGoodsName, @NonNull TextView tvMarkReturn,
            @NonNull TextView tvStock, @NonNull ViewPager2 viewPager22) {
        this.rootView = rootView;
        this.clBanner = clBanner;
        this.indicator = indicator;
        this.tvGoodsName = tvGoodsName;
        this.tvMarkReturn = tvMarkReturn;
        this.tvStock = tvStock;
        this.viewPager22 = viewPager22;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipGoodsDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipGoodsDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view manually, so attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.vip_goods_details_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipGoodsDetailsHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        // Example: if tv_stock is absent, the lookups for clBanner, indicator, tv_goods_name and
        // tv_mark_return succeed, the fifth returns null, and id still holds R.id.tv_stock when
        // the exception message is built below.
        missingId: {
            id = R.id.clBanner;
            // findViewById searches the root and all its descendants, so these views may sit at
            // any depth under the LinearLayout, not only as direct children.
            AspectRatioConstraintLayout clBanner = rootView.findViewById(id);
            if (clBanner == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = rootView.findViewById(id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_mark_return;
            TextView tvMarkReturn = rootView.findViewById(id);
            if (tvMarkReturn == null) {
                break missingId;
            }

            id = R.id.tv_stock;
            TextView tvStock = rootView.findViewById(id);
            if (tvStock == null) {
                break missingId;
            }

            id = R.id.viewPager22;
            ViewPager2 viewPager22 = rootView.findViewById(id);
            if (viewPager22 == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; the fields are passed in
            // lookup order to the private constructor.
            return new VipGoodsDetailsHeaderBinding((LinearLayout) rootView, clBanner, indicator,
                    tvGoodsName, tvMarkReturn, tvStock, viewPager22);
        }
        // The resource name of the id left by the break makes the exception say which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
