/*
 * Fetches the address list and places purchase orders through mApiManager, and publishes each
 * request's state to its own LiveData. Each call posts loading first, then success or error with
 * the response's data and msg. A failure passed to launch's second block becomes an error with
 * null data and its message.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.PlaceOrder

class BuyViewModel : ApiViewModel() {

    /**
     * 地址
     */
    val addressLiveData by lazy { MutableLiveData<BaseResponse<List<AddressBean>>>() }

    fun getAddress() {
        launch({
            // Loading is posted before the request starts, so observers can react while it is in
            // flight.
            addressLiveData.value = BaseResponse.loading()
            val response = mApiManager.getAddress()
            executeResponse(response, {
                addressLiveData.value = BaseResponse.success(response.data, response.msg)
            }, {
                // The error branch still forwards response.data along with msg.
                addressLiveData.value = BaseResponse.error(response.data, response.msg)
            })
        }, {
            addressLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    /**
     * 购买
     */
    val orderLiveData by lazy { MutableLiveData<BaseResponse<PlaceOrder>>() }

    /**
     * All arguments are nullable and are passed to mApiManager.buy unchanged, in this order.
     */
    fun buy(addressId: String?,
            amount: String?,
            distributionMode: String?,
            goodsId: String?,
            message: String?,
            payType: String?,
            skuId: String?) {
        launch({
            orderLiveData.value = BaseResponse.loading()
            val response = mApiManager.buy(addressId, amount, distributionMode, goodsId, message, payType, skuId)
            executeResponse(response, {
                orderLiveData.value = BaseResponse.success(response.data, response.msg)
            }, {
                orderLiveData.value = BaseResponse.error(response.data, response.msg)
            })
        }, {
            orderLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
