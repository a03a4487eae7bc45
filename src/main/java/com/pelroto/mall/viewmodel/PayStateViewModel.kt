/*
 * Sends a pay request for an order and reports its progress on one LiveData: loading first, then
 * success or error built from the response, or an error carrying only the failure's message.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.PlaceOrder

class PayStateViewModel : ApiViewModel() {

    val payLiveData: MutableLiveData<BaseResponse<PlaceOrder>> by lazy {
        MutableLiveData<BaseResponse<PlaceOrder>>()
    }

    fun payOrder(payType: String, num: String){
        launch({
            // setValue only works on the main thread, so this relies on launch running the block
            // there.
            payLiveData.value = BaseResponse.loading()
            val resp = mApiManager.payOrder(payType, num)
            executeResponse(
                resp,
                { payLiveData.value = BaseResponse.success(resp.data, resp.msg) },
                { payLiveData.value = BaseResponse.error(resp.data, resp.msg) })
        }, { e ->
            payLiveData.value = BaseResponse.error(null, e.message)
        })
    }

}
