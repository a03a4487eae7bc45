/*
 * Fetches one page of review orders for a given type through mApiManager and publishes it as a
 * BaseResponse wrapping a Page on commentOrderLiveData. Each call emits loading first, then one of
 * success, server-reported error, or an exception error with null data.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CommentOrderBean
import com.pelroto.mall.bean.Page

/**
 * 评论订单
 */
class CommentOrderViewModel : ApiViewModel() {

    /**
     * One LiveData serves every page request, so each new result replaces the previous page rather
     * than adding to it.
     */
    val commentOrderLiveData by lazy { MutableLiveData<BaseResponse<Page<CommentOrderBean>>>() }

    fun getCommentOrderList(pageNum: Int, pageSize: Int, type: String) {
        launch({
            commentOrderLiveData.value = BaseResponse.loading()
            mApiManager.getCommentOrderList(pageNum, pageSize, type).let { response ->
                executeResponse(response, {
                    commentOrderLiveData.value = BaseResponse.success(response.data, response.msg)
                }, {
                    commentOrderLiveData.value = BaseResponse.error(response.data, response.msg)
                })
            }
        }, {
            commentOrderLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
