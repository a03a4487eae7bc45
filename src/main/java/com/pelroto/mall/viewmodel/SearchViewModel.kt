/*
 * Searches goods by name one page at a time and publishes each paged result through goodsLiveData.
 * Each call posts loading, then a success or error BaseResponse that wraps a PageContent of
 * GoodsBean.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent

class SearchViewModel : ApiViewModel(){

    val goodsLiveData: MutableLiveData<BaseResponse<PageContent<GoodsBean>>> by lazy {
        MutableLiveData<BaseResponse<PageContent<GoodsBean>>>()
    }

    /**
     * Every page request writes to the same LiveData, so the latest response replaces the previous
     * value. A screen that appends pages must keep earlier results itself.
     */
    fun searchGoodsList(goodsName: String?, pageNum: Int, pageSize: Int) {
        launch(block = {
            goodsLiveData.value = BaseResponse.loading()
            val resp = mApiManager.searchGoodsList(goodsName, pageNum, pageSize)
            executeResponse(resp, successBlock = {
                goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, errorBlock = {
                goodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, error = {
            goodsLiveData.value = BaseResponse.error(null, it.message)
        })
    }

}
