/*
 * Turns order-list actions into dialogs and view-model requests, then turns the view-model's
 * results into loading indicators, toasts and callbacks to the host screen. The constructor
 * subscribes to six LiveData streams of OrderActionViewModel with the given owner, and handle
 * starts the matching request or calls CallBack directly. The chosen payment method is stored in
 * payType before the pay request, so the pay observer knows which PayHelper method to call.
 * Buy-again reloads the goods details, checks stock and the sale window, then opens BuyActivity
 * with quantity 1.
 */
package com.pelroto.mall.view.main.order

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.mall.R
import com.pelroto.mall.bean.BuyAgainGoodsDetails
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.bean.PlaceOrder
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.utils.PayHelper
import com.pelroto.mall.view.buy.BuyActivity
import com.pelroto.mall.view.dialog.BottomMenuDialog
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.dialog.UpLogisticsInfoDialog
import com.pelroto.mall.viewmodel.OrderActionViewModel

/**
 * activity supplies loading, toasts, the fragment manager for every dialog and the context for
 * starting BuyActivity; payHelper is not kept as a property and is only reached through the pay
 * observer below.
 */
class OrderActionHelper(val activity: BaseActivity, owner: LifecycleOwner, val mViewModel: OrderActionViewModel, payHelper: PayHelper, val callBack: CallBack) {

    /**
     * 0 selects WeChat Pay and 1 selects Alipay. It is written in the payment menu handlers just
     * before payOrder and read when payLiveData succeeds, so a result is handled with the most
     * recent choice. Any other value makes a successful pay result do nothing.
     */
    private var payType = 0

    init {
        // Each observer follows the same pattern: show loading when a request starts, hide it on
        // success or error, and show the server message as a toast on error.
        mViewModel.cancelLiveData.observe(owner, object : BaseObserver<Any> {
            override fun onLoading() {
                activity.showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                activity.hideLoading()
                callBack.doSuccess(OrderAction.Cancel)
                activity.showToast("订单取消成功!")
            }

            override fun onError(t: Any?, msg: String?) {
                activity.hideLoading()
                activity.showToast(msg)
            }

        })
        mViewModel.payLiveData.observe(owner, object : BaseObserver<PlaceOrder> {
            override fun onLoading() {
                activity.showLoading()
            }

            override fun onSuccess(result: PlaceOrder?, msg: String?) {
                activity.hideLoading()
                // A null PlaceOrder hides loading and starts no payment.
                result?.apply {
                    when (payType) {
                        0 -> {
                            payHelper.wxPay(orderNum, paySdk)
                        }
                        1 -> {
                            payHelper.aliPay(orderNum, paySdk)
                        }
                    }
                }
            }

            override fun onError(t: PlaceOrder?, msg: String?) {
                activity.hideLoading()
                activity.showToast(msg)
            }

        })
        mViewModel.confirmReceiveLiveData.observe(owner, object : BaseObserver<Any> {
            override fun onLoading() {
                activity.showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                activity.hideLoading()
                callBack.doSuccess(OrderAction.ConfirmReceive)
                activity.showToast("确定收货成功，祝你购物愉快!")
            }

            override fun onError(t: Any?, msg: String?) {
                activity.hideLoading()
                activity.showToast(msg)
            }

        })
        mViewModel.cancelReturnLiveData.observe(owner, object : BaseObserver<Any> {
            override fun onLoading() {
                activity.showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                activity.hideLoading()
                // The codes here are the strings handle passes to cancelReturn: 20204 for a refund
                // and 20217 for a goods return. Any other msg, including null, still reports
                // success, but with a null action and no toast.
                when (msg) {
                    "20204" -> {
                        callBack.doSuccess(OrderAction.CancelRefund)
                        activity.showToast("取消申请退款成功!")
                    }
                    "20217" -> {
                        callBack.doSuccess(OrderAction.CancelReTurnGoods)
                        activity.showToast("取消申请退货成功!")
                    }
                    else -> callBack.doSuccess(null)
                }
            }

            override fun onError(t: Any?, msg: String?) {
                activity.hideLoading()
                activity.showToast(msg)
            }

        })
        mViewModel.confirmSendGoodsLiveData.observe(owner, object : BaseObserver<Any> {
            override fun onLoading() {
                activity.showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                activity.hideLoading()
                // The success msg is passed to the host through the action's extra field rather
                // than shown.
                val action = OrderAction.ConfirmSendGoods
                action.extra = msg
                callBack.doSuccess(action)
                activity.showToast("退货寄件完成!")
            }

            override fun onError(t: Any?, msg: String?) {
                activity.hideLoading()
                activity.showToast(msg)
            }

        })
        mViewModel.goodsLiveData.observe(owner, object : BaseObserver<BuyAgainGoodsDetails> {
            override fun onLoading() {
                activity.showLoading()
            }

            override fun onSuccess(result: BuyAgainGoodsDetails?, msg: String?) {
                activity.hideLoading()
                result?.apply {
                    // When goodsDetails is null, the only effect is that loading is hidden.
                    val goodsDetails = result.goodsDetails
                    if (goodsDetails != null) {
                        // findLast takes the last SKU whose id equals the order's skuId. A null
                        // skuList or no match both lead to the not-found toast.
                        val curSku = goodsDetails.skuList?.findLast { it.id == result.skuId }
                        if (curSku == null) {
                            activity.showToast("商品未找到")
                            return
                        }
                        // checkGoodsCanBuy shows its own toast when it refuses, so no message is
                        // needed here.
                        if (checkGoodsCanBuy(goodsDetails)) {
                            activity.startActivity(Intent(activity, BuyActivity::class.java).apply {
                                putExtra("goodsId", goodsDetails.goodsId)
                                putExtra("sku", curSku)
                                // Buy-again always starts with a quantity of 1, whatever the
                                // original order held.
                                putExtra("num", 1)
                                putExtra("goodsType", goodsType)
                                putExtra("goodsName", goodsDetails.goodsName)
                                putExtra("logistics", goodsDetails.logistics)
                            })
                        }
                    }
                }
            }

            override fun onError(t: BuyAgainGoodsDetails?, msg: String?) {
                activity.showToast(msg)
                activity.hideLoading()
            }

        })
    }

