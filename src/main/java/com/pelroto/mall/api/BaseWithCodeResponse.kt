/*
 * Holds one response as a status constant plus optional data, message and code, built through the
 * companion factories for loading, success and error states.
 */
package com.pelroto.mall.api

/**
 * 内部的 Success 不是网络连接错误, 但是是业务错误(双重错误)
 */
class BaseWithCodeResponse<T>(
        val status: Int?,
        val data: T?,
        val msg: String?,
        val code: Int?) {

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_ERROR = 2

        fun<T> loading() = BaseWithCodeResponse<T>(STATUS_LOADING, null, null, -1)
        fun<T> success(data: T?, msg: String?) = BaseWithCodeResponse(STATUS_SUCCESS, data, msg, -1)
        fun<T> error(data: T?, msg: String?) = BaseWithCodeResponse(STATUS_ERROR, data, msg, -1)
        /**
         * Only this overload sets a real code; every other factory stores -1, and this one leaves
         * data null.
         */
        fun<T> error(code: Int?, msg: String?) = BaseWithCodeResponse<T>(STATUS_ERROR, null, msg, code)
    }
}
