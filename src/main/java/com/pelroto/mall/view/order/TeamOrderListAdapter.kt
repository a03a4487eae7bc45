/*
 * Binds each team order row of a BaseQuickAdapter list. convert fills the text fields from a
 * TeamOrderBean and picks which earnings panels show from goodsType, type and status2. It then
 * loads the goods image with Glide and turns status and status2 into a state label. Three private
 * BigDecimal extensions format the amounts by truncating toward zero instead of rounding, and each
 * shows a zero amount as "0.00".
 */
package com.pelroto.mall.view.order

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.TeamOrderBean
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.widget.PriceTextView

import java.math.BigDecimal
import java.math.RoundingMode

class TeamOrderListAdapter : BaseQuickAdapter<TeamOrderBean, BaseViewHolder>(R.layout.item_order_list_team) {
    /**
     * When the item is null, the whole body is skipped and nothing in the row is bound.
     */
    override fun convert(helper: BaseViewHolder, item: TeamOrderBean?) {
        item?.apply {
            // Only status 501 selects the "结算" prefix; every other status gets "预估". The chosen
            // prefix is shared by the three labels set below.
            val calculatStr = if (status == 501) "结算" else "预估"
            // tv_integral_income and tv_diamond show earnings with up to eight decimals, while
            // price_view_manager further down shows the same value cut to three decimals.
            helper.setText(R.id.tv_order_no, "订单号：${orderNum}")
                .setText(R.id.tv_goods_name, goodsName)
                .setText(R.id.tv_goods_quantity, "x" + count)
                .setText(R.id.tv_time, DateUtils.str2Str(createTime, "yyyy/MM/dd HH:mm:ss"))
                .setText(R.id.tv_user_info, "付款人：${userName} ${userPhone}")
                .setText(
                    R.id.tv_integral_income,
                    calculatStr + "孵化收益：" + earnings?.display2freedom()
                )
                .setText(R.id.tv_diamond, earnings?.display2freedom())
                .setText(R.id.tv111, calculatStr + "管理收益")
                .setText(R.id.tv222, calculatStr + "孵化奖励")
            val tvPay = helper.getView<PriceTextView>(R.id.price_view_pay)
            // A null payment falls back to "0.00". A value such as 12.349 shows as ¥12.34 because
            // displayPrice truncates.
            tvPay.text = "¥" + (realityPayPrice?.displayPrice() ?: "0.00")
            val tvManager = helper.getView<PriceTextView>(R.id.price_view_manager)
            tvManager.text = "¥" + (earnings?.displayFreeZero() ?: "0.00")
            // In BRVAH, setGone(id, true) shows a view and setGone(id, false) makes it GONE.
            // setVisible(id, false) makes it INVISIBLE, so the view still takes up space.
            // goodsType 2 hides the payment block and uses the promote and diamond panels; other
            // goods show the payment block and hide the diamond panel.
            if (goodsType == 2) {
                helper.setGone(R.id.cl_pay_money, false)
                helper.setVisible(R.id.tv_integral_income, false)
                when (type) {
                    4 -> {
                        helper.setGone(R.id.cl_promote, false)
                        // For type 4 the diamond panel shows unless status2 is 20202 or 20215, the
                        // codes labelled as refund and return-refund success further down. For
                        // example, status2 20201 keeps the panel visible.
                        helper.setGone(
                            R.id.cl_diamond,
                            status2 != 20202 && status2 != 20215
                        )
                    }
                    2 -> {
                        // Type 2 applies the same status2 test to the promote panel instead and
                        // always hides the diamond panel.
                        helper.setGone(
                            R.id.cl_promote,
                            status2 != 20202 && status2 != 20215
                        ).setGone(R.id.cl_diamond, false)
                    }
                    else -> {
                        helper.setGone(R.id.cl_promote, false).setGone(R.id.cl_diamond, false)
                    }
                }
            } else {
                helper.setGone(R.id.cl_pay_money, true)
                helper.setGone(R.id.cl_diamond, false)
                // For these goods the status2 test controls tv_integral_income when type is 4 and
                // cl_promote when type is 2. Other types change neither view.
                when (type) {
                    4 -> {
                        helper.setGone(R.id.cl_promote, false)
                        helper.setVisible(
                            R.id.tv_integral_income,
                            status2 != 20202 && status2 != 20215
                        )
                    }
                    2 -> {
                        helper.setGone(
                            R.id.cl_promote,
                            status2 != 20202 && status2 != 20215
                        ).setVisible(R.id.tv_integral_income, false)
                    }
                    else -> {
                    }
                }
            }
            // A failed image load shows load_failed; mContext is the context held by
            // BaseQuickAdapter.
            Glide.with(mContext).load(goodsUrl).error(R.drawable.load_failed)
                .into(helper.getView<ImageView>(R.id.iv_goods))
            // For status 201 and for 401/402 the label comes from status2, with a default when
            // status2 matches none of the listed codes. For example, status 401 with status2 20213
            // shows "退货待确认".
            when (status) {
                101 ->
                    helper.setText(R.id.tv_state, "待付款")
                201 ->
                    when (status2) {
                        20201 -> helper.setText(R.id.tv_state, "申请退款中")
                        20202 -> helper.setText(R.id.tv_state, "退款成功")
                        20203 -> helper.setText(R.id.tv_state, "退款驳回")
                        else -> helper.setText(R.id.tv_state, "待发货")
                    }
                301 ->
                    helper.setText(R.id.tv_state, "待收货")
                401, 402 -> {
                    when (status2) {
                        20211 -> helper.setText(R.id.tv_state, "申请退货中")
                        20212 -> helper.setText(R.id.tv_state, "退货待寄件")
                        20213, 20214 -> helper.setText(
                            R.id.tv_state,
                            "退货待确认"
                        )
                        20215 -> helper.setText(R.id.tv_state, "退货退款成功")
                        202161 -> helper.setText(R.id.tv_state, "退货驳回")
                        202162 -> helper.setText(R.id.tv_state, "退货退款失败")
                        else -> helper.setText(R.id.tv_state, "交易成功")
                    }
                }
                102, 103 -> {
                    helper.setText(R.id.tv_state, "订单已取消")
                }
                501 -> {
                    helper.setText(R.id.tv_state, "交易完成")
                }
                else -> helper.setText(R.id.tv_state, "")
            }

        }

    }

    // Up to 8 decimals, truncated, without trailing zeros; zero shows as "0.00"
    private fun BigDecimal.display2freedom(): String =
        if (compareTo(BigDecimal.ZERO) == 0) "0.00"
        else setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    // Two decimals, truncated; zero shows as "0.00"
    private fun BigDecimal.displayPrice(): String =
        if (compareTo(BigDecimal.ZERO) == 0) "0.00"
        else setScale(2, RoundingMode.DOWN).toPlainString()

    // Three decimals, truncated, dropping a single trailing zero; zero shows as "0.00"
    private fun BigDecimal.displayFreeZero(): String {
        // compareTo ignores scale, so 0.000 also maps to "0.00", which equals would not do.
        if (compareTo(BigDecimal.ZERO) == 0) return "0.00"
        // 1.5 becomes "1.500" and then "1.50". 2.3456 becomes "2.345" and is kept as is. At most
        // one zero is removed.
        val s = setScale(3, RoundingMode.DOWN).toPlainString()
        return if (s.endsWith("0")) s.substring(0, s.length - 1) else s
    }
}
