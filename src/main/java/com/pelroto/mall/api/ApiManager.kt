/*
 * Turns the ViewModels' calls into ApiService requests. The three overrides give BaseApiManager
 * the service class, the base URL and an interceptor, and every other function forwards its
 * arguments to mApi. Most wrappers only rename, default or reorder arguments. The goods lists all
 * go through one private getGoodsList that fixes goodsType or a filter. Body maps are built by
 * params, and cast retypes a response to BaseResp of a chosen type.
 */
package com.pelroto.mall.api

import com.pelroto.baselibrary.api.BaseApiManager
import com.pelroto.mall.BuildConfig
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.AppVersionBean
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.bean.RealNameBean
import com.pelroto.mall.bean.req.CommentReq
import com.pelroto.mall.bean.req.LoginReq
import com.pelroto.mall.bean.req.RegisterReq

import okhttp3.Interceptor

/**
 * 接口管理: one suspend wrapper per ApiService call that the ViewModels make. Null arguments are
 * sent as "" (a query the server reads as "no filter") or left out of a body map.
 */
class ApiManager : BaseApiManager<ApiService>() {

    override fun providerASClass(): Class<ApiService> = ApiService::class.java

    /**
     * UrlChooseDialog's address when one is set, else the build's backend.
     */
    override fun providerBaseUrl(): String =
        MallApplication.instant.bateUrl?.takeIf { it.isNotBlank() } ?: BuildConfig.BASE_URL

    /**
     * Sends the login token as "Authorization: Bearer <token>"; guests send no header.
     */
    override fun getInterceptor(): List<Interceptor> = listOf(Interceptor { chain ->
        val token = MallApplication.instant.token
        // The token is read on every request, so a login or logout takes effect on the next call.
        // A blank token, "" or only spaces, sends the request unchanged. A token "abc" gives
        // "Authorization: Bearer abc", and header replaces any Authorization header the request
        // already had.
        chain.proceed(
            if (token.isBlank()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        )
    })

    /**
     * The cast is unchecked: generics are erased, so the cast itself never fails, and a response
     * whose data is not really a T fails only where that data is read as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> BaseResp<*>.cast() = this as BaseResp<T>

    /**
     * Builds a body map from only the non-null pairs, in no fixed order. For example, params("a"
     * to 1, "b" to null) gives {a=1}; all nulls give an empty map, and a repeated key keeps its
     * last value.
     */
    private fun params(vararg pairs: Pair<String, Any?>): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        for ((key, value) in pairs) if (value != null) map[key] = value
        return map
    }

    // 账户
    suspend fun login(req: LoginReq) = mApi.login(req)

    /**
     * Like the other cast<Any>() calls, this returns BaseResp<Any>, so its data is typed only as
     * Any.
     */
    suspend fun register(req: RegisterReq) = mApi.register(req).cast<Any>()

    suspend fun sendVerificationCode(phoneNum: String, type: String) =
        mApi.sendVerificationCode(phoneNum, type).cast<Any>()

    suspend fun logoff() = mApi.logoff().cast<Any>()

    suspend fun logout() = mApi.logout().cast<Any>()

    suspend fun getInviter(inviter: String) = mApi.getInviter(inviter)

    suspend fun addInvite(inviter: String) = mApi.addInvite(inviter).cast<Any>()

    /**
     * Sends only the fields that are not null: with city "A" and the rest null, the body is
     * {city=A}, not four keys.
     */
    suspend fun addCityAndMobileInfo(city: String?, province: String?, mobileDevices: String?, systemVersion: String?) =
        mApi.addCityAndMobileInfo(
            params("city" to city, "province" to province, "mobileDevices" to mobileDevices, "systemVersion" to systemVersion)
        ).cast<Any>()

    suspend fun getLevelRemind() = mApi.getLevelRemind().cast<Any>()

    suspend fun getUserInfo(userId: Long) = mApi.getUserInfo(userId)

    /**
     * A null userId is left out of the map like the strings, so a call may send only alias or
     * headUrl.
     */
    suspend fun profile(userId: Long?, alias: String?, headUrl: String?) =
        mApi.profile(params("userId" to userId, "alias" to alias, "headUrl" to headUrl)).cast<Any>()

    suspend fun realName(realNameBean: RealNameBean) = mApi.realName(realNameBean)

    /**
     * Retyped to BaseResp<RealNameBean>, the same bean type that realName sends.
     */
    suspend fun getRealName() = mApi.getRealName().cast<RealNameBean>()