    /**
     * When the name maps to no action, nothing happens. Cancel, ConfirmReceive and both
     * cancel-return actions send a request only after the user confirms a dialog; Refund,
     * ReturnGoods and Comment are passed straight to CallBack.
     */
    fun handle(actionName: String, orderBean: OrderBean) {
        when (OrderAction.find(actionName)) {
            OrderAction.Cancel -> {
                CommonDialog().setContent("是否取消订单？").setConfirmClickListener {
                    // A null order number is sent as an empty string. Every request in handle does
                    // the same.
                    mViewModel.cancelOrder(orderBean.orderNum.orEmpty())
                }.show(activity.supportFragmentManager, "cancel_order")
            }

            OrderAction.Pay -> {
                BottomMenuDialog.newInstance("请选择支付方式")
                        .setMenu1(BottomMenuDialog.Menu(R.drawable.ic_wxpay, "微信支付") {
                            // When the app is not installed, no request is sent and payType keeps
                            // its previous value.
                            if (CheckInstalledUtil.isWXInstalled(activity)) {
                                payType = 0
                                mViewModel.payOrder("WX_APP", orderBean.orderNum.orEmpty())
                            }
                        })
                        .setMenu2(BottomMenuDialog.Menu(R.drawable.ic_alipay, "支付宝支付") {
                            if (CheckInstalledUtil.isAliPayInstalled(activity)) {
                                payType = 1
                                mViewModel.payOrder("ALI_APP", orderBean.orderNum.orEmpty())
                            }
                        })
                        .show(activity.supportFragmentManager, "pay_mode")
            }

            OrderAction.BuyAgain -> {
                // 2 for goods paid with diamonds, 1 otherwise
                mViewModel.getGoodsDetails(orderBean.skuId.orEmpty(), if ((orderBean.diamondCount ?: 0) > 0) 2 else 1, orderBean.goodsId.orEmpty())
            }

            OrderAction.Refund -> {
                callBack.onRefund(orderBean)
            }

            OrderAction.ReturnGoods -> {
                callBack.onReturnGoods(orderBean)
            }

            OrderAction.ConfirmReceive -> {
                CommonDialog().setContent("是否确认收货？").setConfirmClickListener {
                    mViewModel.confirmReceive(orderBean.orderNum.orEmpty())
                }.show(activity.supportFragmentManager, "cancel_order")
            }

            OrderAction.Comment -> {
                callBack.onComment(orderBean)
            }

            OrderAction.CancelRefund -> {
                CommonDialog().setContent("是否取消退款？").setConfirmClickListener {
                    // This code comes back in msg on success and decides which action
                    // cancelReturnLiveData reports.
                    mViewModel.cancelReturn(orderBean.orderNum.orEmpty(), "20204")
                }.show(activity.supportFragmentManager, "cancel_order")
            }

            OrderAction.CancelReTurnGoods -> {
                CommonDialog().setContent("是否取消退货？").setConfirmClickListener {
                    mViewModel.cancelReturn(orderBean.orderNum.orEmpty(), "20217")
                }.show(activity.supportFragmentManager, "cancel_order")
            }
            OrderAction.ConfirmSendGoods -> {
                // The dialog passes the tracking number first, but confirmSendGoods takes the
                // company name before the number.
                UpLogisticsInfoDialog().setConfirmListener { num, name ->
                    mViewModel.confirmSendGoods(orderBean.orderNum.orEmpty(), name, num)
                }.show(activity.supportFragmentManager, "up_logistics")
            }
            null -> {}
        }


    }

