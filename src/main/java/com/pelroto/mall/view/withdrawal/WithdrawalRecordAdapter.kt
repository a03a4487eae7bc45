/*
 * Fills one row of the withdrawal record list: the time, a status label picked from the status
 * code, and the amount as a price. Failed records get a different amount colour.
 */
package com.pelroto.mall.view.withdrawal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.WithdrawalRecord
import com.pelroto.mall.widget.PriceTextView
import java.math.BigDecimal

class WithdrawalRecordAdapter :
    BaseQuickAdapter<WithdrawalRecord, BaseViewHolder>(R.layout.item_withdrawal_record) {
    override fun convert(helper: BaseViewHolder, item: WithdrawalRecord?) {
        item?.let {
            // An unknown status gives an empty label. The amount is cut to two places, not
            // rounded, so 12.345 shows as ¥12.34; a null or zero amount shows ¥0.00.
            helper.setText(R.id.tv_time, it.drawingsTime)
                .setText(
                    R.id.tv_state, when (it.status) {
                        1 -> "提现审核中"
                        4, 5 -> "提现失败"
                        2 -> "打款中"
                        3 -> "提现成功"
                        else -> ""
                    }

                )
                .getView<PriceTextView>(R.id.price_view).text = "¥" + (it.drawingsMoney?.takeIf { it.compareTo(
                BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00")

            // Statuses 4 and 5 are the same failed group used for the label above and for the tap
            // mapping in the list screen.
            helper.getView<PriceTextView>(R.id.price_view).setTextColor(
                if (item.status == 4 || item.status == 5)
                    R.color.red
                else
                    R.color.text_dark
            )
        }
    }
}
