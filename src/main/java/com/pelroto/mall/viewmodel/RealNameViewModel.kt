/*
 * Sends the real-name request and reports each stage through realLiveData: loading first, then the
 * success or error value chosen by executeResponse, or a message-only error if launch's failure
 * handler runs.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.mall.api.BaseWithCodeResponse
import com.pelroto.mall.bean.RealNameBean

class RealNameViewModel : SendVerCodeViewModel() {
    val realLiveData by lazy { MutableLiveData<BaseWithCodeResponse<RealNameBean>>() }
    fun realName(realNameBean: RealNameBean) {
        launch(
            {
                // Loading is posted before the suspending call, so observers can show progress
                // while it waits.
                realLiveData.value = BaseWithCodeResponse.loading<RealNameBean>()

                val baseWithCodeResponse = mApiManager.realName(realNameBean)
                executeResponse(
                    baseWithCodeResponse,
                    {
                        realLiveData.value = BaseWithCodeResponse.success(
                            baseWithCodeResponse.data,
                            baseWithCodeResponse.msg
                        )
                    },
                    {
                        // The error keeps the server's code and message, unlike the handler below,
                        // which has no code and passes null.
                        realLiveData.value = BaseWithCodeResponse.error<RealNameBean>(
                            baseWithCodeResponse.code,
                            baseWithCodeResponse.msg
                        )
                    }
                )
            },
            { realLiveData.value = BaseWithCodeResponse.error<RealNameBean>(null, it.message) }
        )
    }
}
