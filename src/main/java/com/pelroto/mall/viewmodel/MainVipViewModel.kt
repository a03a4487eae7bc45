/*
 * Loads the membership-area data (banners, a paged goods list, addresses, goods details and a
 * level reminder) and places orders, posting each outcome as a BaseResponse on its own LiveData
 * for the screen to observe. Banners and the first goods page are also kept as JSON strings in
 * shared preferences. A later visit can then show them before the network answers and can skip
 * re-posting data that has not changed. Every request takes the same path: launch runs the block,
 * the API response goes through executeResponse with a success and a failure branch, and launch's
 * second block turns a thrown exception into an error with null data.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.baselibrary.utils.SharedPref
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.BannerBean
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.bean.PlaceOrder
import com.pelroto.mall.other.SharedPrefKey
import kotlinx.coroutines.coroutineScope

class MainVipViewModel : UserInfoViewModel() {
    private val gson by lazy {
        Gson()
    }

    /**
     * Serialized JSON of the first goods page, written only by getVipGoodsList when pageNum is 0
     * and read back by getCacheMainGoodsList.
     */
    private var goodsJsonStr by SharedPref(MallApplication.instant,
        SharedPrefKey.VIP_GOODS.value, "")

    /**
     * Serialized JSON of the last banner list stored, read back in getBanners to seed
     * bannerLiveData before the request.
     */
    private var bannerJsonStr by SharedPref(MallApplication.instant,
        SharedPrefKey.VIP_BANNER.value, "")

    val bannerLiveData: MutableLiveData<BaseResponse<List<BannerBean>>> by lazy {
        MutableLiveData<BaseResponse<List<BannerBean>>>()
    }
    /**
     * Holds the goods page parsed from the stored JSON, kept apart from goodsLiveData so cached
     * content never carries a loading or error status.
     */
    val cacheGoodsLiveData: MutableLiveData<PageContent<GoodsBean>> by lazy {
        MutableLiveData<PageContent<GoodsBean>>()
    }
    /**
     * The content is nullable because a first page identical to the stored one is posted with null
     * data.
     */
    val goodsLiveData:MutableLiveData<BaseResponse<PageContent<GoodsBean>?>> by lazy {
        MutableLiveData<BaseResponse<PageContent<GoodsBean>?>>()
    }
    val addressLiveData: MutableLiveData<BaseResponse<List<AddressBean>>> by lazy {
        MutableLiveData<BaseResponse<List<AddressBean>>>()
    }
    val orderLiveData: MutableLiveData<BaseResponse<PlaceOrder>> by lazy {
        MutableLiveData<BaseResponse<PlaceOrder>>()
    }

    val goodsDetailsLiveData: MutableLiveData<BaseResponse<GoodsDetails>> by lazy {
        MutableLiveData<BaseResponse<GoodsDetails>>()
    }

    val levelRemindLiveData: MutableLiveData<BaseResponse<Any>> by lazy {
        MutableLiveData<BaseResponse<Any>>()
    }

    fun getBanners() {
        launch({
            // Show cached banners first, before the network result arrives
            if (bannerLiveData.value == null && !bannerJsonStr.isNullOrBlank()) {
                try {
                    bannerLiveData.value  = BaseResponse.success(
                        gson.fromJson(bannerJsonStr, object : TypeToken<List<BannerBean>>() {}.type)
                        , null)
                } catch (e: Exception) {
                    // An unreadable cached string is only logged; the network request below still
                    // runs.
                    LogHelper.log(e.message.toString())
                }
            }
            val resp = mApiManager.getBanners(2)
            executeResponse(resp, {
                try {
                    val json = gson.toJson(resp.data)
                    // When the JSON matches the stored string nothing is posted, so an observer
                    // that already received the cached list is not notified a second time.
                    if(bannerJsonStr != json) {
                        bannerJsonStr = json
                        bannerLiveData.value = BaseResponse.success(resp.data, resp.msg)
                    }
                } catch (e: Exception) {
                    // If serialization fails, the stored string stays as it was and the data is
                    // still posted.
                    LogHelper.log(e.message.toString())
                    bannerLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }
            }, {
                // An API-level failure sends the response's own data and message with the error;
                // the exception branch below has only the exception message.
                bannerLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        },{ e->
            bannerLiveData.value = BaseResponse.error(null, e.message)
        })
    }

    fun getVipGoodsList(pageNum: Int, pageSize: Int) {
        launch({
            // Observers get a loading state before every page request, later pages included.
            goodsLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getVipGoodsList(pageNum,pageSize)
            executeResponse(resp, {
                try {
                    // The first page is cached; unchanged data is reported with null content
                    if (pageNum == 0) {
                        val str = gson.toJson(resp.data)
                        if (str != goodsJsonStr) {
                            goodsJsonStr = str
                            goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
                        } else {
                            goodsLiveData.value = BaseResponse.success(null, resp.msg)
                        }
                    } else {
                        goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
                    }
                } catch (e:Exception) {
                    LogHelper.log(e.message.toString())
                    goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }
            },{
                goodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        },{ e ->
            goodsLiveData.value = BaseResponse.error(null, e.message)
        })
    }

    fun getCacheMainGoodsList() {
        launch ({
            val type = object : TypeToken<PageContent<GoodsBean>>() {}.type
            // Parses the first page stored by getVipGoodsList; a parse exception reaches the empty
            // handler below and leaves cacheGoodsLiveData unchanged.
            val pageContent =  gson.fromJson<PageContent<GoodsBean>>(goodsJsonStr, type)
            coroutineScope {
                cacheGoodsLiveData.value = pageContent
            }
        }, { e ->
        })
    }

    fun getAddress() {
        launch({
            addressLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getAddress()
            executeResponse(resp, {
                addressLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                addressLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            addressLiveData.value = BaseResponse.error(null, e.message)
        })
    }

    /**
     * Passes every order field through unchanged, nulls included, and posts loading, then the
     * PlaceOrder result or the error, to orderLiveData.
     */
    fun buy(
        addressId: String?,
        amount: String?,
        distributionMode: String?,
        goodsId: String?,
        message: String?,
        payType: String?,
        skuId: String?) {
        launch({
            orderLiveData.value = BaseResponse.loading()
            val resp = mApiManager.buy(addressId, amount, distributionMode, goodsId, message, payType, skuId)
            executeResponse(resp, {
                orderLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                orderLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            orderLiveData.value = BaseResponse.error(null, e.message)
        })
    }

    fun getGoodsDetails(id: String) {
        launch({
            goodsDetailsLiveData.value = BaseResponse.loading()
            // Each call replaces the previous value in goodsDetailsLiveData, so observers see only
            // the details of the most recent response.
            val resp = mApiManager.getGoodsDetails(id)
            executeResponse(resp, {
                goodsDetailsLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                goodsDetailsLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            goodsDetailsLiveData.value = BaseResponse.error(null, e.message)
        })
    }

    fun getLevelRemind() {
        launch({
            levelRemindLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getLevelRemind()
            executeResponse(resp, {
                // The data is typed Any, so observers receive whatever the API call returned
                // without a specific shape.
                levelRemindLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                levelRemindLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, { e ->
            levelRemindLiveData.value = BaseResponse.error(null, e.message)
        })
    }
}
