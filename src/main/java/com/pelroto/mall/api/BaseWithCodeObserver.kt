/*
 * Routes LiveData updates of BaseWithCodeResponse to onLoading, onSuccess or onError according to
 * their status field.
 */
package com.pelroto.mall.api

import androidx.lifecycle.Observer

interface BaseWithCodeObserver<T> : Observer<BaseWithCodeResponse<T>> {

    // status: 0 加载中, 1 成功, 2 错误
    override fun onChanged(it: BaseWithCodeResponse<T>?) {
        // A null update is ignored, so no callback fires.
        it?.let { response ->
            when (response.status) {
                0 -> {
                    onLoading()
                }
                1 -> {
                    onSuccess(response.data, response.msg)
                }
                // Status 2 and any other value besides 0 and 1 both go to onError with the code
                // and message.
                2 -> {
                    onError(response.code, response.msg)
                }

                else -> {
                    onError(response.code, response.msg)
                }
            }
        }
    }


    /**
     * 加载中
     */
    fun onLoading()

    /**
     * 成功
     */
    fun onSuccess(t: T?, msg: String?)

    /**
     * 错误
     */
    fun onError(code: Int?, msg: String?)
}
