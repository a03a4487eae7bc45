/*
 * Publishes a countdown and return-goods contact info through LiveData. startCuntDown replaces any
 * running timer with one that ticks each second, posting whole seconds left and then -1 when it
 * finishes. onCleared cancels that timer. getReturnGoodsContactInfo posts loading and then either
 * success or error with the reply's data and msg, or an error carrying the exception message.
 */
package com.pelroto.mall.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.ReturnGoodsContactInfo

class OrderDetailsViewModel : OrderActionViewModel() {
    private var timer : CountDownTimer? = null

    val cuntDownNum : MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val infoLiveData : MutableLiveData<BaseResponse<ReturnGoodsContactInfo>> by lazy {
        MutableLiveData()
    }


    fun startCuntDown(time : Long) {
        // Durations under one second start no timer and post 0 at once; for example, 999 ms gives
        // 0.
        if (time < 1000) {
            cuntDownNum.value = 0
            return
        }
        timer?.cancel()
        // Rebuilt on each call with the given duration; any earlier timer is cancelled first.
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4500 ms left posts 4.
                cuntDownNum.value = (millisUntilFinished/1000).toInt()
            }

            override fun onFinish() {
                // -1 marks a finished countdown, apart from the 0 posted for too-short input.
                cuntDownNum.value = -1
            }
        }
        timer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops ticks from writing to cuntDownNum after the ViewModel is cleared.
        timer?.cancel()
    }


    fun getReturnGoodsContactInfo(){
        launch({
            infoLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getReturnGoodsContactInfo()
            executeResponse(resp, {
              infoLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                infoLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // The failure block gets the exception as it; its message becomes the error, with null
            // data.
            infoLiveData.value = BaseResponse.error(null, it.message)
        })
    }

}
