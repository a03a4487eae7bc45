/*
 * Queries the payment state of one order number and reports it on payStateLiveData as loading,
 * then success or error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel

/**
 * Description 根据订单号查询支付状态
 */
class GetPayStateViewModel : ApiViewModel() {

    val payStateLiveData by lazy { MutableLiveData<BaseResponse<Any?>>() }

    fun getPayState(orderNum:String) {
        launch({
            payStateLiveData.value = BaseResponse.loading()
            val result = mApiManager.getPayState(orderNum)
            executeResponse(result, {
                payStateLiveData.value = BaseResponse.success(result.data, result.msg)
            }, {
                // The error state keeps the response's data and message; only a thrown exception
                // yields null data with the throwable's message.
                payStateLiveData.value = BaseResponse.error(result.data, result.msg)
            })
        }, { throwable ->
            payStateLiveData.value = BaseResponse.error(null, throwable.message)
        })
    }


}
