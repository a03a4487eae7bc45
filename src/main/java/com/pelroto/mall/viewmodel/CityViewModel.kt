/*
 * Fetches city and hot-city lists through mApiManager inside launch and publishes each request's
 * progress as BaseResponse states on its own LiveData: loading first, then success or error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CityBean
import com.pelroto.mall.bean.HotCityBean

class CityViewModel : ApiViewModel() {
    /**
     * Created lazily on first access, so observers and queryCity share one instance.
     */
    val cityLiveData by lazy { MutableLiveData<BaseResponse<List<CityBean>>>() }
    val hotCityLiveData by lazy { MutableLiveData<BaseResponse<List<HotCityBean>>>() }

    fun queryCity(type: String, num: String?) {
        // Loading is set before the request, so observers see it even if the call throws.
        launch(block = {
            cityLiveData.value = BaseResponse.loading()
            val resp = mApiManager.queryCity(type, num)
            executeResponse(resp, {
                cityLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                // The error state still carries whatever data and message the response returned.
                cityLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, error = {
            cityLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    fun queryHotCity() {
        launch(block = {
            hotCityLiveData.value = BaseResponse.loading()
            val resp = mApiManager.queryHot()
            executeResponse(resp, {
                hotCityLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                hotCityLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, error = {
            hotCityLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
