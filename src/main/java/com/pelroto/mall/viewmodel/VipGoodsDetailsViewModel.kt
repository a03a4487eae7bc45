/*
 * Loads goods details, the user's address list and a level reminder, and places an order,
 * publishing each result through its own LiveData. All four public methods follow one pattern:
 * post a loading state, await the matching mApiManager call inside launch, then post success or
 * error through executeResponse's two callbacks. If launch's error handler runs instead, they post
 * an error with null data and the failure's message. The methods share no state beyond these
 * fields and need no call order.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.BaseResp
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.PlaceOrder

/**
 * 商品详情
 */
class VipGoodsDetailsViewModel : UserInfoViewModel() {

    /**
     * Each field is created lazily on first access, so observers and the loader reach the same
     * instance; each carries loading, success and error states for one request.
     */
    val goodsLiveData: MutableLiveData<BaseResponse<GoodsDetails>> by lazy { MutableLiveData() }
    val addressLiveData: MutableLiveData<BaseResponse<List<AddressBean>>> by lazy { MutableLiveData() }
    val orderLiveData: MutableLiveData<BaseResponse<PlaceOrder>> by lazy { MutableLiveData() }
    val levelRemindLiveData: MutableLiveData<BaseResponse<Any>> by lazy { MutableLiveData() }

    fun getGoodsDetails(id: String) {
        // Loading is posted before the request so observers can show progress; assigning value
        // needs the main thread, so these writes rely on launch running the block there.
        launch(
            block = {
                goodsLiveData.value = BaseResponse.loading()
                val resp = mApiManager.getGoodsDetails(id)
                executeResponse(resp, {
                    goodsLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    // A failed reply still forwards resp.data and resp.msg, so the view can show
                    // the server's message.
                    goodsLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            error = {
                goodsLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }

    fun getAddress() {
        launch(
            block = {
                addressLiveData.value = BaseResponse.loading()
                val resp = mApiManager.getAddress()
                executeResponse(resp, {
                    addressLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    addressLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            error = {
                addressLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }

    /**
     * Every argument is nullable and goes to mApiManager.buy unchanged and in the same order.
     */
    fun buy(
        addressId: String?,
        amount: String?,
        distributionMode: String?,
        goodsId: String?,
        message: String?,
        payType: String?,
        skuId: String?
    ) {
        launch(
            block = {
                orderLiveData.value = BaseResponse.loading()
                val resp = mApiManager.buy(addressId, amount, distributionMode, goodsId, message, payType, skuId)
                executeResponse(resp, {
                    orderLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    orderLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            error = {
                orderLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }

    /**
     * The reply type is Any, so observers receive an untyped payload.
     */
    fun getLevelRemind() {
        launch(
            block = {
                levelRemindLiveData.value = BaseResponse.loading()
                val resp = mApiManager.getLevelRemind()
                executeResponse(resp, {
                    levelRemindLiveData.value = BaseResponse.success(resp.data, resp.msg)
                }, {
                    levelRemindLiveData.value = BaseResponse.error(resp.data, resp.msg)
                })
            },
            error = {
                levelRemindLiveData.value = BaseResponse.error(null, it.message)
            }
        )
    }

}
