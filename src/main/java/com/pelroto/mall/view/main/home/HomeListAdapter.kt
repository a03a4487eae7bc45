/*
 * Binds goods rows with a title, a sale price, a vip price and an image, all amounts truncated to
 * two decimals with ROUND_DOWN. The level field picks the layout: 9 hides the earnings views, and
 * any other value is used as the key into the item's promotion and diamond earnings. level (via
 * setConfig) and isShowInvite are set from outside, and each rebinds every row only when its value
 * actually changes.
 */
package com.pelroto.mall.view.main.home

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.widget.AdjustImageView
import com.pelroto.mall.R
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.widget.PriceTextView

import android.widget.ImageView

import java.math.BigDecimal

import kotlin.properties.Delegates

class HomeListAdapter() : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_home_list) {
    /**
     * 9 is the default and hides the earnings area; any other value is used as a lookup key into
     * the earnings collections.
     */
    var level = 9
    /**
     * Assigning the same value again does not trigger a rebind.
     */
    var isShowInvite: Boolean by Delegates.observable(true) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        item ?: return
        // Registering btn_share routes its taps to the adapter's child-click listener.
        val addOnClickListener = helper.addOnClickListener(R.id.btn_share)
            .setText(R.id.tv_title, item.goodsName)
        // Truncated, not rounded: a sale price of 12.349 shows as 12.34.
        val decimal = BigDecimal(item.salePrice)
        val saleP = if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            "0.00"
        } else {
            decimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
        }
        addOnClickListener.setText(R.id.tv_old_price, "销售价¥$saleP")
        when (level) {
            9 -> {
                helper.setGone(R.id.line, false).setGone(R.id.clVip, false)
            }
            else -> {
                // A non-null promotion map shows tv_share, and a null map hides it. A missing
                // entry and a zero entry both end up as "0.00", so earnings {1: 5.678} at level 1
                // give "5.67", while level 2 gives "0.00".
                item.rolePromotionEarnings?.run {
                    val money = get(level)
                    val s =
                        if (money == null || money.compareTo(BigDecimal.ZERO) == 0) {
                            if (item.rolePromotionEarnings != null) {
                                item.rolePromotionEarnings!![level]?.run {
                                    if (this.compareTo(BigDecimal.ZERO) == 0) {
                                        "0.00"
                                    } else {
                                        this.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                    }
                                } ?: "0.00"
                            } else {
                                "0.00"
                            }
                        } else {
                            money.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                        }
                    helper.setText(R.id.tv_share, "最高¥${s}").setGone(R.id.tv_share, true)
                } ?: helper.setGone(R.id.tv_share, false)
                // Recomputes the same promotion value for tv_share; the text set below overrides
                // the one above, but tv_share's visibility stays as decided above.
                val s = if (item.rolePromotionEarnings != null) {
                    item.rolePromotionEarnings!![level]?.run {
                        if (this.compareTo(BigDecimal.ZERO) == 0) {
                            "0.00"
                        } else {
                            this.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                        }
                    } ?: "0.00"
                } else {
                    "0.00"
                }
                // A null diamond map yields "0", while a missing or zero entry yields "0.00".
                val s1 = if (item.roleDiamondsEarnings == null) {
                    "0"
                } else {
                    item.roleDiamondsEarnings!![level]?.run {
                        if (this.compareTo(BigDecimal.ZERO) == 0) {
                            "0.00"
                        } else {
                            this.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                        }
                    } ?: "0.00"
                }
                // The divider is always shown for non-9 levels, and the vip block follows
                // isShowInvite.
                helper.setText(R.id.tv_share, "最高¥${s}")
                    .setText(R.id.tv_diamond, "最高$s1")
                    .setGone(R.id.line, true).setGone(R.id.clVip, isShowInvite)
            }
        }

        // The vip price is truncated the same way, so 99.999 shows as ¥99.99.
        val s2 = BigDecimal(item.vipPrice)

        @Suppress("SetTextI18n")
        helper.getView<PriceTextView>(R.id.price_view)
            .text = (
                "¥${
                    if (s2.compareTo(BigDecimal.ZERO) == 0) "0.00" else s2.setScale(
                        2,
                        BigDecimal.ROUND_DOWN
                    ).toPlainString()
                }"
            )
        // The image's width and height are passed to the view before Glide loads url, and
        // load_failed is shown if the load fails.
        item.headImg?.run {
            helper.getView<AdjustImageView>(R.id.imageView2).setSize(width, height)

            Glide.with(helper.itemView).load(url).error(R.drawable.load_failed)
                .into(helper.getView<ImageView>(R.id.imageView2))
        }

    }

    /**
     * Use this rather than assigning level directly, since only this path rebinds rows, and only
     * when the level differs.
     */
    fun setConfig(level: Int) {
        if (this.level != level) {
            this.level = level
            notifyDataSetChanged()
        }
    }
}
