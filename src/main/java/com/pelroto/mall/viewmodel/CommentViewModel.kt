/*
 * Posts a comment through the API manager and reports its loading, success or error state to
 * observers through one shared LiveData.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.req.CommentReq

class CommentViewModel : ApiViewModel() {

    /**
     * Created lazily once and reused, so every addComment call pushes its states into this same
     * stream.
     */
    val commentLiveData by lazy { MutableLiveData<BaseResponse<Any?>>() }

    fun addComment(commentReq: CommentReq) {
        launch({
            // Loading is emitted before the request so observers can show progress first.
            commentLiveData.value = BaseResponse.loading()
            val resp = mApiManager.addComment(commentReq)
            executeResponse(resp, {
                commentLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                commentLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // This path has no response, so only the message is passed and the data stays null.
            commentLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