    // 团队
    suspend fun getDirectUserList(type: Int, pageNum: Int, pageSize: Int) =
        mApi.getDirectUserList(type, pageNum, pageSize)

    suspend fun getDirectData() = mApi.getDirectData()

    suspend fun getTeamData() = mApi.getTeamData()

    suspend fun getTeamSizeData() = mApi.getTeamSizeData()

    suspend fun getUpgradePartnerData() = mApi.getUpgradePartnerData()

    // 地址
    suspend fun getAddress() = mApi.getAddress()

    suspend fun addAddress(address: AddressBean) = mApi.addAddress(address).cast<Any>()

    suspend fun editAddress(address: AddressBean) = mApi.editAddress(address).cast<Any>()

    /**
     * A null id is sent as the empty string, not left out.
     */
    suspend fun deleteAddress(id: String?) = mApi.deleteAddress(id ?: "").cast<Any>()

    /**
     * A null num falls back to "" the same way.
     */
    suspend fun queryCity(type: String, num: String?) = mApi.queryCity(type, num ?: "")

    suspend fun queryHot() = mApi.queryHot()

    // 通用
    suspend fun getBanners(code: Int) = mApi.getBanners(code)

    suspend fun getReturnGoodsContactInfo() = mApi.getReturnGoodsContactInfo()

    /**
     * Retyped to BaseResp<AppVersionBean>.
     */
    suspend fun getAppVersion() = mApi.getAppVersion().cast<AppVersionBean>()

    suspend fun getOSSToken() = mApi.getOSSToken()

    suspend fun getMainNotice() = mApi.getMainNotice()

    /**
     * type stays nullable and is passed as null, unlike the string filters that become "".
     */
    suspend fun getNotice(type: Int?, pageNum: Int, pageSize: Int) = mApi.getNotice(type, pageNum, pageSize)

    // 商品; goods pages count from 0
    private suspend fun getGoodsList(
        pageNum: Int,
        pageSize: Int,
        goodsType: Int? = null,
        category2: String? = null,
        category3: String? = null,
        goodsName: String? = null,
    ): BaseResp<PageContent<GoodsBean>> =
        mApi.getGoodsList("", category2 ?: "", category3 ?: "", goodsType, null, goodsName ?: "", pageNum, pageSize)

    /**
     * The main, VIP and convert lists differ only in goodsType (1, 0 and 2), with no category or
     * name filter. Every goods list call sends "" as the first argument and null as the fifth.
     */
    suspend fun getMainGoodsList(pageNum: Int, pageSize: Int) = getGoodsList(pageNum, pageSize, goodsType = 1)

    suspend fun getVipGoodsList(pageNum: Int, pageSize: Int) = getGoodsList(pageNum, pageSize, goodsType = 0)

    suspend fun getConvertGoodsList(pageNum: Int, pageSize: Int) = getGoodsList(pageNum, pageSize, goodsType = 2)

    /**
     * Sends no goodsType, only the two categories, each null one as "".
     */
    suspend fun getCategoryGoodsList(pageNum: Int, pageSize: Int, category2: String?, category3: String?) =
        getGoodsList(pageNum, pageSize, category2 = category2, category3 = category3)

    /**
     * The same list call with only goodsName set; a null name is sent as "".
     */
    suspend fun searchGoodsList(goodsName: String?, pageNum: Int, pageSize: Int) =
        getGoodsList(pageNum, pageSize, goodsName = goodsName)

    suspend fun getGoodsDetails(id: String) = mApi.getGoodsDetails(id)

    suspend fun getCategory() = mApi.getCategory()

    // 评价
    suspend fun getGoodsCommentList(evaluate: Int?, goodsId: String, orderNum: String?, pageNum: Int, pageSize: Int) =
        mApi.getCommentList(evaluate, goodsId, orderNum ?: "", pageNum, pageSize)

    suspend fun getCommentDetails(orderNum: String) = mApi.getCommentDetails(orderNum)

    suspend fun addComment(commentReq: CommentReq) = mApi.addComment(commentReq).cast<Any>()

    suspend fun getCommentOrderList(pageNum: Int, pageSize: Int, type: String) =
        mApi.getCommentOrderList(pageNum, pageSize, type)

