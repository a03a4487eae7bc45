/*
 * Loads a goods item's details and its comment list through mApiManager and publishes each
 * request's progress as a BaseResponse in its own LiveData. Each fetch first sets a loading state
 * and then replaces it with success or error, built from the response's data and msg or from
 * launch's second block.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CommentResp
import com.pelroto.mall.bean.GoodsDetails

/**
 * 商品详情ViewModel
 */
class GoodsDetailsViewModel : ApiViewModel() {

    /** 商品详情 */
    val goodsLiveData by lazy { MutableLiveData<BaseResponse<GoodsDetails>>() }

    /** 商品评论 */
    val commentLiveData by lazy { MutableLiveData<BaseResponse<CommentResp>>() }

    /**
     * 获取商品详情
     * @param id String
     */
    fun getGoodsDetails(id: String) {
        launch(
            {
                // Observers see loading before the request starts, so a screen can show progress
                // until a later state replaces it.
                goodsLiveData.value = BaseResponse.loading()
                val resp = mApiManager.getGoodsDetails(id)
                // executeResponse picks the success block or the error block for this resp; both
                // keep resp.data and resp.msg, so an error state may still carry server data.
                executeResponse(resp, {
                    goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    goodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            {
                // No response exists here, so data is null and only the message of launch's
                // argument is kept.
                goodsLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }

    /**
     * 获取商品评论
     * @param id String
     */
    fun getGoodsComment(id: String) {
        launch(
            {
                // commentLiveData is separate from goodsLiveData, so comment states never
                // overwrite the details state.
                commentLiveData.value = BaseResponse.loading()
                val resp = mApiManager.getGoodsCommentList(1, id, null, 1, 1)
                executeResponse(resp, {
                    commentLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    commentLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            {
                commentLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }
}
