/*
 * Fetches the profit cash data through mApiManager and publishes each stage of the request as a
 * BaseResponse on one LiveData for observers: loading first, then success, error or a
 * thrown-exception error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.ProfitCashBean

class ProfitCashViewModel : ApiViewModel() {
    /**
     * Created lazily on first access, so observers and queryProfitCash share the same instance.
     */
    val profitCashLiveData: MutableLiveData<BaseResponse<ProfitCashBean>> by lazy { MutableLiveData() }

    fun queryProfitCash() {

        launch(
            block = {
                profitCashLiveData.value = BaseResponse.loading()
                val result = mApiManager.queryProfitCash()
                executeResponse(result, {

                    profitCashLiveData.value = BaseResponse.success(result.data, result.msg)

                }, {

                    // Keeps the server's data and msg, so observers can show the message returned
                    // with a failed response.
                    profitCashLiveData.value = BaseResponse.error(result.data, result.msg)

                })
            },
            error = {

                profitCashLiveData.value = BaseResponse.error(null, it.message)

            }

        )
    }
}
