/*
 * Loads one withdrawal record by its id and publishes loading, then success or error, through
 * detailsLiveData, using the same launch and executeResponse pattern as the user info view model.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.WithdrawalDetails

class WithdrawalDetailsViewModel : ApiViewModel() {

    //提现明细
    val detailsLiveData by lazy { MutableLiveData<BaseResponse<WithdrawalDetails>>() }

    fun getWithdrawalRecord(id:String){
        launch({
            detailsLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getWithdrawalDetails(id)
            executeResponse(resp,{
                detailsLiveData.value = BaseResponse.success(resp.data,resp.msg)
            },{
                detailsLiveData.value = BaseResponse.error(resp.data,resp.msg)
            })
        },{
            // Reached when the launch body itself fails rather than the response, so no data is
            // available.
            detailsLiveData.value = BaseResponse.error(null,it.message)
        })
    }

}
