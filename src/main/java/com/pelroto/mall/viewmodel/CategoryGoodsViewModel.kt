/*
 * Loads one page of goods for a category and reports the request through goodsLiveData as loading,
 * then success or error.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent

class CategoryGoodsViewModel : ApiViewModel() {
    val goodsLiveData by lazy { MutableLiveData<BaseResponse<PageContent<GoodsBean>>>() }

    fun getCategoryGoodsList(
        pageNum: Int,
        pageSize: Int,
        category2: String?,
        category3: String?
    ) {
        launch({
            goodsLiveData.value = BaseResponse.loading()

            // A null category2 or category3 is passed to the API call unchanged.
            val resp = mApiManager.getCategoryGoodsList(pageNum, pageSize, category2, category3)
            // A response that comes back still posts its data and message, on success or on error.
            executeResponse(
                resp,
                successBlock = {
                    goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
                },
                errorBlock = {
                    goodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
                }
            )
        }, {
            // When the block fails instead, no response data exists, so only the failure's message
            // is posted.
            goodsLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
