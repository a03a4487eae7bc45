/*
 * Supplies an ApiManager to BaseViewModel and turns a BaseResp into a branch: the success block
 * runs when the code matches. Otherwise handleError runs first, and the caller's error block runs
 * only if handleError declines.
 */
package com.pelroto.mall.api

import com.pelroto.baselibrary.base.BaseViewModel
import com.pelroto.mall.base.MallApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class ApiViewModel : BaseViewModel<ApiManager>() {
    override fun providerAM(): ApiManager {
        return ApiManager()
    }

    suspend fun executeResponse(
        response: BaseResp<*>,
        successBlock: suspend CoroutineScope.() -> Unit,
        errorBlock: suspend CoroutineScope.() -> Unit,
    ) {
        executeResponse(response, ApiService.HTTP_SUCCESS_CODE, successBlock, errorBlock)
    }

    suspend fun executeResponse(
        response: BaseResp<*>,
        successCode: Int,
        successBlock: suspend CoroutineScope.() -> Unit,
        errorBlock: suspend CoroutineScope.() -> Unit,
    ) {
        coroutineScope {
            if (response.code != successCode) {
                // A true result swallows the error, so errorBlock is skipped. Example: code 1024
                // goes to MallApplication.doError1024, and the caller's errorBlock never runs.
                if (handleError(response.code, response.msg)) {
                    //已处理默认提示

                } else {
                    errorBlock()
                }
                //后台返回错误状态码，失败代理
            } else {
                //正常处理
                successBlock()
            }
        }
    }

    /**
     * 处理默认错误
     */
    open fun handleError(errorCode: Int?, msg: String?): Boolean {
        // Open so that subclasses can claim more codes; any unmatched code, including null,
        // returns false.
        return when (errorCode) {
            ApiErrorCode.CODE_1024 -> {
                MallApplication.instant.doError1024(msg)
                true
            }
            else -> {
                false
            }
        }
    }
}
