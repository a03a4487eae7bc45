/*
 * Loads the direct and team lists through mApiManager and reports each request to its own LiveData
 * as loading, then success or error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.VO

class MainTeamViewModel : ApiViewModel() {
    /**
     * Created on first access; observers read its loading, success or error states.
     */
    val directLiveData by lazy { MutableLiveData<BaseResponse<List<VO>>>() }
    val teamLiveData by lazy { MutableLiveData<BaseResponse<List<VO>>>() }

    fun getDirectData() {
        launch({
            directLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getDirectData()
            executeResponse(resp, {
                directLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                // The error state still carries resp.data and resp.msg, so observers get the
                // server message.
                directLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })

        }, {
            // Second launch lambda: no response is used here, so data is null and only the message
            // is passed.
            directLiveData.value = BaseResponse.error(null, it.message)
        })

    }

    fun getTeamData() {
        launch({
            teamLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getTeamData()
            executeResponse(resp, {
                teamLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                teamLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })

        }, {
            // Same fallback as in getDirectData.
            teamLiveData.value = BaseResponse.error(null, it.message)
        })

    }

}
