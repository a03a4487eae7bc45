/*
 * Loads one page of the cash bill list, publishing loading first, then success or error, through a
 * single LiveData.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CashBillBean
import com.pelroto.mall.bean.Page

class CashSettleOrderViewModel : ApiViewModel() {
    
    /**
     * Lazily created and shared by every call, so a later page's states overwrite earlier ones for
     * observers.
     */
    val cashBillLiveData by lazy { MutableLiveData<BaseResponse<Page<CashBillBean>>>() }
    
    fun getCashBillList(pageNum: Int, pageSize: Int) {
        // Launch's error callback publishes an error with null data and the message of whatever it
        // receives.
        launch(
            block = {
                cashBillLiveData.value = BaseResponse.loading()
                val resp = mApiManager.getCashBillList(pageNum, pageSize)
                executeResponse(resp, {
                    cashBillLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    cashBillLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            error = {
                cashBillLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }
}
