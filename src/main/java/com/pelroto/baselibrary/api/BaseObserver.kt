/*
 * Maps each BaseResponse that LiveData emits to one of three callbacks, chosen by its status
 * field.
 */
package com.pelroto.baselibrary.api

import androidx.lifecycle.Observer

interface BaseObserver<T : Any> : Observer<BaseResponse<T?>> {

    /*加载中*/
    fun onLoading()

    /*出错*/
    fun onError(data: T?, msg: String?)

    /*成功*/
    fun onSuccess(data: T?, msg: String?)

    override fun onChanged(t: BaseResponse<T?>?) {
        // A null value is ignored; any status other than loading or success, including a null
        // status, goes to onError.
        t?.let {
            when (it.status) {
                BaseResponse.STATUS_LOADING -> {
                    onLoading()
                }
                BaseResponse.STATUS_SUCCESS -> {
                    onSuccess(t.data, t.msg)
                }
                BaseResponse.STATUS_ERROR -> {
                    onError(t.data, t.msg)
                }
                else -> {
                    onError(t.data, t.msg)
                }
            }
        }

    }

}
