/*
 * Fetches real-name information without arguments and posts loading, then success or error, to
 * realLiveData.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.RealNameBean

class RealFinishedViewModel : SendVerCodeViewModel() {

    val realLiveData: MutableLiveData<BaseResponse<RealNameBean>> by lazy { MutableLiveData() }

    /**
     * 获取实名信息
     */
    fun getRealName(){
        launch({
            realLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getRealName()
            executeResponse(resp, {
                realLiveData.value = BaseResponse.success(resp.data, resp.msg)
            },{
                realLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        },{
            // Failures thrown during the request end here with null data, so observers must handle
            // an error whose payload is null.
            realLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
