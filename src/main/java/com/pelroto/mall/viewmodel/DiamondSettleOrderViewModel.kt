/*
 * Requests one page of the diamond bill list through mApiManager and reports loading, then success
 * or error, on diamondBillLiveData.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.DiamondBillBean
import com.pelroto.mall.bean.Page

class DiamondSettleOrderViewModel : ApiViewModel() {
    val diamondBillLiveData: MutableLiveData<BaseResponse<Page<DiamondBillBean>>> by lazy {
        MutableLiveData<BaseResponse<Page<DiamondBillBean>>>()
    }

    /**
     * 获取钻石订单列表
     */
    fun getCashBillList(pageNum: Int, pageSize: Int) {
        launch({
            // Loading is emitted before the request starts; assigning value directly, rather than
            // posting it, requires this code to run on the main thread.
            diamondBillLiveData.value = BaseResponse.loading()
            val resp =
                mApiManager.getDiamondBillList(pageNum, pageSize)
            executeResponse(resp, {
                diamondBillLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {

                // Unlike the exception branch below, a failed response still passes its data and
                // msg into the error state.
                diamondBillLiveData.value = BaseResponse.error(resp.data, resp.msg)


            })
        },{
            diamondBillLiveData.value = BaseResponse.error(null, it.message)
        })
    }

}
