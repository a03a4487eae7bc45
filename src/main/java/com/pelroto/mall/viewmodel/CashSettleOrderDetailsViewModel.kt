/*
 * Loads one page of a month's cash bill details and publishes loading, then success or error,
 * through one LiveData.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CashBillDetails
import com.pelroto.mall.bean.Page

class CashSettleOrderDetailsViewModel : ApiViewModel() {
    
    /**
     * Created on first access; because writes set value instead of posting it, every write here
     * must run on the main thread.
     */
    val cashBillLiveData by lazy { MutableLiveData<BaseResponse<Page<CashBillDetails>>>() }
    
    fun getCashBillDetails(month: String, pageNum: Int, pageSize: Int) {
        launch(
            block = {
                cashBillLiveData.value = BaseResponse.loading()
                val resp = mApiManager.getCashBillDetails(month, pageNum, pageSize)
                executeResponse(resp, {
                    cashBillLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    // Failure still forwards the response's data and msg, so the server message
                    // reaches observers.
                    cashBillLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            error = {
                cashBillLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }
}