    /**
     * Returns false and shows a toast when the goods cannot be bought. First it sums usable
     * inventory across all SKUs, not just the selected one, treating null as 0. For example, SKUs
     * with 0, null and 3 units sum to 3, which passes.
     */
    private fun checkGoodsCanBuy(goodsDetails: GoodsDetails): Boolean {
        val saleNum = goodsDetails.skuList?.sumBy { it.usableInventory ?: 0 } ?: 0
        if (saleNum <= 0) {
            activity.showToast("商品已售罄")
            return false
        }
        // A type of 2 means the bound applies. A null saleSetting makes both flags false, so no
        // time check is done.
        val saleBeginType = goodsDetails.saleSetting?.saleBeginType == 2
        val saleEndType = goodsDetails.saleSetting?.saleEndType == 2
        if (saleBeginType && saleEndType) {
            // An unparseable time becomes 0. A begin time of 0 never blocks a purchase, while an
            // end time of 0 makes now > 0 true, so the goods are reported as closed.
            val saleBeginTime = DateUtils.str2Date(goodsDetails.saleSetting!!.saleBeginTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
            val saleEndTime = DateUtils.str2Date(goodsDetails.saleSetting!!.saleEndTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
            val nowTime = System.currentTimeMillis()
            // Both limits are exclusive: buying at exactly the begin or end millisecond is
            // allowed.
            if (nowTime < saleBeginTime) {
                activity.showToast("商品未开始销售")
                return false
            }
            if (nowTime > saleEndTime) {
                activity.showToast("商品已截止销售")
                return false
            }
        } else if (saleBeginType) {
            val saleBeginTime = DateUtils.str2Date(goodsDetails.saleSetting!!.saleBeginTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
            val nowTime = System.currentTimeMillis()
            if (nowTime < saleBeginTime) {
                activity.showToast("商品未开始销售")
                return false
            }
        } else if (saleEndType) {
            val saleEndTime = DateUtils.str2Date(goodsDetails.saleSetting!!.saleEndTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
            val nowTime = System.currentTimeMillis()
            if (nowTime > saleEndTime) {
                activity.showToast("商品已截止销售")
                return false
            }
        }
        return true
    }

    /**
     * Implemented by the host screen. The three on-methods receive the order for actions this
     * helper does not handle itself.
     */
    interface CallBack {
        fun onComment(orderBean: OrderBean)
        fun onReturnGoods(orderBean: OrderBean)
        fun onRefund(orderBean: OrderBean)
        /**
         * Receives the action whose request succeeded, or null when the cancel-return result
         * carried neither known code.
         */
        fun doSuccess(orderAction: OrderAction?)
    }

}
