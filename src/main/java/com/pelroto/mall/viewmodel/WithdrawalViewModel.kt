/*
 * Fetches the user's profit figures and submits withdrawal requests through mApiManager,
 * publishing each result as a BaseResponse in its own LiveData. Each request posts a loading state
 * first, then success or error according to which block executeResponse picks, so observers see
 * loading before the outcome.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.MineProfitBean
import com.pelroto.mall.bean.WithdrawalResp

class WithdrawalViewModel : ApiViewModel() {

    /**
     * Lazily created on first access, so an observer and the request both get the same instance.
     */
    val profitLiveData : MutableLiveData<BaseResponse<MineProfitBean>> by lazy {
        MutableLiveData<BaseResponse<MineProfitBean>>()
    }
    val withdrawalLiveData : MutableLiveData<BaseResponse<WithdrawalResp>> by lazy {
        MutableLiveData<BaseResponse<WithdrawalResp>>()
    }


    fun getMineProfit(){
        // The error lambda covers failures of the block itself and posts null data with the
        // failure message, unlike errorBlock, which keeps the server's data and msg.
        launch(block = {
            profitLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getMineProfit()
            executeResponse(resp, successBlock = {
                profitLiveData.value = BaseResponse.success(resp.data,resp.msg)
            }, errorBlock = {
                profitLiveData.value = BaseResponse.error(resp.data,resp.msg)
            })

        }, error = {
            profitLiveData.value = BaseResponse.error(null,it.message)
        })
    }


    /**
     * The amount is passed to the API unchanged, with no parsing or validation here.
     */
    fun withdrawal(number : String){
        launch(block = {
            withdrawalLiveData.value = BaseResponse.loading()
            val resp = mApiManager.withdrawal(number)
            executeResponse(resp, successBlock = {
                withdrawalLiveData.value = BaseResponse.success(resp.data,resp.msg)
            }, errorBlock = {
                withdrawalLiveData.value = BaseResponse.error(resp.data,resp.msg)
            })
        }, error = {
            withdrawalLiveData.value = BaseResponse.error(null,it.message)
        })
    }
}
