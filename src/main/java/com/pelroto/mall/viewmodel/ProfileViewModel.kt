/*
 * Submits profile changes for a user and publishes loading, then success or error from the
 * response, on profileLiveData; a failure in the launched block yields an error with null data.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel

class ProfileViewModel : ApiViewModel() {
    val profileLiveData: MutableLiveData<BaseResponse<Any>> by lazy {
        MutableLiveData<BaseResponse<Any>>()
    }


    fun profile(userId: Long?, alias: String?, headUrl: String?) {
        launch({
            profileLiveData.value = BaseResponse.loading()
            val resp = mApiManager.profile(userId, alias, headUrl)
            // Both callbacks pass resp.data and resp.msg through, so observers get the server's
            // message on error as well as on success.
            executeResponse(
                resp,
                { profileLiveData.value = BaseResponse.success(resp.data, resp.msg) },
                { profileLiveData.value = BaseResponse.error(resp.data, resp.msg) })
        }, { e ->
            profileLiveData.value = BaseResponse.error(null, e.message)
        })
    }
}
