/*
 * Fetches one page of withdrawal records and reports loading, then success or error, through one
 * LiveData.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.Page
import com.pelroto.mall.bean.WithdrawalRecord

class WithdrawalRecordViewModel : ApiViewModel() {

    val recordLiveData: MutableLiveData<BaseResponse<Page<WithdrawalRecord>>> by lazy { MutableLiveData() }

    fun getWithdrawalRecord(
        pageNum: Int,
        pageSize: Int
    ) {
        launch({
            // Loading is published before the request, so observers can show progress.
            recordLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getWithdrawalRecord(pageNum, pageSize)
            executeResponse(resp, {
                recordLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                recordLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // This path has no response, so the error carries a null body and only the message.
            recordLiveData.value = BaseResponse.error(null, it.message)
        })
    }


}
