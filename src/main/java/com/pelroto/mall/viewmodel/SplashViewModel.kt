/*
 * Drives a splash screen: it fetches a user profile, publishing loading then success or error on
 * one LiveData and caching the successful profile as JSON on the application, and runs a reusable
 * five-second countdown that publishes whole seconds left, then -1, on another.
 */
package com.pelroto.mall.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.UserInfo

class SplashViewModel : ApiViewModel() {

    val cuntDownNum by lazy {
        MutableLiveData<Int>()
    }

    private var timer: CountDownTimer? = null

    val userInfoLiveData by lazy {
        MutableLiveData<BaseResponse<UserInfo>>()
    }

    fun getUserInfo(userId: Long) {
        launch({
            // Loading is posted before the request, so observers see it even when the call later
            // fails.
            userInfoLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getUserInfo(userId)
            executeResponse(resp,{
                userInfoLiveData.value = BaseResponse.success(resp.data,resp.msg)

                try {
                    // A serialization failure is only logged, so the success state already posted
                    // stays in place.
                    MallApplication.instant.userInfoJsonStr = Gson().toJson(resp.data)
                }catch (e:Exception){
                    LogHelper.log(e.message)
                }
            },{
                userInfoLiveData.value = BaseResponse.error(resp.data,resp.msg)
            })
        },{
            // A thrown exception reaches this lambda and is reported as an error with no data.
            userInfoLiveData.value = BaseResponse.error(null,it.message)
        })
    }

    override fun handleError(errorCode: Int?, msg: String?): Boolean {

        return false
    }

    /**
     * 开始倒计时
     */
    fun startCuntDown() {
        if (timer == null) {
            // The timer is built once and reused, so repeated calls share the same five-second,
            // one-second-tick setup.
            timer = object : CountDownTimer(5000, 1000L) {

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 4999 ms left gives 4.
                    cuntDownNum.value = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    // -1 can never come from a tick, so observers can tell it apart as the end
                    // signal.
                    cuntDownNum.value = -1
                }
            }
        }

        // Cancelling first makes a second call restart the count from five seconds instead of
        // running two countdowns.
        timer?.cancel()
        timer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops any further ticks from reaching the LiveData after the ViewModel is
        // cleared.
        timer?.cancel()
    }

}
