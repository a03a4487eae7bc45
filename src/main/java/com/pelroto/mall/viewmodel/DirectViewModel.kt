/*
 * Loads one page of direct users for a given type and publishes each stage on directLiveData:
 * loading first, then success or error as executeResponse decides, or error with null data and the
 * exception message if the request block throws. Both LiveData fields are created lazily on first
 * access.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.DirectResp
import com.pelroto.mall.bean.VO

/**
 * Description 直属用户列表的接口 ViewModel
 */
class DirectViewModel : ApiViewModel() {

    val voLiveData by lazy { MutableLiveData<List<VO>>() }
    val directLiveData by lazy { MutableLiveData<BaseResponse<DirectResp>>() }

    fun getDirectData(type: Int, pageNum: Int, pageSize:Int) {
        launch({
            directLiveData.value = BaseResponse.loading()
            val result = mApiManager.getDirectUserList(type,pageNum, pageSize)
            executeResponse(result, {
                directLiveData.value = BaseResponse.success(result.data, result.msg)
            }, {
                // A failed response still passes the server's data and message along, unlike the
                // exception path below, which has no data.
                directLiveData.value = BaseResponse.error(result.data, result.msg)
            })
        }, { throwable ->
            directLiveData.value = BaseResponse.error(null, throwable.message)
        })
    }
}
