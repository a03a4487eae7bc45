/*
 * Fetches a user's profile by id and publishes loading, then success or error, through
 * userInfoLiveData. On the success path the profile is also stored as JSON on the application
 * instance.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.UserInfo

open class UserInfoViewModel:ApiViewModel() {

    //用户信息
    val userInfoLiveData by lazy { MutableLiveData<BaseResponse<UserInfo>>() }

    fun getUserInfo(userId: Long){
        launch({
            userInfoLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getUserInfo(userId)
            executeResponse(resp,{
                userInfoLiveData.value = BaseResponse.success(resp.data,resp.msg)
                try {
                    // Runs after success is posted, so a serialization failure is only logged and
                    // does not change the state observers see.
                    MallApplication.instant.userInfoJsonStr = Gson().toJson(resp.data)
                }catch (e:Exception){
                    LogHelper.log(e.message)
                }
            },{
                userInfoLiveData.value = BaseResponse.error(resp.data,resp.msg)
            })
        },{
            userInfoLiveData.value = BaseResponse.error(null,it.message)
        })
    }


}
