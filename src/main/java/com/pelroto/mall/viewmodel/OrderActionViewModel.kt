/*
 * Runs order actions for the UI (cancel, pay, confirm receipt, withdraw a request, ship, buy
 * again) and exposes each result through its own LiveData. Each action method first writes a
 * loading state. It then calls the matching mApiManager request inside launch, and executeResponse
 * picks the success or failure branch. An exception goes to launch's second block and becomes an
 * error with null data and the exception's message. Each action has a single shared LiveData, so a
 * repeated call overwrites the earlier state.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.BuyAgainGoodsDetails
import com.pelroto.mall.bean.PlaceOrder

/**
 * Open so other view models can inherit these actions. Each LiveData is created lazily on first
 * access and then reused by every later call of its action.
 */
open class OrderActionViewModel : ApiViewModel() {
    //取消订单
    val cancelLiveData: MutableLiveData<BaseResponse<Any>> by lazy { MutableLiveData() }

    //立即付款
    val payLiveData: MutableLiveData<BaseResponse<PlaceOrder>> by lazy { MutableLiveData() }

    //确认收货
    val confirmReceiveLiveData: MutableLiveData<BaseResponse<Any>> by lazy { MutableLiveData() }

    //撤销申请
    val cancelReturnLiveData: MutableLiveData<BaseResponse<Any>> by lazy { MutableLiveData() }

    //确定发货
    val confirmSendGoodsLiveData: MutableLiveData<BaseResponse<Any>> by lazy { MutableLiveData() }

    //再次购买
    val goodsLiveData: MutableLiveData<BaseResponse<BuyAgainGoodsDetails>> by lazy { MutableLiveData() }

    //取消订单
    fun cancelOrder(orderNum: String) {
        launch({//请求数据
            // Loading is set before the request so observers can show progress. Assigning value
            // uses LiveData's main-thread setter, so launch must run this block on the main
            // thread.
            cancelLiveData.value = BaseResponse.loading()
            val resp = mApiManager.cancelOrder(orderNum)
            // executeResponse decides from resp which callback runs. Both branches pass resp.msg
            // along so the UI can show the server's text.
            executeResponse(resp, {
                //成功
                cancelLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                //失败
                cancelLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            //异常
            cancelLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    //立即付款
    fun payOrder(payType: String, num: String) {
        launch({//请求数据
            payLiveData.value = BaseResponse.loading()
            val resp = mApiManager.payOrder(payType, num)
            // On success, data carries the PlaceOrder the server returned for this payType and
            // num.
            executeResponse(resp, {
                //成功
                payLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                //失败
                payLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            //异常
            payLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    //确认收货
    fun confirmReceive(orderNum: String) {
        launch({//请求数据
            confirmReceiveLiveData.value = BaseResponse.loading()
            val resp = mApiManager.confirmReceive(orderNum)
            executeResponse(resp, {
                //成功
                confirmReceiveLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                //失败
                confirmReceiveLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            //异常
            confirmReceiveLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    //撤销申请
    fun cancelReturn(orderNum: String, status: String) {
        launch({//请求数据
            cancelReturnLiveData.value = BaseResponse.loading()
            val resp = mApiManager.cancelReturn(orderNum, status)
            // On success, the message slot carries the status argument instead of resp.msg, so
            // observers learn which status was sent. Failure still reports the server message.
            executeResponse(resp, {
                //成功
                cancelReturnLiveData.value = BaseResponse.success(resp.data, status)
            }, {
                //失败
                cancelReturnLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            //异常
            cancelReturnLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    //确定发货
    fun confirmSendGoods(orderNum: String, logisticsCompany: String, trackingNumber: String) {
        launch({//请求数据
            confirmSendGoodsLiveData.value = BaseResponse.loading()
            val resp = mApiManager.confirmSendGoods(orderNum, logisticsCompany, trackingNumber)
            // On success, the message slot carries trackingNumber rather than the server message.
            // For example, a call with trackingNumber "SF123" yields success(resp.data, "SF123").
            executeResponse(resp, {
                //成功
                confirmSendGoodsLiveData.value = BaseResponse.success(resp.data, trackingNumber)
            }, {
                //失败
                confirmSendGoodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            //异常
            confirmSendGoodsLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    //再次购买
    fun getGoodsDetails(skuId: String, goodsType: Int?, id: String) {
        launch({//请求数据
            goodsLiveData.value = BaseResponse.loading()
            // Only id reaches the server. skuId and goodsType stay local and are wrapped with
            // resp.data into BuyAgainGoodsDetails in both the success and failure branches, while
            // an exception yields null data.
            val resp = mApiManager.getGoodsDetails(id)
            executeResponse(resp, {
                //成功
                goodsLiveData.value = BaseResponse.success(BuyAgainGoodsDetails(skuId, goodsType, resp.data), resp.msg)
            }, {
                //失败
                goodsLiveData.value = BaseResponse.error(BuyAgainGoodsDetails(skuId, goodsType, resp.data), resp.msg)
            })
        }, {
            //异常
            goodsLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
