/*
 * Binds each SettleCashBean into one item_cash_settle_details row, showing the order number, the
 * two amounts and the deal time.
 */
package com.pelroto.mall.view.profit.cash

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.SettleCashBean
import com.pelroto.mall.utils.DateUtils
import java.math.BigDecimal

class CashSettleDetailsAdapter: BaseQuickAdapter<SettleCashBean, BaseViewHolder>(R.layout.item_cash_settle_details) {

    override fun convert(helper: BaseViewHolder, item: SettleCashBean?) {
        // A null item sets no text.
        item?.run {
            // Both amounts are truncated, not rounded, and null or zero shows ¥0.00. An orderMoney
            // of 12.349 shows ¥12.34. A money of 1.2345 becomes 1.234, while 1.230 drops one
            // trailing zero to 1.23.
            helper.setText(R.id.tv1, orderNum)
                .setText(R.id.tv2, "¥" + if (orderMoney == null || orderMoney.compareTo(BigDecimal.ZERO) == 0) "0.00" else orderMoney.setScale(2, BigDecimal.ROUND_DOWN).toPlainString())
                .setText(R.id.tv3, "¥" + if (money == null || money.compareTo(BigDecimal.ZERO) == 0) "0.00" else money.setScale(3, BigDecimal.ROUND_DOWN).toPlainString().run { if (endsWith("0")) substring(0, length - 1) else this })
                .setText(R.id.tv4, DateUtils.str2Str(dealTime, "yyyy/MM/dd\nHH:mm:ss"))
        }
    }
}
