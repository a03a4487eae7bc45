/*
 * Holds app-wide observable state for user info, location, payment result and invite visibility,
 * and restores the user from JSON cached in the application instance when created.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.LocationCityBean
import com.pelroto.mall.bean.PayResult
import com.pelroto.mall.bean.UserInfo

class AppViewModel : ViewModel() {

    private val gson: Gson by lazy { Gson() }
    val userInfoLiveData: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }
    val locationLiveData: MutableLiveData<LocationCityBean> by lazy { MutableLiveData<LocationCityBean>() }
    val payResultLiveData: MutableLiveData<PayResult> by lazy {  MutableLiveData<PayResult>() }
    val isShowInviteLiveData: MutableLiveData<Boolean> by lazy {  MutableLiveData<Boolean>() }
    var doWXResult: Boolean = true


    init {
        // Set synchronously, which LiveData allows only on the main thread, so observers see true
        // at once; the cached user below is posted instead and arrives on a later main-thread
        // pass.
        isShowInviteLiveData.value = true
        // Restore the cached user info, if any
        if (MallApplication.instant.userInfoJsonStr.isNotBlank()) {
            try {
                // Malformed JSON throws here; the catch only logs, leaving userInfoLiveData empty
                // rather than failing construction.
                val info: UserInfo? = gson.fromJson(MallApplication.instant.userInfoJsonStr, object : TypeToken<UserInfo>() {}.type)
                info?.let { userInfoLiveData.postValue(it) }
            } catch (e: Exception) {
                LogHelper.log(e.message)
            }
        }
    }

}
