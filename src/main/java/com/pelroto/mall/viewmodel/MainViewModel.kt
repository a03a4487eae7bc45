/*
 * Fetches level reminders, app version details and the main notice through the inherited API
 * manager, and publishes each outcome on its own LiveData. It also sends the device's city,
 * province, model and system version. Each fetch first posts a loading state, then lets
 * executeResponse pick a success or error wrapper for the reply. launch's failure handler posts an
 * error with null data.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.AppVersionBean
import com.pelroto.mall.bean.NoticeBean

class MainViewModel: UserInfoViewModel() {
    /**
     * Created lazily on first access, so observers and the fetch use the same instance.
     */
    val levelRemindLiveData by lazy { MutableLiveData<BaseResponse<Any>>() }
    val appVersionLiveData by lazy { MutableLiveData<BaseResponse<AppVersionBean>>() }
    val noticeLiveData by lazy { MutableLiveData<BaseResponse<NoticeBean>>() }

    fun addCityAndMobileInfo(city: String, province: String, mobileDevices: String, systemVersion: String){
        launch({
            mApiManager.addCityAndMobileInfo(city, province,mobileDevices,systemVersion)
        },{
            // failures are ignored
        })
    }

    fun getLevelRemind(){
        launch({
            // Posted before the request so observers can show progress; assigning value directly
            // is allowed only on the main thread.
            levelRemindLiveData.value = BaseResponse.loading()
            val response = mApiManager.getLevelRemind()
            // The error branch still forwards the server's data and msg.
            executeResponse(response, {levelRemindLiveData.value = BaseResponse.success(response.data, response.msg) }
                , {levelRemindLiveData.value = BaseResponse.error(response.data, response.msg)})
        },{
            // Runs when launch reports a failure; data is null and only the failure's message is
            // kept.
            levelRemindLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    fun getAppVersion(){
        launch({
            // Follows the same loading, request and success-or-error flow as getLevelRemind.
            appVersionLiveData.value = BaseResponse.loading()
            val response = mApiManager.getAppVersion()
            executeResponse(response, {appVersionLiveData.value = BaseResponse.success(response.data, response.msg) }
                , {appVersionLiveData.value = BaseResponse.error(response.data, response.msg)})
        },{
            appVersionLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    fun getMainNotice(){
        launch({
            noticeLiveData.value = BaseResponse.loading()
            val response = mApiManager.getMainNotice()
            executeResponse(response, {noticeLiveData.value = BaseResponse.success(response.data, response.msg) }
                , {noticeLiveData.value = BaseResponse.error(response.data, response.msg)})
        },{
            noticeLiveData.value = BaseResponse.error(null, it.message)
        })
    }


}
