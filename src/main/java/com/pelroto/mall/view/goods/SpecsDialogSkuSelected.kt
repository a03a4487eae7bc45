/*
 * Handles a sku chosen in the specs dialog by recording its position on the activity and rewriting
 * the header's spec, stock and price texts. activity.type picks what else is shown: type 2 shows a
 * diamond count, and any other type shows reward earnings and the sale price.
 */
package com.pelroto.mall.view.goods

import com.pelroto.mall.bean.Sku
import java.math.BigDecimal

internal class SpecsDialogSkuSelected(private val activity: GoodsDetailsActivity) : (Sku?, Int) -> Unit {

    override fun invoke(sku: Sku?, position: Int) {
        // A null sku leaves skuPosition and every header text unchanged.
        sku?.let {
            activity.skuPosition = position
            activity.headerBinding.tvSpecs.text = "已选 ${sku.skuName}"
            activity.headerBinding.tvStock.text = "库存" + sku.usableInventory
            // Prices are cut to two decimals with ROUND_DOWN, e.g. 12.349 shows as ¥12.34, and a
            // value comparing equal to zero prints 0.00.
            activity.headerBinding.priceView.text = "¥${BigDecimal(sku.vipPrice).run {
                compareTo(BigDecimal.ZERO).run {
                    if (this == 0) {
                        "0.00"
                    } else {
                        setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                    }
                }
            }
            }"

            // The user's level indexes the per-role earnings, and level 9 is used when there is no
            // user info.
            val roleLevel = activity.userInfo?.level ?: 9
            if (activity.type != 2) {
                // A null diamond earnings collection prints 0; otherwise the entry at roleLevel is
                // printed as is.
                activity.headerBinding.tvDiamond.text =
                    "购买奖最高" + sku.roleDiamondsEarnings.let { if (it == null) "0" else it[roleLevel] }
                activity.headerBinding.tvReward.text = "推广赚最高¥${sku.rolePromotionEarnings?.get(roleLevel)?.run {
                    if (this == BigDecimal.ZERO) {
                        "0.00"
                    } else {
                        setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                    }
                } ?: "0.00"}"
            }
            if (activity.type != 2) {
                activity.headerBinding.tvPriceOld.text =
                    "销售价¥${BigDecimal(sku.salePrice).run {
                        if (this == BigDecimal.ZERO) {
                            "0.00"
                        } else {
                            setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                        }
                    }}"
            } else {
                activity.headerBinding.tvConvertDiamond.text =
                    sku.diamondCount?.run {
                        if (this == BigDecimal.ZERO) {
                            "0"
                        } else {
                            // Diamond counts drop their fraction, e.g. 15.8 becomes 15.
                            setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
                        }
                    } ?: "0"
            }
        }
    }
}
