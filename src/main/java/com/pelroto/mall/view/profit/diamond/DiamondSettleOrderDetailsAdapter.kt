/*
 * Binds each DiamondBillDetails row into the item_diamond_settle_order_details layout as
 * BaseQuickAdapter calls convert per row. Fixed text fields are filled first. Then the paid price
 * is formatted to two truncated decimals. Finally the row's type picks which earnings panel gets a
 * value, with earnings formatted to at most eight decimals.
 */
package com.pelroto.mall.view.profit.diamond

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.DiamondBillDetails
import com.pelroto.mall.widget.PriceTextView
import java.math.BigDecimal

class DiamondSettleOrderDetailsAdapter :
    BaseQuickAdapter<DiamondBillDetails, BaseViewHolder>(R.layout.item_diamond_settle_order_details) {
    override fun convert(helper: BaseViewHolder, item: DiamondBillDetails?) {
        // Reused for two values: first the paid price, then, in types 3 and 4, the earnings.
        var priceStr: String
        // A null item sets nothing, so a recycled row keeps whatever the previous binding left in
        // its views.
        item?.let {
            helper
                .setText(R.id.tv_order_no, "订单号：${item.orderNum}")
                .setText(R.id.tv_time, "${item.createTimeShow} - ${item.overTimeShow}")
                .setText(R.id.tv_goods_name, item.goodsName)
                .setText(R.id.tv_goods_quantity, "x${item.count}")
                .setText(R.id.tv_user_info, "付款人：${item.userName} ${item.userPhone}")
            // Null or zero shows "0.00". Any other value is cut, not rounded, to two places:
            // 12.349 becomes "12.34", and -1.239 becomes "-1.23".
            priceStr = if (item.realityPayPrice == null || item.realityPayPrice.compareTo(
                    BigDecimal.ZERO
                ) == 0
            ) {
                "0.00"
            } else {
                item.realityPayPrice.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
            }
            helper.getView<PriceTextView>(R.id.price_view).text = "¥$priceStr"

            // Types 4 and 3 write earnings to different views and pass opposite flags for
            // cl_manager and cl_buy.
            when (item.type) {
                4 -> {
                    priceStr = if (item.earnings == null || item.earnings.compareTo(
                            BigDecimal.ZERO
                        ) == 0
                    ) {
                        "0.00"
                    } else { //remove trailing zeros
                        // Truncates to eight places, then drops trailing zeros: 0.123456789 gives
                        // "0.12345678" and 5.10 gives "5.1". toPlainString keeps 100 as "100"
                        // rather than the "1E+2" that stripTrailingZeros alone yields.
                        item.earnings.setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros()
                            .toPlainString()

                    }
                    helper.setText(R.id.price_view_manager, priceStr)
                        .setGone(R.id.cl_manager, true)
                        .setGone(R.id.cl_buy, false)

                }
                3 -> {
                    priceStr = if (item.earnings == null || item.earnings.compareTo(
                            BigDecimal.ZERO
                        ) == 0
                    ) {
                        "0.00"
                    } else { //remove trailing zeros
                        item.earnings.setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros()
                            .toPlainString()

                    }
                    helper.setText(R.id.price_view_pay, priceStr)
                        .setGone(R.id.cl_manager, false)
                        .setGone(R.id.cl_buy, true)
                }
                else -> {
                    // Any other type resets both earnings views to "0.00" and turns both panels
                    // off with setVisible instead of setGone.
                    helper.setText(R.id.price_view_manager, "0.00")
                        .setText(R.id.price_view_pay, "0.00")
                    helper.setVisible(R.id.cl_manager, false)
                    helper.setVisible(R.id.cl_buy, false)
                }
            }
        }
    }

}
