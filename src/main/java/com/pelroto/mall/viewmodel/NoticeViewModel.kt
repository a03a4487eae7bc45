/*
 * Loads one page of notices through mApiManager and publishes each call's progress to
 * noticeLiveData, so observers see a loading value followed by one success or error value.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.NoticeBean
import com.pelroto.mall.bean.Page

class NoticeViewModel : ApiViewModel() {

    val noticeLiveData by lazy { MutableLiveData<BaseResponse<Page<NoticeBean>>>() }

    fun getNotice(type: Int?, pageNum: Int, pageSize: Int) {
        launch({
            noticeLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getNotice(type, pageNum, pageSize)
            executeResponse(resp, {
                noticeLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                // The failure branch still passes the response's data and msg along with the error
                // state.
                noticeLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            noticeLiveData.value = BaseResponse.error(null, e.message)
        })
    }

}
