/*
 * Sends an inviter value to the API and reports loading, then success or error, through one shared
 * LiveData for observers.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel

open class AddInviterViewModel : ApiViewModel() {
    val addLiveData by lazy {
        MutableLiveData<BaseResponse<Any>>()
    }

    fun add(value: String) {
        launch({
            // Loading is posted before the request, so observers see it first.
            addLiveData.value = BaseResponse.loading()
            val resp = mApiManager.addInvite(value)
            executeResponse(resp, {
                addLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                addLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // A thrown failure carries no data, only its message.
            addLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
