/*
 * Loads the review details of one order through mApiManager and reports progress on
 * commentLiveData as BaseResponse states: loading first, then success or error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CommentDetails

/**
 * 评论详情
 */
class CommentDetailsViewModel : ApiViewModel() {

    val commentLiveData by lazy { MutableLiveData<BaseResponse<CommentDetails>>() }

    fun getCommentDetails(orderNum: String) {
        launch({
            // Setting value directly works only on the main thread, so these assignments rely on
            // launch running its blocks there.
            commentLiveData.value = BaseResponse.loading()
            mApiManager.getCommentDetails(orderNum).let { response ->
                executeResponse(response, {
                    commentLiveData.value = BaseResponse.success(response.data, response.msg)
                }, {
                    commentLiveData.value = BaseResponse.error(response.data, response.msg)
                })
            }
        }, {
            // An exception caught by launch yields an error with null data and the exception's
            // message.
            commentLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
