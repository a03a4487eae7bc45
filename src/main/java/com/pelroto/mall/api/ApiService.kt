/*
 * Declares the Retrofit HTTP endpoints the mall client calls: login and registration, delivery
 * addresses, orders and payment, goods, categories and comments, messages, earnings, withdrawals,
 * real-name binding and team listings. Retrofit builds the implementation at runtime. Each method
 * is a suspend function whose reply is decoded into BaseResp, which carries a business code, a
 * message and a typed data payload. ApiViewModel.executeResponse accepts any such BaseResp,
 * compares its code with HTTP_SUCCESS_CODE, and then runs either a success block or the error
 * path. Paged lists take pageNum and pageSize, and most wrap their rows in Page or PageContent.
 */
package com.pelroto.mall.api

import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.AppVersionBean
import com.pelroto.mall.bean.BannerBean
import com.pelroto.mall.bean.CashBillBean
import com.pelroto.mall.bean.CashBillDetails
import com.pelroto.mall.bean.CategoryBean
import com.pelroto.mall.bean.CityBean
import com.pelroto.mall.bean.CommentDetails
import com.pelroto.mall.bean.CommentOrderBean
import com.pelroto.mall.bean.CommentResp
import com.pelroto.mall.bean.DiamondBillBean
import com.pelroto.mall.bean.DiamondBillDetails
import com.pelroto.mall.bean.DiamondSettleBuyBean
import com.pelroto.mall.bean.DiamondSettleManagerBean
import com.pelroto.mall.bean.DirectResp
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.HotCityBean
import com.pelroto.mall.bean.Inviter
import com.pelroto.mall.bean.LoginBean
import com.pelroto.mall.bean.MineProfitBean
import com.pelroto.mall.bean.NoticeBean
import com.pelroto.mall.bean.OSSTokenBean
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.bean.PlaceOrder
import com.pelroto.mall.bean.ProfitCashBean
import com.pelroto.mall.bean.ProfitDiamondBean
import com.pelroto.mall.bean.RealNameBean
import com.pelroto.mall.bean.ReturnGoodsContactInfo
import com.pelroto.mall.bean.SettleCashBean
import com.pelroto.mall.bean.TeamOrderBean
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.bean.VO
import com.pelroto.mall.bean.WithdrawalConfig
import com.pelroto.mall.bean.WithdrawalDetails
import com.pelroto.mall.bean.WithdrawalRecord
import com.pelroto.mall.bean.WithdrawalResp
import com.pelroto.mall.bean.req.CommentReq
import com.pelroto.mall.bean.req.LoginReq
import com.pelroto.mall.bean.req.RegisterReq

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /**
     * Holds constants that callers reach as ApiService.HTTP_SUCCESS_CODE without any
     * Retrofit-created instance, because a Kotlin interface can expose const values only through
     * its companion object.
     */
    companion object {
        /**
         * Business success code that the three-argument executeResponse in ApiViewModel compares
         * with BaseResp.code. It is read from the decoded body, not from the HTTP status line. A
         * suspend Retrofit method whose HTTP status is outside 2xx throws HttpException instead of
         * returning, so a BaseResp reaches this comparison only after a 2xx reply. Example: a
         * reply with HTTP 200 and body code 1024 fails the check because 1024 != 200, and it is
         * routed to handleError. A null code also fails, because a null Int? never equals 200.
         */
        const val HTTP_SUCCESS_CODE = 200
    }

    /**
     * 登录
     */
    @POST("ant-uuc/login")
    suspend fun login(@Body loginReq: LoginReq): BaseResp<LoginBean>

    /**
     * 注册
     */
    @POST("ant-uuc/appRegister")
    suspend fun register(@Body registerReq: RegisterReq): BaseResp<*>

    /**
     * 获取验证码
     */
    @POST("ant-uuc/sendVerificationCode")
    suspend fun sendVerificationCode(
        @Query("phoneNum") phoneNum: String,
        @Query("type") type: String
    ): BaseResp<*>

    /**
     * 注销账户
     */
    @POST("ant-uuc/userLogout")
    suspend fun logoff(): BaseResp<*>

    /**
     * 获取邀请人信息
     */
    @GET("ant-uuc/memberManager/app/queryInviter")
    suspend fun getInviter(@Query("inviter") inviter: String): BaseResp<Inviter>

    /**
     * 更改邀请人
     */
    @POST("ant-uuc/memberManager/app/updateInviter")
    suspend fun addInvite(@Query("inviter") inviter: String): BaseResp<*>

    /**
     * 登出
     */
    @POST("ant-uuc/logout")
    suspend fun logout(): BaseResp<*>

    /**
     * 获取ipAddress归属地
     */
    @POST("ant-uuc/memberManager/app/addCityAndMobileInfo")
    suspend fun addCityAndMobileInfo(@Body params: HashMap<String, Any>)
            : BaseResp<*>

    /**
     * 获取启动图
     */
    @GET("ant-general/bannerShow/bannerShowList")
    suspend fun getBanners(@Query("code") code: Int): BaseResp<List<BannerBean>>

    /**
     * 退货地址
     */
    @GET("ant-general/config/receiver")
    suspend fun getReturnGoodsContactInfo(): BaseResp<ReturnGoodsContactInfo>

    /**
     * 订单查询 订单状态，推荐人，级别
     */
    @GET("ant-order/app/order/goods/getStatistics")
    suspend fun getOrderStatistics(): BaseResp<List<String>>

    // type: 0客户审核 1 供应商审核
    /**
     * 订单列表
     * type 0 自营商品 1 非自营商品
     * status 是分类状态 0 无状态(全部)  1 待发货  2 待收货 3 售后
     */
    @GET("ant-order/app/order/goods/list")
    suspend fun getOrderList(
        @Query("type") type: String,
        @Query("status") status: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<Page<OrderBean>>

    // goodsType   商品类型      0:代理商品     1：精品商品
    // goodsSource 商品来源      0:自营商品      1：非自营商品
    /**
     * 用于待评价
     * goodsSource 指精品商品还是自营
     */
    @GET("ant-order/app/order/goods/appraise/list")
    suspend fun getCommentOrderList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String
    ): BaseResp<Page<CommentOrderBean>>

    /**
     * 用于全部、待发货、待收货、售后
     * 商城会员全部 type: -1 状态 null
     * 代理会员全部 type: -1 状态 null
     * 上门服务全部 type: 2 状态 null
     * 商家上门全部 type: 2 状态 null
     * 以上 type均指 ,goodsType: 0，1
     * 补充团队订单  type:0  status: 1,2
     */
    @GET("ant-order/app/order/goods/getOrderByUserId")
    suspend fun getTeamOrderList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int?,
        @Query("type") type: String,
    ): BaseResp<Page<TeamOrderBean>>

    /**
     * 支付
     * 此处的num可为订单号或支付号
     * 为订单号时会创建支付号并支付
     * 为支付号时直接支付
     */
    @POST("ant-order/app/order/pay/pay")
    suspend fun payOrder(@Query("payType") payType: String, @Query("orderNum") num: String)
            : BaseResp<PlaceOrder>

    /**
     * 取消订单
     */
    @POST("ant-order/app/order/goods/cancel")
    suspend fun cancelOrder(@Query("orderNum") orderNum: String): BaseResp<*>

    /**
     * 确认收货
     */
    @POST("ant-order/app/order/goods/about")
    suspend fun confirmReceive(@Query("orderNum") orderNum: String): BaseResp<*>

    /**
     * 创建订单
     */
    @POST("ant-order/app/order/goods")
    suspend fun buy(@Body params: HashMap<String, Any>): BaseResp<PlaceOrder>

    /**
     * 获取地址列表
     */
    @GET("ant-uuc/takeAddressManager/takeAddressList")
    suspend fun getAddress(): BaseResp<List<AddressBean>>

    /**
     * 地址编辑
     */
    @POST("ant-uuc/takeAddressManager/updateTakeAddress")
    suspend fun editAddress(@Body address: AddressBean): BaseResp<*>

    /**
     * 删除地址
     */
    @POST("ant-uuc/takeAddressManager/deleteTakeAddress")
    suspend fun deleteAddress(@Query("id") id: String): BaseResp<*>

    /**
     * 添加地址
     */
    @POST("ant-uuc/takeAddressManager/addTakeAddress")
    suspend fun addAddress(@Body address: AddressBean): BaseResp<*>

    /**
     * 发货
     * orderNum 快递单号
     * logisticsCompany 快递方(快递名?)
     * trackingNumber 订单号
     */
    @POST("ant-order/app/order/goods/orderAbnormal/add")
    suspend fun confirmSendGoods(
        @Query("orderNum") orderNum: String,
        @Query("logisticsCompany") company: String,
        @Query("trackingNumber") number: String
    ): BaseResp<*>

    /**
     * 取消退货
     */
    @POST("ant-order/app/order/goods/return/cancel")
    suspend fun cancelReturn(
        @Query("orderNum") orderNum: String,
        @Query("status") status: String
    ): BaseResp<*>

    /**
     * 退货(退款)
     */
    @POST("ant-order/app/order/goods/sendBack")
    suspend fun returnOrRefund(@Body params: HashMap<String, Any>): BaseResp<*>

    /**
     * 轮询支付状态
     */
    @GET("ant-order/app/order/pay/getPayStatus")
    suspend fun getPayState(@Query("orderNum") orderNum: String): BaseResp<*>

    /**
     * 我的收益  0 预测现金 1结算现金 2 预测钻石 3 结算钻石
     */
    @GET("ant-account/earnings/myIndexEarnings")
    suspend fun getMineProfit(): BaseResp<MineProfitBean>

    /**
     * 直接升级合伙人提示 此接口兼做消息接收接口(现在此功能目前需求未定)
     */
    @GET("ant-uuc/memberManager/app/selectUserIdReminder")
    suspend fun getLevelRemind(): BaseResp<*>

    /**
     * 提现
     * number 金额
     */
    @POST("ant-account/earnings/drawingsApply")
    suspend fun withdrawal(@Query("drawingsMoney") number: String): BaseResp<WithdrawalResp>

    /**
     * 提现 条件
     */
    @GET("ant-account/earnings/getDrawingsConfig")
    suspend fun getWithdrawalConfig(): BaseResp<WithdrawalConfig>

    /**
     * 提现(审核)详情
     * id 提现id
     * @see [WithdrawalRecord.id]
     */
    @GET("ant-account/earnings/drawingsInfo")
    suspend fun getWithdrawalDetails(@Query("id") id: String): BaseResp<WithdrawalDetails>

    /**
     * 提现列表
     */
    @GET("ant-account/earnings/drawingsRecord")
    suspend fun getWithdrawalRecord(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<Page<WithdrawalRecord>>

    /**
     * 获取中奖提示消息
     */
    @GET("ant-general/message/getPopupMessage")
    suspend fun getMainNotice(): BaseResp<NoticeBean>

    /**
     * 消息列表 type选填 0 公告 1 通知/提示
     */
    @GET("ant-general/message/getMessage")
    suspend fun getNotice(
        @Query("type") type: Int?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<Page<NoticeBean>>

    /**
     * 获取订单评论详情
     */
    @GET("ant-goods/app/evaluate/detail")
    suspend fun getCommentDetails(@Query("orderNum") orderNum: String): BaseResp<CommentDetails>

    /**
     * 订单评论
     */
    @POST("ant-goods/app/evaluate/add")
    suspend fun addComment(@Body params: CommentReq): BaseResp<*>

    /**
     * 商品评论
     * evaluate 好评率 0 全部 1 好评 2 中评 3 差评
     */
    @GET("ant-goods/app/evaluate/page")
    suspend fun getCommentList(
        @Query("evaluate") evaluate: Int?,
        @Query("goodsId") goodsId: String,
        @Query("orderNum") orderNum: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<CommentResp>

    /**
     * 以类型获取城市
     * @param type 包括四种类型，省：1，市：2，区：3。传入数字即可
     * @param num 父级行政编号，中国为0，省为父级编号为“0”，市为“省编号”，区为“省编号2位+市编号2位”，px：PROVINCE,CITY，DISTRICT
     */
    @GET("ant-general/area/query")
    suspend fun queryCity(@Query("type") type: String, @Query("num") num: String)
            : BaseResp<List<CityBean>>

    /**
     * Returns the hot-city list in one call, with no parameters and no paging. queryCity, by
     * contrast, must be walked level by level, passing a type and the parent num at each step. The
     * whole list arrives inside BaseResp.data, and success is decided by code alone, so an empty
     * list still counts as a success result rather than an error.
     */
    @GET("ant-general/area/getHotCity")
    suspend fun queryHot(): BaseResp<List<HotCityBean>>

    /**
     * 查询商品列表
     * goodsSource  goodsSource和projectId是精品商品还是自营商品的区分规则，
     * 非自营商品（精品商品）参数的传值为1，并且传当前项目id以及相应szgoodsSource商品来源 0:自营商品 1：非自营商品
     * goodsType 商品类型   0:代理商品 1：精品商品
     * categoryId 分类id
     * categoryId与saleType二选一   类型：0团购，1秒杀，2打折，3正常
     * saleType 类型：0团购，1秒杀，2打折，3正常
     */
    @GET("ant-goods/app/goods/page")
    suspend fun getGoodsList(
        @Query("category1") category1: String,
        @Query("category2") category2: String,
        @Query("category3") category3: String,
        @Query("goodsType") goodsType: Int?,
        @Query("saleType") saleType: Int?,
        @Query("goodsName") name: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<PageContent<GoodsBean>>

    /**
     * 查询商品详情
     */

    @GET("ant-goods/app/goods/detail")
    suspend fun getGoodsDetails(@Query("id") id: String): BaseResp<GoodsDetails>

    /**
     * The payload type is declared nullable, so a reply whose code equals HTTP_SUCCESS_CODE may
     * still carry no version data. Callers must null-check data inside their success block instead
     * of assuming a version record exists; getRealName follows the same nullable pattern. The
     * request takes no parameters, so this call itself sends nothing about the app's current
     * version.
     */
    @GET("ant-general/app/query")
    suspend fun getAppVersion(): BaseResp<AppVersionBean?>

    /**
     * 获取商品分类
     */
    @GET("ant-goods/app/category/list")
    suspend fun getCategory(): BaseResp<List<CategoryBean>>

    /**
     * 获取提现信息
     */
    @POST("ant-account/earnings/priceEarningsIndex")
    suspend fun queryProfitCash(): BaseResp<ProfitCashBean>

    /**
     * 预测现金收益列表  type 1 订单列表type 2钻石列表
     * @param month 日期：预测表是2021-07，结算表2021-12或2022-01年;
     */
    @POST("ant-account/earnings/moneyReckonInfo")
    suspend fun getPredictCashList(
        @retrofit2.http.Query("month") month: String,
        @retrofit2.http.Query("pageNum") pageNum: Int,
        @retrofit2.http.Query("pageSize") pageSize: Int,
        @retrofit2.http.Query("type") type: Int,
    ): BaseResp<Page<SettleCashBean>>

    /**
     * 结算现金收益列表 type  同上
     * @param month 日期：预测表是2021-07，结算表2021-12或2022-01年;
     */
    @POST("ant-account/earnings/priceEarningsInfo")
    suspend fun getSettleCashList(
        @Query("month") month: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
    ): BaseResp<Page<SettleCashBean>>

    /**
     * 钻石钱包总收入、预测收益、结算收益
     */
    @POST("ant-account/earnings/diamondEarningsIndex")
    suspend fun queryProfitDiamond(): BaseResp<ProfitDiamondBean>

    /**
     * 获取钻石结算列表(经营合伙人)
     * @param month 日期：预测表是2021-07，结算表2021-12或2022-01年;
     */
    @GET("ant-account/earnings/hatchEarningsInfo")
    suspend fun getDiamondSettleManager(
        @Query("month") month: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int,
    ): BaseResp<Page<DiamondSettleManagerBean>>

    /**
     * 获取钻石结算列表(精品合伙人和引流师)
     * @param month 日期：预测表是2021-07，结算表2021-12或2022-01年;
     */
    @GET("ant-account/earnings/shopEarningsInfo")
    suspend fun getDiamondSettleBuy(
        @Query("month") month: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int,
    ): BaseResp<Page<DiamondSettleBuyBean>>

    /**
     * 获取钻石账单列表
     */
    @GET("ant-account/earnings/diamondBill")
    suspend fun getDiamondBillList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResp<Page<DiamondBillBean>>

    /**
     * 获取钻石账单详情
     */
    @GET("ant-order/app/order/goods/diamondBillInfo")
    suspend fun getDiamondBillDetails(
        @Query("month") month: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResp<Page<DiamondBillDetails>>

    /**
     * 实名绑卡
     */
    @POST("ant-uuc/userAppInfoManager/app/add")
    suspend fun realName(@Body params: RealNameBean): BaseResp<RealNameBean>

    /**
     * 获取实名绑卡信息
     */
    @GET("ant-uuc/userAppInfoManager/app/details")
    suspend fun getRealName(): BaseResp<RealNameBean?>

    /**
     * 用户信息
     */
    @GET("ant-uuc/memberManager/selectUserById")
    suspend fun getUserInfo(@Query("userId") userId: Long): BaseResp<UserInfo>

    /**
     * 资料编辑
     */
    @POST("ant-uuc/memberManager/app/updateAliasOrHeadUrl")
    suspend fun profile(@Body params: HashMap<String, Any>): BaseResp<*>

    /**
     * 账户流水 type  0:提现  1结算现金 2预测现金 3钻石
     */
    @GET("ant-account/earnings/earningsBill")
    suspend fun getCashBillList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResp<Page<CashBillBean>>

    /**
     * Fetches one month's cash bill entries page by page. The month string is sent exactly as
     * given, with no format check on the client. It pairs with getCashBillList, which is not keyed
     * by month, and mirrors getDiamondBillDetails, which takes the same three parameters. Its path
     * sits under ant-order, while the bill list sits under ant-account, so both must be reachable
     * from the same base URL this interface is built on.
     */
    @GET("ant-order/app/order/goods/earningsBillInfo")
    suspend fun getCashBillDetails(
        @Query("month") month: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResp<Page<CashBillDetails>>

    /**
     * 上传权威
     */
    @GET("ant-general/oss/getOSSToken")
    suspend fun getOSSToken(): BaseResp<OSSTokenBean>

    /**
     * 直推人取出所有等级 type 0:冠军合伙人 1:高级合伙人 2:V5特聘引流师  3： V4特聘引流师  4： V3特聘商家
     * @param pageNum 第几页
     * 排序规则：冠军合伙人、高级合伙人、V5特聘引流师、 V4特聘引流师、V3特聘商家、顺序从上往下排序
     */
    @GET("ant-uuc/memberManager/app/teamDetailsDirectList")
    suspend fun getDirectUserList(
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResp<DirectResp>

    /**
     * 直推固定列表
     */
    @GET("ant-uuc/memberManager/app/directDriveFixed")
    suspend fun getDirectData(): BaseResp<List<VO>>

    /**
     * 我的团队列表
     */
    @GET("ant-uuc/memberManager/app/upgradePartner")
    suspend fun getUpgradePartnerData(): BaseResp<List<VO>>

    /**
     * 团队固定列表
     */
    @GET("ant-uuc/memberManager/app/teamFixed")
    suspend fun getTeamData(): BaseResp<List<VO>>

    /**
     * 团队统计列表
     */
    @GET("ant-uuc/memberManager/app/teamSizeFixed")
    suspend fun getTeamSizeData(): BaseResp<List<VO>>
}
