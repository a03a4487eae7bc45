/*
 * Same request flow as the profit cash model, but for profit diamond data: each query posts
 * loading, then a success or error BaseResponse built from the API result, or an error with null
 * data and the exception message if the call throws.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.ProfitDiamondBean

/**
 * Declared open so it can be subclassed; subclasses inherit the LiveData and queryProfitDiamond,
 * which is not itself open and so cannot be overridden.
 */
open class ProfitDiamondViewModel : ApiViewModel() {
    val profitDiamondLiveData: MutableLiveData<BaseResponse<ProfitDiamondBean>> by lazy { MutableLiveData() }

    fun queryProfitDiamond() {

        launch(
            block = {
                profitDiamondLiveData.value = BaseResponse.loading()
                val result = mApiManager.queryProfitDiamond()
                executeResponse(result, {

                    profitDiamondLiveData.value = BaseResponse.success(result.data, result.msg)

                }, {

                    // Unlike the exception path below, this failure keeps the response's data as
                    // well as its msg.
                    profitDiamondLiveData.value = BaseResponse.error(result.data, result.msg)

                })
            },
            error = {

                profitDiamondLiveData.value = BaseResponse.error(null, it.message)

            }

        )
    }
}
