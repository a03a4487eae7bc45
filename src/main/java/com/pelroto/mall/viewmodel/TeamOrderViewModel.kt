/*
 * Loads one page of team orders for a page number, size, optional status and type, publishing
 * loading and then success or error on a single LiveData.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.Page
import com.pelroto.mall.bean.TeamOrderBean

class TeamOrderViewModel : ApiViewModel() {

    val orderListLiveData by lazy {
        MutableLiveData<BaseResponse<Page<TeamOrderBean>>>()
    }

    fun getTeamOrderList(
        pageNum: Int, pageSize: Int, status: Int?, type: String
    ) {
        launch({
            orderListLiveData.value = BaseResponse.loading()
            // A null status is passed through unchanged to the API manager.
            val resp = mApiManager.getTeamOrderList(
                pageNum, pageSize, status, type
            )
            executeResponse(resp,{
                orderListLiveData.value = BaseResponse.success(resp.data,resp.msg)
            },{
                orderListLiveData.value = BaseResponse.error(resp.data,resp.msg)
            })
        },{
            // An exception thrown during the request is published as an error with no data and the
            // exception's message.
            orderListLiveData.value = BaseResponse.error(null,it.message)
        })
    }
}
