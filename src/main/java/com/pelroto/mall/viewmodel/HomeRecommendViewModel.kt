/*
 * Loads the home screen's goods pages and banners from the API and publishes BaseResponse loading,
 * success or error wrappers through LiveData. Each list is also stored as JSON in shared
 * preferences. The first goods page is saved so that getCacheMainGoodsList can parse it back into
 * cacheGoodsLiveData. getBanners first posts the stored banners, then fetches fresh ones and posts
 * them only when their JSON differs from what is stored.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.baselibrary.utils.SharedPref
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.BannerBean
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.other.SharedPrefKey
import kotlinx.coroutines.coroutineScope

class HomeRecommendViewModel : UserInfoViewModel() {

    internal val gson by lazy {
        Gson()
    }

    /**
     * Holds the JSON array of first-page goods written by getMainGoodsList and parsed by
     * getCacheMainGoodsList.
     */
    private var goodsJsonStr by SharedPref(MallApplication.instant, SharedPrefKey.MAIN_GOODS.value, "")
    private var bannerJsonStr by SharedPref(MallApplication.instant,
        SharedPrefKey.MAIN_BANNER.value, "")

    val cacheGoodsLiveData by lazy {
        MutableLiveData<Array<GoodsBean>>()
    }
    val goodsLiveData by lazy {
        MutableLiveData<BaseResponse<PageContent<GoodsBean>?>>()
    }
    val bannerLiveData by lazy {
        MutableLiveData<BaseResponse<List<BannerBean>?>>()
    }

    fun getMainGoodsList(pageNum: Int, pageSize: Int) = launch({
        // Loading is posted before the request so observers can show progress while it runs.
        goodsLiveData.value = BaseResponse.loading()
        val resp = mApiManager.getMainGoodsList(pageNum, pageSize)

        executeResponse(resp, {
            goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
            try {
                // Only the first page is cached for offline display
                if (pageNum == 0) {
                    // Only page.list is stored, so the cache is a plain array that matches the
                    // Array<GoodsBean> parse in getCacheMainGoodsList.
                    goodsJsonStr = gson.toJson(resp.data?.page?.list)
                }
            } catch (e: Exception) {
                LogHelper.log(e.message.toString())
            }
        }, {
            goodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
        })
    }, { e ->
        goodsLiveData.value = BaseResponse.error(null, e.message)
    })

    fun getCacheMainGoodsList() = launch({
        // A parse failure goes to the empty error lambda, so cacheGoodsLiveData keeps its previous
        // value.
        val beans = gson.fromJson(goodsJsonStr, Array<GoodsBean>::class.java)
        coroutineScope {
            cacheGoodsLiveData.value = beans
        }
    }, {})

    fun getBanners() = launch({

        // Cached banners are used only if nothing has been posted yet, so a later refresh never
        // replaces live data with the older cache.
        if (bannerLiveData.value == null && bannerJsonStr.isNotBlank()) {
            try {
                bannerLiveData.value = BaseResponse.success(
                    gson.fromJson(bannerJsonStr, object : TypeToken<List<BannerBean>>() {}.type), null
                )
            } catch (e: Exception) {
                LogHelper.log(e.message.toString())
            }
        }

        val resp = mApiManager.getBanners(1)

        executeResponse(resp, {
            try {
                val json = gson.toJson(resp.data)
                // When the fetched banners serialize to the stored JSON, nothing is posted and the
                // value already shown stays.
                if (bannerJsonStr != json) {
                    bannerJsonStr = json
                    bannerLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }
            } catch (e: Exception) {
                LogHelper.log(e.message.toString())
                // The fetched banners are still posted if serialization fails, so the screen gets
                // the response anyway.
                bannerLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }
        }, {
            bannerLiveData.value = BaseResponse.error(resp.data, resp.msg)
        })
    }, { e ->
        bannerLiveData.value = BaseResponse.error(null, e.message)
    })
}
