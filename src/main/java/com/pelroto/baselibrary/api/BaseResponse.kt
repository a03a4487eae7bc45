/*
 * Wraps a request's status, payload and message in one object; the companion factories fix the
 * status so callers need not pass the constants.
 */
package com.pelroto.baselibrary.api

/**
 * 基本请求返回数据封装
 * */
open class BaseResponse<out T>(val status: Int?, val data: T?, val msg: String?) {

    /**
     * BaseObserver reads these codes: 0 loading, 1 success, 2 error; loading carries no data or
     * message.
     */
    companion object {
        //加载中
        const val STATUS_LOADING = 0

        //加载成功
        const val STATUS_SUCCESS = 1

        //加载失败
        const val STATUS_ERROR = 2

        /*加载中*/
        fun <T> loading(): BaseResponse<T> {
            return BaseResponse(STATUS_LOADING, null, null)
        }

        /*加载成功*/
        fun <T> success(data: T, msg: String?): BaseResponse<T> {
            return BaseResponse(STATUS_SUCCESS, data, msg)
        }

        /*加载出错*/
        fun <T> error(data: T?, msg: String?): BaseResponse<T> =
            BaseResponse(status = STATUS_ERROR, data = data, msg = msg)
    }


}
