/*
 * Binds each monthly cash bill to a list row: the month label and three amounts, all formatted by
 * the same chain. A zero or null amount shows "¥0.00". Any other amount is truncated to three
 * decimals and one trailing zero is dropped, for example 12.3456 → "12.345", 12.30 → "12.300" →
 * "12.30", and 5 → "5.00".
 */
package com.pelroto.mall.view.profit.cash

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.CashBillBean
import java.math.BigDecimal
import java.math.RoundingMode

class CashSettleOrderAdapter : BaseQuickAdapter<CashBillBean, BaseViewHolder>(R.layout.item_cash_settle_order) {

    override fun convert(helper: BaseViewHolder, item: CashBillBean?) {
        // Null rows are left unbound.
        item?.let {
            helper.setText(R.id.tv1, "${it.month}账单")
                .setText(R.id.tv2, "¥${it.moneySum?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(3, RoundingMode.DOWN)?.toPlainString()?.let { price -> if (price.endsWith("0")) price.subSequence(0, price.length - 1) else price } ?: "0.00"}")
                .setText(R.id.tv4, "¥${it.directMoney?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(3, RoundingMode.DOWN)?.toPlainString()?.let { price -> if (price.endsWith("0")) price.subSequence(0, price.length - 1) else price } ?: "0.00"}")
                .setText(R.id.tv5, "¥${it.managerMoney?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(3, RoundingMode.DOWN)?.toPlainString()?.let { price -> if (price.endsWith("0")) price.subSequence(0, price.length - 1) else price } ?: "0.00"}")
        }
    }

}
