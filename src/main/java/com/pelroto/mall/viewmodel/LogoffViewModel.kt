/*
 * Runs the account logoff request for observers: logoff() sets logoffLiveData to loading, calls
 * the API, then sets success or error from the reply's data and msg, or an error with the
 * failure's message.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel

/**
 * description：注销程序
 */
class LogoffViewModel : ApiViewModel() {
    /**
     * Created lazily on first access, so the observers and logoff() share one instance.
     */
    val logoffLiveData: MutableLiveData<BaseResponse<Any>> by lazy { MutableLiveData<BaseResponse<Any>>() }
    fun logoff() {
        launch({
            logoffLiveData.value = BaseResponse.loading()
            val resp = mApiManager.logoff()
            executeResponse(resp, {
                logoffLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                logoffLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            logoffLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
