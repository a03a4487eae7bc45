/*
 * Sends a verification code for a phone number and type, and publishes its loading, success or
 * error state through sendCodeLiveData. A successful send starts a countdown whose remaining
 * seconds go to cuntDownNum, ending with -1. One timer per instance is reused across sends and is
 * cancelled when the ViewModel is cleared.
 */
package com.pelroto.mall.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.api.BaseResp

open class SendVerCodeViewModel : ApiViewModel() {

    private var timer: CountDownTimer? = null
    val cuntDownNum: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val sendCodeLiveData: MutableLiveData<BaseResponse<Any>> by lazy { MutableLiveData<BaseResponse<Any>>() }

    fun sendVerificationCode(phoneNum: String, type: String) {
        launch({
            sendCodeLiveData.value = BaseResponse.loading()
            val resp = mApiManager.sendVerificationCode(phoneNum, type)
            executeResponse(resp, {
                // The countdown starts only on the success path, so a failed send leaves any
                // running countdown alone.
                startCuntDown()
                sendCodeLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                sendCodeLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // The send threw, so no response exists and the error carries only the exception
            // message.
            sendCodeLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    // Creates the 90 s countdown on first use, otherwise cancels and restarts it.
    private fun startCuntDown() {
        timer?.cancel() ?: object : CountDownTimer(90 * 1000, 1000) {
            override fun onFinish() {
                cuntDownNum.value = -1
            }

            override fun onTick(millisUntilFinished: Long) {
                (millisUntilFinished / 1000).toInt().let {
                    cuntDownNum.value = it
                }
            }
        }.apply { timer = this }
        timer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops further ticks from posting after the ViewModel is gone.
        timer?.cancel()
    }

}
