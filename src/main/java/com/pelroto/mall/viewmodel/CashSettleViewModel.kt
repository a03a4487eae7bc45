/*
 * Loads one page of a month's cash settlement records and reports each request through
 * settleCashLiveData as loading, then success or error. The type argument decides both the settle
 * type sent and the endpoint: types 2 and above use the predict list, lower types use the settle
 * list.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.Page
import com.pelroto.mall.bean.SettleCashBean

class CashSettleViewModel : ApiViewModel() {

    /**
     * Created on first access, and shared by every call, so overlapping requests publish to the
     * same observers.
     */
    val settleCashLiveData by lazy { MutableLiveData<BaseResponse<Page<SettleCashBean>>>() }


    fun getSettleCashList(
        month: String,
        type: Int,
        pageNum: Int,
        pageSize: Int
    ) {

        launch(
            block = {
                settleCashLiveData.value = BaseResponse.loading()
                // Map the UI tab type to the settle type expected by the API
                val settleType = when (type) {
                    // Example: type 0 sends settle type 1 to the settle list, while type 2 sends
                    // settle type 1 to the predict list.
                    0 -> {
                        1
                    }
                    1 -> {
                        2
                    }
                    2 -> {
                        1
                    }
                    else -> {
                        2
                    }
                }

                val resp = if (type >= 2) {
                    mApiManager.getPredictCashList(month, settleType, pageNum, pageSize)
                } else {
                    mApiManager.getSettleCashList(month, settleType, pageNum, pageSize)
                }

                executeResponse(resp, {
                    settleCashLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    settleCashLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            error = {
                settleCashLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }
}
