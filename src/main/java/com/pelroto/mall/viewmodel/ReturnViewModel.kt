/*
 * Submits a return or refund request through mApiManager and reports its progress on
 * returnGoodsLiveData. Observers first see a loading state, then one success or error BaseResponse
 * that carries the server's data and message.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel

class ReturnViewModel : ApiViewModel(){

    val returnGoodsLiveData: MutableLiveData<BaseResponse<Any?>> by lazy { MutableLiveData<BaseResponse<Any?>>() }
    /**
     * 执行退货或退款
     */
    fun returnOrRefund(contact: String?, contactNumber: String?, orderNum: String?,
                       photograph: String?, reason: String?, type : Int?) {
        // Both failure paths end in an error state. A response routed to errorBlock by
        // executeResponse keeps resp.data, while launch's error lambda has only a message and
        // posts null data. Because the value is set directly, these blocks must run on the main
        // thread.
        launch(block = {
            returnGoodsLiveData.value = BaseResponse.loading()
            val resp = mApiManager.returnOrRefund(contact, contactNumber, orderNum,
                photograph, reason, type)
            executeResponse(resp, successBlock = {
                returnGoodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, errorBlock = {
                returnGoodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, error = {
            returnGoodsLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
