/*
 * Loads one page of a month's diamond settlement bill details through mApiManager and publishes
 * each request's progress on cashBillLiveData as loading, then success or error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.DiamondBillDetails
import com.pelroto.mall.bean.Page

class DiamondSettleOrderDetailsViewModel : ApiViewModel() {

    /**
     * Created on first access; one instance serves every call, so observers see consecutive
     * requests' states in order.
     */
    val cashBillLiveData: MutableLiveData<BaseResponse<Page<DiamondBillDetails>>> by lazy {
        MutableLiveData<BaseResponse<Page<DiamondBillDetails>>>()
    }

    /**
     * 获取钻石订单结算详情
     */
    fun getDiamondBillDetails(
        month: String,
        pageNum: Int,
        pageSize: Int
    ) {
        launch({
            cashBillLiveData.value = BaseResponse.loading()
            val resp =
                mApiManager.getDiamondBillDetails(month, pageNum, pageSize)
            executeResponse(resp, {
                cashBillLiveData.value =  BaseResponse.success(resp.data, resp.msg)
            }, {

                cashBillLiveData.value = BaseResponse.error(resp.data, resp.msg)


            })
        },{
            // Runs when launch reports a thrown failure; with no response, data is null and only
            // the exception message is passed.
            cashBillLiveData.value = BaseResponse.error(null, it.message)
        })
    }

}
