/*
 * Loads a page of convertible goods from the API into goodsLiveData, posting a loading state first
 * and then success or error. When the first page loads successfully, its goods list is saved as a
 * JSON string in shared preferences. getCacheConvertGoodsList parses that saved string back into
 * an array and posts it to cacheGoodsLiveData. The two methods share only the stored string.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.baselibrary.utils.SharedPref
import com.pelroto.mall.api.BaseResp
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.other.SharedPrefKey

import kotlinx.coroutines.coroutineScope

class ConvertViewModel : ProfitDiamondViewModel() {
    /**
     * Backed by SharedPref under the CONVERT_GOODS key with an empty default.
     */
    private var goodsJsonStr by SharedPref(context = MallApplication.instant, SharedPrefKey.CONVERT_GOODS.value, "")

    private val gson: Gson by lazy { Gson() }

    val cacheGoodsLiveData: MutableLiveData<Array<GoodsBean>> by lazy { MutableLiveData<Array<GoodsBean>>() }
    val goodsLiveData: MutableLiveData<BaseResponse<PageContent<GoodsBean>>> by lazy { MutableLiveData<BaseResponse<PageContent<GoodsBean>>>() }

    /**
     * pageNum 0 is treated as the first page, and only that page is cached.
     */
    fun getConvertGoodsList(pageNum: Int, pageSize: Int) {
        launch(
                block = {
                    goodsLiveData.value = BaseResponse.loading()
                    val resp: BaseResp<PageContent<GoodsBean>> = mApiManager.getConvertGoodsList(pageNum, pageSize)
                    executeResponse(
                            response = resp,
                            successBlock = {
                                goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
                                try {
                                    // Later pages, such as pageNum 2, never overwrite the stored
                                    // first page.
                                    if (pageNum == 0) {
                                        val list: List<GoodsBean>? = resp.data?.page?.list
                                        goodsJsonStr = gson.toJson(list)
                                    }
                                } catch (e: Exception) {
                                    // A serialization failure is only logged; the success value
                                    // already posted to goodsLiveData stays.
                                    LogHelper.log(e.message.toString())
                                }
                            },
                            errorBlock = {
                                goodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
                            }
                    )
                },
                error = { _, t ->
                    goodsLiveData.value = BaseResponse.error(null, t.message)
                })
    }

    fun getCacheConvertGoodsList() {
        // A parse error from a malformed stored string reaches the empty error handler, so
        // cacheGoodsLiveData keeps its previous value.
        launch(
                block = {
                    val beans = gson.fromJson(goodsJsonStr, Array<GoodsBean>::class.java)
                    coroutineScope {
                        cacheGoodsLiveData.value = beans
                    }

                },
                error = { _, _ ->
                    // failures reading the cached goods are ignored
                }
        )
    }
}
