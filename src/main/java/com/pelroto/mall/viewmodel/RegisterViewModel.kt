/*
 * Registers a user from a RegisterReq and publishes loading, then the outcome chosen by
 * executeResponse, into registerLiveData, which observers read in that order.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.req.RegisterReq

class RegisterViewModel : SendVerCodeViewModel() {
    val registerLiveData by lazy { MutableLiveData<BaseResponse<Any>>() }

    fun register(req: RegisterReq) {
        launch({
                   registerLiveData.value = BaseResponse.loading()

                   val registerResponse = mApiManager.register(req)
                   executeResponse(registerResponse,
                                   { registerLiveData.value = BaseResponse.success(registerResponse.data, registerResponse.msg) },
                                   { registerLiveData.value = BaseResponse.error(registerResponse.data, registerResponse.msg) })
               },
               { registerLiveData.value = BaseResponse.error(null, it.message) })
    }
}
