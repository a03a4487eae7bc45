/*
 * Binds one bill-detail row: the order number, the time span, the goods and payer details, the
 * image and the paid price. The type then decides which earnings block is shown. Type 1 fills and
 * shows the manager block, and type 2 fills and shows the promote block; in each case the other
 * price is set to "¥0.00". Any other type sets both prices to "¥0.00" and hides both blocks.
 */
package com.pelroto.mall.view.profit.cash

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.CashBillDetails
import com.pelroto.mall.widget.PriceTextView
import java.math.BigDecimal
import java.math.RoundingMode

class CashSettleOrderDetailsAdapter : BaseQuickAdapter<CashBillDetails, BaseViewHolder>(R.layout.item_cash_settle_order_details) {

    override fun convert(helper: BaseViewHolder, item: CashBillDetails?) {
        item?.let {
            helper.setText(R.id.tv_order_no, "订单号：${it.orderNum}")
                .setText(R.id.tv_time, "${it.createTimeShow} - ${it.overTimeShow}")
                .setText(R.id.tv_goods_name, it.goodsName)
                .setText(R.id.tv_goods_quantity, "x${it.count}")
                .setText(R.id.tv_user_info, "付款人：${it.userName} ${it.userPhone}")

            // Shows load_failed when the image cannot be loaded.
            Glide.with(mContext)
                .load(it.goodsUrl)
                .error(R.drawable.load_failed)
                .into(helper.getView<ImageView>(R.id.iv_goods))
            // The paid price is truncated to two decimals with no trimming, for example 9.999 →
            // "9.99"; zero or null shows "0.00".
            helper.getView<PriceTextView>(R.id.price_view).text = "¥${it.realityPayPrice?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, RoundingMode.DOWN)?.toPlainString() ?: "0.00"}"

            when (it.type) {
                1 -> {
                    // Earnings use the three-decimal format that drops one trailing zero, for
                    // example 1.2 → "1.200" → "1.20".
                    helper.getView<PriceTextView>(R.id.price_view_manager).text = "¥${it.earnings?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(3, RoundingMode.DOWN)?.toPlainString()?.let { price -> if (price.endsWith("0")) price.subSequence(0, price.length - 1) else price } ?: "0.00"}"
                    helper.getView<PriceTextView>(R.id.price_view_pay).text = "¥0.00"
                    // setGone with true shows the view, and with false sets it GONE.
                    helper.setGone(R.id.cl_manager, true)
                    helper.setGone(R.id.cl_promote, false)

                }
                2 -> {
                    helper.getView<PriceTextView>(R.id.price_view_pay).text = "¥${it.earnings?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(3, RoundingMode.DOWN)?.toPlainString()?.let { price -> if (price.endsWith("0")) price.subSequence(0, price.length - 1) else price } ?: "0.00"}"
                    helper.getView<PriceTextView>(R.id.price_view_manager).text = "¥0.00"
                    helper.setGone(R.id.cl_manager, false)
                    helper.setGone(R.id.cl_promote, true)
                }
                else -> {
                    helper.getView<PriceTextView>(R.id.price_view_pay).text = "¥0.00"
                    helper.getView<PriceTextView>(R.id.price_view_manager).text = "¥0.00"
                    // setVisible false makes both blocks invisible but keeps their space, unlike
                    // the GONE used in the branches above.
                    helper.setVisible(R.id.cl_manager, false)
                    helper.setVisible(R.id.cl_promote, false)
                }
            }

        }
    }
}
