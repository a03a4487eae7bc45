/*
 * Requests one page of settlement records for a given month and status, and reports progress on a
 * single LiveData that observers read. Each call posts a loading state first, then a success or
 * error state.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.DiamondSettleBuyBean
import com.pelroto.mall.bean.Page

class DiamondSettleBuyViewModel : ApiViewModel() {

    val dataLiveData: MutableLiveData<BaseResponse<Page<DiamondSettleBuyBean>>> by lazy {
        MutableLiveData()
    }

    fun getDiamondSettleBuy(
        month: String,
        pageNum: Int,
        pageSize: Int,
        status: Int
    ) {
        launch({
            // Loading is set before the request so observers can show progress until one of the
            // later assignments replaces it.
            dataLiveData.value = BaseResponse.loading()
            val resp =
                mApiManager.getDiamondSettleBuy(month, pageNum, pageSize, status)
            executeResponse(resp, {
                dataLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                dataLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // Here no response exists, so the error state carries null data and only the message
            // of `it`, which may itself be null.
            dataLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
