/*
 * Drives the login screen's network calls and reports each request's state to LiveData observers.
 * Both requests run inside the inherited launch, set a loading state, call the API, then hand the
 * response to executeResponse, whose two callbacks set a success or an error state. A thrown
 * exception ends as an error with null data. After a successful login, the returned user is also
 * stored as JSON on the application object.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.LoginBean
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.bean.req.LoginReq

class LoginViewModel : SendVerCodeViewModel() {
    /**
     * Created on first access, so observers and the login call share one instance.
     */
    val loginLiveData: MutableLiveData<BaseResponse<LoginBean>> by lazy { MutableLiveData<BaseResponse<LoginBean>>() }
    val userInfoLiveData: MutableLiveData<BaseResponse<UserInfo>> by lazy { MutableLiveData<BaseResponse<UserInfo>>() }

    fun login(req: LoginReq) {
        launch({
            loginLiveData.value = BaseResponse.loading()
            val resp = mApiManager.login(req)
            executeResponse(resp, {
                loginLiveData.value = BaseResponse.success(resp.data, resp.msg)
                // A failure to serialize is only logged; loginLiveData has already been set to
                // success by then.
                try {
                    MallApplication.instant.userInfoJsonStr = Gson().toJson(resp.data?.loginUser)
                } catch (e: Exception) {
                    LogHelper.log(e.message)
                }
            }, {
                // The error state keeps the response's data and message, unlike the exception path
                // below.
                loginLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            loginLiveData.value = BaseResponse.error(null, e.message)
        })
    }

    fun getUserInfo(userId: Long) {
        launch({
            userInfoLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getUserInfo(userId)
            executeResponse(resp, {
                userInfoLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                userInfoLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            userInfoLiveData.value = BaseResponse.error(null, e.message)
        })
    }
}
