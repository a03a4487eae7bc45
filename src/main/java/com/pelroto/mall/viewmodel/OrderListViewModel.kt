/*
 * Fetches one page of orders and publishes its state through orderListLiveData. Loading is posted
 * first, then success or error with the reply's data and msg, as the API result decides.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.bean.Page

class OrderListViewModel : OrderActionViewModel() {
    val orderListLiveData : MutableLiveData<BaseResponse<Page<OrderBean>>> by lazy {
        MutableLiveData()
    }

    /**
     * status may be null and is passed to the API call unchanged.
     */
    fun getOrderList(type: String, status: String?, pageNum : Int, pageSize : Int){
        launch({
            orderListLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getOrderList(type, status, pageNum, pageSize)
            executeResponse(resp, {
                orderListLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                orderListLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // The failure block posts an error with null data and the exception's message.
            orderListLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
