/*
 * Loads a paged list of settlement records filtered by month and status, and exposes each
 * request's progress on one LiveData. Observers see loading, then either the parsed page with its
 * message or an error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.DiamondSettleManagerBean
import com.pelroto.mall.bean.Page

class DiamondSettleManagerViewModel : ApiViewModel() {

    /**
     * Created lazily on first access, and shared by every call, so a new request overwrites the
     * state of the previous one.
     */
    val dataLiveData: MutableLiveData<BaseResponse<Page<DiamondSettleManagerBean>>> by lazy {
        MutableLiveData()
    }

    fun getDiamondSettleManager(
        month: String,
        pageNum: Int,
        pageSize: Int,
        status: Int
    ) {
        launch({
            dataLiveData.value = BaseResponse.loading()
            val resp =
                mApiManager.getDiamondSettleManager(month, pageNum, pageSize, status)
            executeResponse(resp, {
                dataLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                // Unlike the failure block below, this path still passes the response's data and
                // message along with the error.
                dataLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            dataLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
