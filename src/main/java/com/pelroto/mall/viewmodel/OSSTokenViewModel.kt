/*
 * Requests an OSS token through mApiManager and reports it on ossTokenLiveData in the same
 * loading-then-success-or-error order; the class is open, so subclasses inherit both.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.OSSTokenBean

open class OSSTokenViewModel : ApiViewModel() {
    /**
     * Created lazily on first access, then one instance is shared by every observer of this view
     * model.
     */
    val ossTokenLiveData by lazy {
        MutableLiveData<BaseResponse<OSSTokenBean>>()
    }

    fun getOSSToken() {
        launch({
            ossTokenLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getOSSToken()
            executeResponse(resp, {
                ossTokenLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                ossTokenLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            ossTokenLiveData.value = BaseResponse.error(null, e.message)
        })
    }

}
