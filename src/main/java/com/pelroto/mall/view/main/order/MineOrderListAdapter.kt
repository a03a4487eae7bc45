/*
 * Binds each OrderBean into one order-list row: order number, goods image, name, quantity, price
 * and an integral-income line, then a status label and up to three action buttons. convert first
 * sets the fields every row shares, then picks a branch from status, and inside some branches from
 * status2 or goodsType. Because rows are recycled, each branch sets the visibility of btn1, btn2
 * and btn3 itself, and divider3 is switched back on before the branch. The level property feeds
 * the income visibility test and forces a full rebind when it changes. Button labels are
 * OrderAction.actionName values, registered as child clicks only in branches that show those
 * buttons.
 */
package com.pelroto.mall.view.main.order

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.widget.PriceTextView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.properties.Delegates

/**
 * 我的--订单adapter
 */
class MineOrderListAdapter : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order_list_mine) {

    /**
     * Starts at 9, the value that hides the income line; the observer rebinds all rows only when
     * the value really changes and the adapter holds data, so setting the same level again, or any
     * level before data arrives, redraws nothing.
     */
    var level: Int? by Delegates.observable<Int?>(9) { _, oldValue, newValue ->
        if (oldValue != newValue && !data.isNullOrEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: OrderBean?) {
        // A null item returns before any view of the row is touched.
        if (item == null) return
        val status = item.status
        val status2 = item.status2
        val goodsType = item.goodsType
        // The income label reads settled for status 501 and estimated otherwise; non-zero
        // diamondEarnings is cut down to 8 decimals and stripped of trailing zeros, e.g.
        // 1.234567891 gives 1.23456789 and 2.50 gives 2.5, while null or zero prints "0.00". The
        // price at the end of this chain is cut down to 2 decimals, e.g. 12.349 gives 12.34, with
        // null or zero shown as "0.00".
        helper.setText(R.id.tv_order_no, "订单号：${item.orderNum}")
            .setText(R.id.tv_goods_name, item.goodsName)
            .setText(R.id.tv_goods_quantity, "x${item.count}")
            .setText(R.id.tv_integral_income, if (status == 501) {
                "结算积分收益：" + (item.diamondEarnings?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(8, RoundingMode.DOWN)?.stripTrailingZeros()?.toPlainString() ?: "0.00")
            } else {
                "预估积分收益：" + (item.diamondEarnings?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(8, RoundingMode.DOWN)?.stripTrailingZeros()?.toPlainString() ?: "0.00")
            })
            .setVisible(R.id.tv_integral_income, when {
                // The first matching case wins and only the else shows the line: it hides for
                // status2 20202 or 202161, for goodsType 2, for null or zero earnings, and for
                // level 9, so a null level still shows it.
                status2 == 20202 -> false
                status2 == 202161 -> false
                goodsType == 2 || item.diamondEarnings == null || BigDecimal.ZERO.compareTo(item.diamondEarnings) == 0 -> false
                level == 9 -> false
                else -> true
            }).getView<PriceTextView>(R.id.price_view).text = ("¥${item.realityPayPrice?.let { if (it.compareTo(BigDecimal.ZERO) != 0) it.setScale(2, RoundingMode.DOWN).toPlainString() else "0.00" } ?: "0.00"}") //默认2位小数
        // goodsType 2 hides the quantity with setVisible, which keeps its space, and removes the
        // pay-money label and price with setGone. The diamond count and tv_convert_add show only
        // when diamondCount is above 0, null counting as 0. divider3 is shown here so each bind
        // starts from the same state.
        helper.setVisible(R.id.tv_goods_quantity, goodsType != 2)
            .setGone(R.id.tv_pay_money, goodsType != 2)
            .setGone(R.id.price_view, goodsType != 2)
            .setGone(R.id.tv_convert_diamond, item.diamondCount ?: 0 > 0)
            .setGone(R.id.tv_convert_add, item.diamondCount ?: 0 > 0)
            .setText(R.id.tv_convert_diamond, item.diamondCount.toString())
            .setGone(R.id.divider3, true)
        // Loads goodsUrl into the goods image, falling back to the load_failed drawable on error.
        Glide.with(mContext)
            .load(item.goodsUrl)
            .error(R.drawable.load_failed)
            .into(helper.getView<ImageView>(R.id.iv_goods))
        // A state with no buttons also hides divider3, except the goodsType-not-1 case under 201,
        // the non-1 goodsType case under 501 and the unknown-status else, which leave it shown.
        when (status) {
            101 -> {
                //待付款
                helper.setText(R.id.tv_state, "待付款")
                    .setGone(R.id.btn3, false)
                    .setGone(R.id.btn2, true)
                    .setGone(R.id.btn1, true)
                    .setText(R.id.btn2, OrderAction.Cancel.actionName)
                    .setText(R.id.btn1, OrderAction.Pay.actionName)
                    .addOnClickListener(R.id.btn1, R.id.btn2)
            }
            102, 103 -> {
                //已取消
                helper.setText(R.id.tv_state, "订单已取消")
                    .setGone(R.id.btn3, false)
                    .setGone(R.id.btn2, false)
                    .setGone(R.id.btn1, false)
                    .setGone(R.id.divider3, false)
            }
            201 -> {
                //待发货
                when (status2) {
                    // Under 201 a refund sub-state in status2 replaces the plain pending-shipment
                    // layout; requested and rejected refunds both offer only CancelRefund on btn1.
                    20201 -> {  //申请退款中
                        helper.setText(R.id.tv_state, "申请退款中")
                            .setGone(R.id.btn3, false)
                            .setGone(R.id.btn2, false)
                            .setGone(R.id.btn1, true)
                            .setText(R.id.btn1, OrderAction.CancelRefund.actionName)
                            .addOnClickListener(R.id.btn1)
                    }
                    20202 -> {  //退款成功
                        helper.setText(R.id.tv_state, "退款成功")
                            .setGone(R.id.btn3, false)
                            .setGone(R.id.btn2, false)
                            .setGone(R.id.btn1, false)
                            .setGone(R.id.divider3, false)
                    }
                    20203 -> {  //退款驳回
                        helper.setText(R.id.tv_state, "退款驳回")
                            .setGone(R.id.btn3, false)
                            .setGone(R.id.btn2, false)
                            .setGone(R.id.btn1, true)
                            .setText(R.id.btn1, OrderAction.CancelRefund.actionName)
                            .addOnClickListener(R.id.btn1)
                    }
                    else -> {
                        // For goodsType other than 1 no action is offered and btn1 is made
                        // invisible rather than gone, so it keeps its place; goodsType 1 offers
                        // Refund on btn1 and BuyAgain on btn2.
                        if (goodsType != 1) {
                            helper.setText(R.id.tv_state, "待发货")
                                .setGone(R.id.btn3, false)
                                .setGone(R.id.btn2, false)
                                .setVisible(R.id.btn1, false)
                        } else {
                            helper.setText(R.id.tv_state, "待发货")
                                .setGone(R.id.btn3, false)
                                .setGone(R.id.btn2, true)
                                .setGone(R.id.btn1, true)
                                .setText(R.id.btn2, OrderAction.BuyAgain.actionName)
                                .setText(R.id.btn1, OrderAction.Refund.actionName)
                                .addOnClickListener(R.id.btn1, R.id.btn2)
                        }
                    }
                }
            }
            301 -> {
                //待收货
                if (goodsType != 1) {
                    // Here btn2 and btn3 are made invisible, keeping their space, and only
                    // ConfirmReceive is offered; goodsType 1 adds BuyAgain on btn2.
                    helper.setText(R.id.tv_state, "待收货")
                        .setVisible(R.id.btn3, false)
                        .setVisible(R.id.btn2, false)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn1, OrderAction.ConfirmReceive.actionName)
                        .addOnClickListener(R.id.btn1)
                } else {
                    helper.setText(R.id.tv_state, "待收货")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, true)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn2, OrderAction.BuyAgain.actionName)
                        .setText(R.id.btn1, OrderAction.ConfirmReceive.actionName)
                        .addOnClickListener(R.id.btn1, R.id.btn2)
                }
            }
            // 401 and 402 pick their layout from status2 alone; any status2 not listed falls to
            // the else, labelled 交易成功 with BuyAgain and ReturnGoods.
            401, 402 -> when (status2) {
                20211 -> {
                    //申请退货中
                    helper.setText(R.id.tv_state, "申请退货中")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, false)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn1, OrderAction.CancelReTurnGoods.actionName)
                        .addOnClickListener(R.id.btn1)
                }
                20212 -> {
                    //退货待寄件
                    helper.setText(R.id.tv_state, "退货待寄件")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, true)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn2, OrderAction.CancelReTurnGoods.actionName)
                        .setText(R.id.btn1, OrderAction.ConfirmSendGoods.actionName)
                        .addOnClickListener(R.id.btn1, R.id.btn2)
                }
                20213, 20214 -> {
                    //退货待确认
                    helper.setText(R.id.tv_state, "退货待确认")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, false)
                        .setGone(R.id.btn1, false)
                        .setGone(R.id.divider3, false)
                }
                20215 -> {
                    //退货退款成功
                    helper.setText(R.id.tv_state, "退货退款成功")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, false)
                        .setGone(R.id.btn1, false)
                        .setGone(R.id.divider3, false)
                }
                202161 -> {
                    //退货驳回
                    helper.setText(R.id.tv_state, "退货驳回")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, false)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn1, OrderAction.CancelReTurnGoods.actionName)
                        .addOnClickListener(R.id.btn1)
                }
                202162 -> {
                    //退货退款失败
                    helper.setText(R.id.tv_state, "退货退款失败")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, false)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn1, OrderAction.CancelReTurnGoods.actionName)
                        .addOnClickListener(R.id.btn1)
                }
                // status2 600 or 20217 is the only case that fills all three buttons, with
                // BuyAgain, Comment and ReturnGoods all registered for clicks.
                600, 20217 -> { //交易成功
                    helper.setText(R.id.tv_state, "交易成功")
                        .setGone(R.id.btn3, true)
                        .setGone(R.id.btn2, true)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn3, OrderAction.BuyAgain.actionName)
                        .setText(R.id.btn2, OrderAction.Comment.actionName)
                        .setText(R.id.btn1, OrderAction.ReturnGoods.actionName).addOnClickListener(R.id.btn1, R.id.btn2, R.id.btn3)
                }
                else -> {
                    //交易成功
                    helper.setText(R.id.tv_state, "交易成功")
                        .setGone(R.id.btn3, false)
                        .setGone(R.id.btn2, true)
                        .setGone(R.id.btn1, true)
                        .setText(R.id.btn2, OrderAction.BuyAgain.actionName)
                        .setText(R.id.btn1, OrderAction.ReturnGoods.actionName)
                        .addOnClickListener(R.id.btn1, R.id.btn2)
                }
            }
            // For 501, goodsType 1 with status2 600 offers Comment and BuyAgain, goodsType 1 with
            // any other status2 offers only BuyAgain on btn1, and every other goodsType hides all
            // buttons with setVisible, keeping their space.
            501 -> {
                when {
                    goodsType == 1 -> {
                        when (status2) {
                            600 -> { //交易完成
                                helper.setText(R.id.tv_state, "交易完成")
                                    .setGone(R.id.btn3, false)
                                    .setGone(R.id.btn2, true)
                                    .setGone(R.id.btn1, true)
                                    .setText(R.id.btn2, OrderAction.BuyAgain.actionName)
                                    .setText(R.id.btn1, OrderAction.Comment.actionName)
                                    .addOnClickListener(R.id.btn1, R.id.btn2)
                            }
                            else -> {
                                //交易完成
                                helper.setText(R.id.tv_state, "交易完成")
                                    .setGone(R.id.btn3, false)
                                    .setGone(R.id.btn2, false)
                                    .setGone(R.id.btn1, true)
                                    .setText(R.id.btn1, OrderAction.BuyAgain.actionName)
                                    .addOnClickListener(R.id.btn1)
                            }
                        }
                    }
                    else -> {
                        //交易完成
                        helper.setText(R.id.tv_state, "交易完成")
                            .setVisible(R.id.btn3, false)
                            .setVisible(R.id.btn2, false)
                            .setVisible(R.id.btn1, false)
                    }
                }
            }
            else -> {
                // An unlisted status clears the label and removes all buttons, leaving divider3
                // shown from the shared setup.
                helper.setText(R.id.tv_state, "")
                    .setGone(R.id.btn3, false)
                    .setGone(R.id.btn2, false)
                    .setGone(R.id.btn1, false)
            }
        }
    }
}
