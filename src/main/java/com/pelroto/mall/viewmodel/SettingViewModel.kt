/*
 * Fetches the app version and logs out through mApiManager, each call publishing loading, then
 * success or error, into its own lazily created LiveData for observers.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.AppVersionBean

class SettingViewModel : UserInfoViewModel() {
    //获取App版本信息
    val appVersionLiveData by lazy { MutableLiveData<BaseResponse<AppVersionBean>>() }
    fun getAppVersion() {
        launch({
            // Loading is set before the request starts, so observers see progress before success
            // or error replaces it.
            appVersionLiveData.value = BaseResponse.loading()
            mApiManager.getAppVersion().run {
                executeResponse(this, {
                    appVersionLiveData.value = BaseResponse.success(data, msg)
                },{
                    // The second callback keeps the response's data and msg, while the exception
                    // handler below has only the exception message.
                    appVersionLiveData.value = BaseResponse.error(data, msg)
                })
            }

        },{ ex ->
            appVersionLiveData.value = BaseResponse.error(null,ex.message)
        })
    }
    //退出登录
    val logoutLiveData by lazy { MutableLiveData<BaseResponse<Any>>()  }
    fun logout() {
        launch({
            logoutLiveData.value = BaseResponse.loading()
            // Follows the same loading, success, error sequence as the version lookup, with the
            // payload typed as Any.
            mApiManager.logout().run {
                executeResponse(this, {
                    logoutLiveData.value = BaseResponse.success(data, msg)
                },{
                    logoutLiveData.value = BaseResponse.error(data, msg)
                })
            }
        },{ ex ->
            logoutLiveData.value = BaseResponse.error(null, ex.message)
        })
    }
}
