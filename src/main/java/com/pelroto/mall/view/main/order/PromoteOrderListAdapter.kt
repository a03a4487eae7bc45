/*
 * Fills one promotion order row from an OrderBean. It sets the text fields and two truncated money
 * amounts, shows or hides the promotion and pay sections, loads the goods image and picks a state
 * label from the status and status2 codes.
 */
package com.pelroto.mall.view.main.order

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.widget.PriceTextView
import java.math.BigDecimal

class PromoteOrderListAdapter : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order_list_promote) {
    override fun convert(helper: BaseViewHolder, item: OrderBean?) {
        item?.let {
            // A null item leaves the row unchanged. tv1111 reads "settled" only when status is
            // 501.
            helper.setText(R.id.tv_order_no, "订单号：${item.orderNum}")
                .setText(R.id.tv_goods_name, item.goodsName)
                .setText(R.id.tv_goods_quantity, "x${item.count}")
                .setText(R.id.tv_time, DateUtils.str2Str(item.createTime, "yyyy/MM/dd HH:mm:ss"))
                .setText(R.id.tv_user_info, "付款人：${item.consignee} ${item.phone}")
                .setText(R.id.tv1111, if (it.status == 501) "结算推广收益" else "预估推广收益")
            // 收益保留三位小数（截断），末尾的0去掉一位
            val cashEarnings = item.cashEarnings?.let { earnings ->
                if (earnings.compareTo(BigDecimal.ZERO) == 0) {
                    "0.00"
                } else {
                    // The value is truncated to three decimals and at most one trailing zero is
                    // dropped. For example, 1.23456 gives "1.234", 1.2 gives "1.200" and then
                    // "1.20", and 0.0004 gives "0.000" and then "0.00".
                    val s = earnings.setScale(3, BigDecimal.ROUND_DOWN).toPlainString()
                    if (s.endsWith("0")) s.substring(0, s.length - 1) else s
                }
            }
            // Null earnings are shown as ¥0.00.
            helper.getView<PriceTextView>(R.id.price_view_manager).text = ("¥" + (cashEarnings ?: "0.00"))
            val realityPayPrice = item.realityPayPrice?.let { price ->
                if (price.compareTo(BigDecimal.ZERO) == 0) {
                    "0.00"
                } else {
                    // The price is truncated to two decimals, so 9.999 shows as "9.99". Zero at
                    // any scale shows as "0.00", because compareTo ignores scale.
                    price.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                }
            }
            helper.getView<PriceTextView>(R.id.price_view_pay).text = ("¥" + (realityPayPrice ?: "0.00"))

            // The promotion block is hidden once a refund (20202) or a return refund (20215) has
            // succeeded, or the order is cancelled (102 or 103).
            val gone = item.status2 == 20202 || item.status2 == 20215 || item.status == 102 || item.status == 103
            // For goodsType 2, the quantity is made invisible (its space is kept) and the pay
            // block is removed.
            helper.setGone(R.id.cl_promote, !gone)
                .setVisible(R.id.tv_goods_quantity, item.goodsType != 2)
                .setGone(R.id.cl_pay_money, item.goodsType != 2)
            // Glide shows load_failed when the image cannot be loaded.
            Glide.with(mContext).load(item.goodsUrl).error(R.drawable.load_failed).into(helper.getView<ImageView>(R.id.iv_goods))

            // status chooses the label. For 201 and for 401/402, status2 refines it, and unlisted
            // status2 values fall back to the default text.
            when (it.status) {
                101 -> {
                    helper.setText(R.id.tv_state, "待付款")
                }
                102, 103 -> {
                    helper.setText(R.id.tv_state, "订单已取消")
                }
                201 -> {
                    helper.setText(R.id.tv_state, when (it.status2) {
                        20201 -> "申请退款中"
                        20202 -> "退款成功"
                        20203 -> "退款驳回"
                        else -> {
                            "待发货"
                        }
                    })
                }
                301 -> {
                    helper.setText(R.id.tv_state, "待收货")
                }
                401, 402 -> {
                    helper.setText(R.id.tv_state, when (it.status2) {
                        20211 -> "申请退货中"
                        20212 -> "退货待寄件"
                        20213, 20214 -> "退货待确认"
                        20215 -> "退货退款成功"
                        202161 -> "退货驳回"
                        202162 -> "退货退款失败"
                        else -> {
                            "交易成功"
                        }
                    })
                }
                501 -> {
                    helper.setText(R.id.tv_state, "交易完成")
                }
                else -> {
                    // An unknown status clears the label, so a reused row does not keep the
                    // previous item's state.
                    helper.setText(R.id.tv_state, "")
                }
            }
        }
    }
}