    // 订单
    suspend fun buy(
        addressId: String?,
        amount: String?,
        distributionMode: String?,
        goodsId: String?,
        message: String?,
        payType: String?,
        skuId: String?,
    ) = mApi.buy(
        params(
            "addressId" to addressId, "amount" to amount, "distributionMode" to distributionMode, "goodsId" to goodsId,
            "message" to message, "payType" to payType, "skuId" to skuId
        )
    )

    suspend fun payOrder(payType: String, num: String) = mApi.payOrder(payType, num)

    suspend fun getPayState(orderNum: String) = mApi.getPayState(orderNum).cast<Any>()

    suspend fun cancelOrder(orderNum: String) = mApi.cancelOrder(orderNum).cast<Any>()

    suspend fun confirmReceive(orderNum: String) = mApi.confirmReceive(orderNum).cast<Any>()

    /**
     * type stays an Int in the map while the other fields are strings; a null field of either kind
     * is left out of the body.
     */
    suspend fun returnOrRefund(
        contact: String?,
        contactNumber: String?,
        orderNum: String?,
        photograph: String?,
        reason: String?,
        type: Int?,
    ) = mApi.returnOrRefund(
        params(
            "contact" to contact, "contactNumber" to contactNumber, "orderNum" to orderNum,
            "photograph" to photograph, "reason" to reason, "type" to type
        )
    ).cast<Any>()

    suspend fun cancelReturn(orderNum: String, status: String) = mApi.cancelReturn(orderNum, status).cast<Any>()

    suspend fun confirmSendGoods(orderNum: String, logisticsCompany: String, trackingNumber: String) =
        mApi.confirmSendGoods(orderNum, logisticsCompany, trackingNumber).cast<Any>()

    /**
     * A null status is sent as "", not left out.
     */
    suspend fun getOrderList(type: String, status: String?, pageNum: Int, pageSize: Int) =
        mApi.getOrderList(type, status ?: "", pageNum, pageSize)

    suspend fun getOrderStatistics() = mApi.getOrderStatistics()

    /**
     * Here status is an Int? and is passed through as null.
     */
    suspend fun getTeamOrderList(pageNum: Int, pageSize: Int, status: Int?, type: String) =
        mApi.getTeamOrderList(pageNum, pageSize, status, type)

    // 收益与提现
    suspend fun getMineProfit() = mApi.getMineProfit()

    suspend fun withdrawal(number: String) = mApi.withdrawal(number)

    suspend fun getWithdrawalConfig() = mApi.getWithdrawalConfig()

    suspend fun getWithdrawalDetails(id: String) = mApi.getWithdrawalDetails(id)

    suspend fun getWithdrawalRecord(pageNum: Int, pageSize: Int) = mApi.getWithdrawalRecord(pageNum, pageSize)

    suspend fun queryProfitCash() = mApi.queryProfitCash()

    suspend fun queryProfitDiamond() = mApi.queryProfitDiamond()

    /**
     * Takes type before the page arguments but passes it last, as ApiService expects month,
     * pageNum, pageSize, type. Keep this mapping when changing either signature.
     */
    suspend fun getPredictCashList(month: String, type: Int, pageNum: Int, pageSize: Int) =
        mApi.getPredictCashList(month, pageNum, pageSize, type)

    /**
     * The same reordering of type as getPredictCashList.
     */
    suspend fun getSettleCashList(month: String, type: Int, pageNum: Int, pageSize: Int) =
        mApi.getSettleCashList(month, pageNum, pageSize, type)

    /**
     * Arguments go through in the order received, status last, unlike the two cash lists above.
     */
    suspend fun getDiamondSettleManager(month: String, pageNum: Int, pageSize: Int, status: Int) =
        mApi.getDiamondSettleManager(month, pageNum, pageSize, status)

    suspend fun getDiamondSettleBuy(month: String, pageNum: Int, pageSize: Int, status: Int) =
        mApi.getDiamondSettleBuy(month, pageNum, pageSize, status)

    suspend fun getDiamondBillList(pageNum: Int, pageSize: Int) = mApi.getDiamondBillList(pageNum, pageSize)

    suspend fun getDiamondBillDetails(month: String, pageNum: Int, pageSize: Int) =
        mApi.getDiamondBillDetails(month, pageNum, pageSize)

    suspend fun getCashBillList(pageNum: Int, pageSize: Int) = mApi.getCashBillList(pageNum, pageSize)

    suspend fun getCashBillDetails(month: String, pageNum: Int, pageSize: Int) =
        mApi.getCashBillDetails(month, pageNum, pageSize)
}
