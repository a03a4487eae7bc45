/*
 * Binds each monthly bill to a row: a month title and three diamond amounts, each formatted the
 * same way.
 */
package com.pelroto.mall.view.profit.diamond

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.DiamondBillBean
import java.math.BigDecimal
import java.math.RoundingMode

class DiamondSettleOrderAdapter : BaseQuickAdapter<DiamondBillBean, BaseViewHolder>(R.layout.item_diamond_settle_order) {
    override fun convert(helper: BaseViewHolder, item: DiamondBillBean?) {
        item?.let {
            helper.setText(R.id.tv1, "${item.month}账单")
                    .setText(R.id.tv2, item.diamondSum.run {
                        // Null or numerically zero at any scale, such as 0.000, shows "0.00".
                        // Other values are cut down, not rounded, to 8 decimals, then trailing
                        // zeros are dropped and the result is printed without exponent. For
                        // example, 1.234567899 gives "1.23456789", 5.500 gives "5.5" and 100 gives
                        // "100". A nonzero value below 0.00000001 is cut to zero and shows "0".
                        if (this == null || this.compareTo(BigDecimal.ZERO) == 0) {
                            "0.00"
                        } else this.setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                    })

                    .setText(R.id.tv3, item.shopDiamond.run {
                        if (this == null || this.compareTo(BigDecimal.ZERO) == 0) {
                            "0.00"
                        } else this.setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                    })
                    .setText(R.id.tv4, item.hatchDiamond.run {
                        if (this == null || this.compareTo(BigDecimal.ZERO) == 0) {
                            "0.00"
                        } else this.setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                    })
        }
    }
}
