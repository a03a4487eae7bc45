/*
 * Looks up an inviter by the given value and posts loading, then success or error, to one lazily
 * created LiveData that observers read; executeResponse picks which of its two callbacks runs.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.Inviter

class QueryInviterViewModel : AddInviterViewModel() {

    val inviterLiveData: MutableLiveData<BaseResponse<Inviter>> by lazy { MutableLiveData() }

    /**
     * 点击查询邀请码
     */
    fun query(value: String){
        launch({
            inviterLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getInviter(value)
            executeResponse(resp, {
                inviterLiveData.value = BaseResponse.success(resp.data, resp.msg)
            },{
                inviterLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        },{
            // A thrown exception lands here, so the error carries null data and only the exception
            // message.
            inviterLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
