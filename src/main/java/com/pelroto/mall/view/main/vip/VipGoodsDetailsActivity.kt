/*
 * Shows a membership goods page and runs its purchase and sharing flows. The goods id from the
 * launching intent is loaded through VipGoodsDetailsViewModel. The result fills a banner header, a
 * list of detail images and a footer, and refreshView combines it with the shared user info to
 * pick one of five sale states for the bottom bar. A logged-in tap on the open button chains
 * address lookup, the address and pay-type dialogs, order creation and PayHelper payment. Results
 * arrive through LiveData observers registered in startObserve, so goods and user info may arrive
 * in either order.
 */
package com.pelroto.mall.view.main.vip

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import cc.shinichi.library.ImagePreview
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.PlaceOrder
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.ActivityVipGoodsDetailsBinding
import com.pelroto.mall.databinding.VipGoodsDetailsFooterBinding
import com.pelroto.mall.databinding.VipGoodsDetailsHeaderBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.utils.PayHelper
import com.pelroto.mall.utils.Poster
import com.pelroto.mall.utils.PosterHelper
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.view.dialog.BottomMenuDialog
import com.pelroto.mall.view.dialog.LevelUpDialog
import com.pelroto.mall.view.dialog.VipAddressDialog
import com.pelroto.mall.view.dialog.VipNoAddressDialog
import com.pelroto.mall.view.dialog.VipOpenStateDialog
import com.pelroto.mall.view.dialog.VipPayTypeDialog
import com.pelroto.mall.view.goods.GoodsDetailsAdapter
import com.pelroto.mall.view.goods.GoodsHeaderAdapter
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.VipGoodsDetailsViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigDecimal
import java.util.Date

class VipGoodsDetailsActivity : BaseVMActivity<VipGoodsDetailsViewModel>() {

    /**
     * Obtained with the application object as ViewModelStoreOwner, so this instance is shared with
     * any other screen that uses the same provider. Its userInfoLiveData is the user info source
     * this screen observes.
     */
    private val appViewModel: AppViewModel by lazy { ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java) }

    /**
     * The first access inflates the layout and calls setContentView, so whichever method touches
     * binding first also attaches the content view.
     */
    private val binding: ActivityVipGoodsDetailsBinding by lazy {
        ActivityVipGoodsDetailsBinding.inflate(layoutInflater)
            .apply { setContentView(root) }
    }

    /**
     * Header and footer are inflated without a parent because initView hands them to
     * detailsAdapter as header and footer views.
     */
    private val footerBinding: VipGoodsDetailsFooterBinding by lazy {
        VipGoodsDetailsFooterBinding.inflate(layoutInflater)
    }

    private val headerBinding: VipGoodsDetailsHeaderBinding by lazy {
        VipGoodsDetailsHeaderBinding.inflate(layoutInflater)
    }

    private val detailsAdapter: GoodsDetailsAdapter by lazy {
        GoodsDetailsAdapter()
    }

    private val bannerAdapter: GoodsHeaderAdapter by lazy { GoodsHeaderAdapter() }

    /**
     * Created on first use, which happens only when an order result reaches orderLiveData. The
     * callback below turns payment outcomes into dialogs and state changes.
     */
    private val payHelper: PayHelper by lazy {
        PayHelper(
            this,
            this,
            this,
            object : PayHelper.CallBack {
                override fun onSuccess() {
                    // Refetching user info after payment sends the new level through
                    // mViewModel.userInfoLiveData to appViewModel, whose observer reruns
                    // refreshView.
                    mViewModel.getUserInfo(MallApplication.instant.userId)
                    // The level reminder is requested only when this success dialog is dismissed,
                    // so its dialog follows this one instead of opening together with it.
                    VipOpenStateDialog.newInstance(0, null).addOnDismissListener {
                        mViewModel.getLevelRemind()
                    }
                        .show(supportFragmentManager, "open_state")
                    // Switches the bar to state 4 right away instead of waiting for the refreshed
                    // user info.
                    setSaleState(4)
                }

                // orderNum is not used here; only the reason text reaches the failure dialog.
                override fun onFailed(reason: String?, orderNum: String?) {
                    VipOpenStateDialog.newInstance(1, reason)
                        .show(supportFragmentManager, "open_state")
                }

                override fun loading(loading: Boolean) {
                    if (loading) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        )
    }

    /**
     * Null until the first successful goods load. While it is null the open button does nothing,
     * and buy and refreshView skip their work.
     */
    private var goodsDetails: GoodsDetails? = null
    private var userInfo: UserInfo? = null
    /**
     * 0 selects WeChat and 1 selects Alipay. It is set in the pay-type dialog just before buy and
     * read when the order result arrives, to pick the payment call.
     */
    private var payType = 0
    /**
     * Taken from the latest user info and used only as the last field of the share poster.
     */
    private var inviteUrl: String? = null
    private var goodsId: String? = null
    /**
     * Shown as-is in tvDiamond when refreshView takes the level 9 branch.
     */
    private var openDiamondReward: String? = null

    private lateinit var api: IWXAPI

    private val shareHelper: ShareHelper by lazy {
        ShareHelper(this)
    }

    private val posterHelper: PosterHelper by lazy {
        PosterHelper(layoutInflater)
    }

    // Throttled click: clickEnable() reads the delay stored under triggerDelayKey
    private fun <T : View> T.clickDelay(block: (T) -> Unit) {
        // The tag is written once, when the listener is installed, so every later tap on this view
        // is checked against 500 ms. block runs only when clickEnable returns true.
        setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        setOnClickListener {
            if (clickEnable()) {
                block(this)
            }
        }
    }

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        // The incoming arguments are ignored. The bar is always transparent, not fitted to system
        // windows, and uses true for the dark flag.
        super.initImmersionBar(R.color.transparent, false, true)
    }

    override fun initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")

        // Starts the goods request; the goodsLiveData observer in startObserve handles the
        // response.
        mViewModel.getGoodsDetails(goodsId.orEmpty())
    }

    override fun initView() {

        goodsId = intent.getStringExtra("id")
        openDiamondReward = intent.getStringExtra("diamond")

        // A missing or blank id closes the screen.
        if (goodsId.isNullOrBlank()) {
            finish()
        }

        binding.recycler.run {
            layoutManager = LinearLayoutManager(this@VipGoodsDetailsActivity)
            adapter = detailsAdapter
        }
        // Tapping a detail row previews only that row's image, so the preview is a one-image list
        // starting at index 0.
        detailsAdapter.setOnItemClickListener { adapter, view, position ->
            detailsAdapter.getItem(position)?.url?.let {
                ImagePreview
                    .getInstance()
                    .setContext(this@VipGoodsDetailsActivity)
                    .setIndex(0)
                    .setImage(it)
                    .start()
            }
        }
        // Header and footer are attached here but hidden below until goods data arrives, so the
        // page shows neither before a successful load.
        detailsAdapter.addFooterView(footerBinding.root)
        detailsAdapter.addHeaderView(headerBinding.root)

        headerBinding.viewPager22.adapter = bannerAdapter

        headerBinding.root.visibility = View.GONE
        footerBinding.root.visibility = View.GONE

    }

    override fun initListener() {
        binding.ivBack.clickDelay {
            finish()
        }
        // Opens MainActivity without finishing this screen.
        binding.tvCancel.clickDelay {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Logged-out users are sent to login. Logged-in users start the purchase chain by fetching
        // addresses, but only once goods details have loaded.
        binding.tvOpen.clickDelay {
            if (!MallApplication.instant.isLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                goodsDetails?.let {
                    mViewModel.getAddress()
                }
            }
        }

        // The share menu is offered only when WeChat is installed; otherwise a logged-in tap does
        // nothing.
        binding.flShare.clickDelay {
            if (!MallApplication.instant.isLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                if (CheckInstalledUtil.isWXInstalled(this)) {
                    BottomMenuDialog.newInstance("请选择分享方式")
                        .setMenu1(
                            BottomMenuDialog.Menu(R.drawable.ic_share_text, "图文分享") {
                                // An empty head image list stops the share with a toast, because
                                // the first head image is the picture that gets shared.
                                if (goodsDetails?.headImg?.isEmpty() == true) {
                                    showToast("未找到图片")
                                    return@Menu
                                }
                                shareHelper.load(goodsDetails?.headImg?.get(0)?.url) { bitmap ->
                                    try {
                                        // The copied text is the goods content plus the sale price
                                        // truncated to two decimals. For example, 12.349 gives
                                        // 12.34, and any zero value such as 0.000 gives 0.00. A
                                        // null price counts as 0, and a non-numeric one throws and
                                        // reaches the catch below.
                                        val content =
                                            (goodsDetails?.content ?: "") + "\n商城价：" + (goodsDetails?.salePrice
                                                ?: "0").toBigDecimal().run {
                                                if (compareTo(BigDecimal.ZERO) == 0)
                                                    "0.00"
                                                else
                                                    setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                            }

                                        // The text goes to the clipboard before the image share
                                        // starts, so the user can paste it next to the shared
                                        // image.
                                        val clipboard =
                                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                        val clipData = ClipData.newPlainText(null, content)
                                        clipboard.setPrimaryClip(clipData)
                                        showToast(R.string.copy_success)
                                        shareHelper.shareImage(
                                            goodsDetails?.goodsName,
                                            bitmap
                                        )
                                    } catch (e: Exception) {
                                        showToast(R.string.copy_failed)
                                    }
                                }
                            }
                        )
                        .setMenu2(
                            BottomMenuDialog.Menu(R.drawable.ic_share_poster, "海报分享") {
                                // Storage permission is requested each time poster sharing is
                                // chosen; a denial only shows a toast.
                                val rxPermissions = RxPermissions(this)
                                rxPermissions
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe {
                                        if (it) {
                                            showLoading()

                                            // Poster fields come from the shared user info and the
                                            // loaded goods, with empty-string fallbacks. saleCount
                                            // falls back to 10, and the price is truncated to two
                                            // decimals as in the text share. The image is the
                                            // first banner URL, or empty when the banner has none.
                                            posterHelper.getPoster(
                                                Poster(
                                                    3,
                                                    userInfo?.headUrl ?: "",
                                                    userInfo?.showName ?: "",
                                                    if (bannerAdapter.imgUrlList.size > 0) bannerAdapter.imgUrlList[0] else "",
                                                    goodsDetails?.goodsName ?: "",
                                                    (goodsDetails?.saleCount ?: 10).toString(),
                                                    (goodsDetails?.salePrice ?: "0").toBigDecimal().run {
                                                        if (compareTo(BigDecimal.ZERO) == 0)
                                                            "0.00"
                                                        else
                                                            setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                                    },
                                                    goodsDetails?.getVipPromotionEarnings() ?: "",
                                                    goodsDetails?.getVipDiamondsEarnings() ?: "",
                                                    inviteUrl ?: ""
                                                )
                                            ) {
                                                // The loading indicator started before the poster
                                                // request is hidden whether or not a bitmap came
                                                // back. A null bitmap only shows a toast.
                                                hideLoading()

                                                if (it == null) {
                                                    showToast("图片加载失败")
                                                } else {
                                                    shareHelper.shareImage("示例商城", it, true)
                                                }
                                            }
                                        } else {
                                            showToast(R.string.save_failed_deny_permission)
                                        }
                                    }
                            }
                        )
                        .show(supportFragmentManager, "share")
                }
            }
        }

        // Keeps the dot indicator in step with the current banner page, passing the banner item
        // count on each change.
        headerBinding.viewPager22.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                headerBinding.indicator.onPageChanged(bannerAdapter.itemCount, position)
            }
        })

        // Only banner resources with dataType 1 open a preview. It covers the whole imgUrlList and
        // starts at the tapped resource's URL.
        bannerAdapter.setOnItemClickListener { adapter, view, position ->
            bannerAdapter.getItem(position)?.let { temp ->
                temp.resources?.let { resource ->
                    if (resource.dataType == 1) {
                        ImagePreview
                            .getInstance()
                            .setContext(this@VipGoodsDetailsActivity)
                            .setIndex(bannerAdapter.imgUrlList.indexOf(resource.url))
                            .setImageList(bannerAdapter.imgUrlList)
                            .start()
                    }
                }
            }
        }

    }

    override fun startObserve() {
        // Both this observer and the goods observer call refreshView, so the bottom bar reflects
        // whichever of user info and goods details arrives last. Before goods have loaded, user
        // info is only stored.
        appViewModel.userInfoLiveData.observe(this) {
            userInfo = it

            if (goodsDetails != null) {
                refreshView()
            }

            inviteUrl = it.inviteUrl
        }
        mViewModel.goodsLiveData.observe(this, object : BaseObserver<GoodsDetails> {
            override fun onSuccess(t: GoodsDetails?, msg: String?) {
                hideLoading()

                t?.let {
                    // Stored before refreshView runs, so that it and the later purchase and share
                    // handlers read the new details.
                    goodsDetails = it
                    headerBinding.root.visibility = View.VISIBLE
                    footerBinding.root.visibility = View.VISIBLE
                    headerBinding.tvGoodsName.text = it.goodsName
                    headerBinding.tvStock.text = "库存" + it.usableInventory
                    // detailImg fills the list rows and headImg fills the banner. The imgUrlList
                    // read by previews and posters belongs to the banner adapter.
                    detailsAdapter.setNewData(it.detailImg)
                    bannerAdapter.setNewData1(it.headImg)

                    // With zero or one banner item the indicator is not configured and keeps its
                    // layout visibility.
                    if (bannerAdapter.itemCount > 1) {
                        headerBinding.indicator.visibility = View.VISIBLE
                        headerBinding.indicator.getIndicatorConfig().run {
                            indicatorSize = bannerAdapter.itemCount
                            currentPosition = 0
                            normalColor = Color.parseColor("#33000000")
                            selectedColor = Color.parseColor("#FF8F46")
                            indicatorSpace =
                                resources.getDimensionPixelOffset(R.dimen.dp_10)
                            normalWidth =
                                resources.getDimensionPixelOffset(R.dimen.dp_8)
                            selectedWidth =
                                resources.getDimensionPixelOffset(R.dimen.dp_8)
                        }
                    }

                    refreshView()
                }
            }

            override fun onError(t: GoodsDetails?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

            override fun onLoading() {
                showLoading()
            }
        })

        // An empty address list shows the no-address dialog and stops. Otherwise the address
        // confirmed in the dialog flows through the pay-type dialog into buy.
        mViewModel.addressLiveData.observe(this, object : BaseObserver<List<AddressBean>> {
            override fun onSuccess(t: List<AddressBean>?, msg: String?) {
                hideLoading()
                t?.let {
                    if (it.isEmpty()) {
                        VipNoAddressDialog()
                            .show(supportFragmentManager, "no_address")
                    } else {
                        VipAddressDialog(it)
                            .setConfirmClickListener {
                                // Each pay button proceeds only when the matching app is
                                // installed. payType is set first because the order observer reads
                                // it later to choose the payment call.
                                VipPayTypeDialog(goodsDetails!!.salePrice)
                                    .setAliClickListener {
                                        if (CheckInstalledUtil.isAliPayInstalled(this@VipGoodsDetailsActivity)) {
                                            payType = 1
                                            buy("ALI_APP", it)
                                        }
                                    }.setWxClickListener {
                                        if (CheckInstalledUtil.isWXInstalled(this@VipGoodsDetailsActivity)) {
                                            payType = 0
                                            buy("WX_APP", it)
                                        }
                                    }.show(supportFragmentManager, "pay_type")
                            }
                            .show(supportFragmentManager, "no_address")
                    }
                }
            }

            override fun onError(t: List<AddressBean>?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

            override fun onLoading() {
                showLoading()
            }
        })

        // Only the values 0 and 1 are ever assigned to payType in this class, and each maps to one
        // PayHelper call.
        mViewModel.orderLiveData.observe(this, object : BaseObserver<PlaceOrder> {
            override fun onSuccess(t: PlaceOrder?, msg: String?) {
                hideLoading()

                t?.let { order ->
                    when (payType) {
                        0 -> {
                            // orderNum and paySdk from the created order go straight to PayHelper,
                            // whose callback handles the outcome.
                            payHelper.wxPay(order.orderNum, order.paySdk)
                        }
                        1 -> {
                            payHelper.aliPay(order.orderNum, order.paySdk)
                        }
                    }
                }
            }

            override fun onError(t: PlaceOrder?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

            override fun onLoading() {
                showLoading()
            }
        })

        // Fresh user info is forwarded to the shared appViewModel rather than stored here, so the
        // appViewModel observer above updates userInfo and refreshes the view.
        mViewModel.userInfoLiveData.observe(this, object : BaseObserver<UserInfo> {
            override fun onSuccess(t: UserInfo?, msg: String?) {
                t?.let {
                    appViewModel.userInfoLiveData.value = it
                }
            }

            override fun onError(t: UserInfo?, msg: String?) {
                showToast(msg)
            }

            override fun onLoading() {
            }
        })

        // The reminder payload is shown through toString. Errors and loading states are ignored,
        // and the confirm action does nothing extra.
        mViewModel.levelRemindLiveData.observe(this, object : BaseObserver<Any> {
            override fun onSuccess(t: Any?, msg: String?) {
                t?.let {
                    LevelUpDialog()
                        .setContent(it.toString())
                        .setConfirmClickListener {

                        }
                        .show(supportFragmentManager, "level_dialog")

                }
            }

            override fun onError(t: Any?, msg: String?) {
            }

            override fun onLoading() {
            }
        })
    }

    /**
     * The payType parameter is the payment channel string and shadows the Int field. Nothing is
     * sent when goods are not loaded or have no SKUs, and only the first SKU's id is ordered.
     */
    fun buy(payType: String, addressId: String) {
        goodsDetails?.let { goodsDetails ->
            if (goodsDetails.skuList.isNullOrEmpty()) {
                return
            }
            mViewModel.buy(
                addressId,
                "1",
                goodsDetails.logistics?.logisticsCompany,
                goodsDetails.goodsId,
                "",
                payType,
                goodsDetails.skuList[0].id
            )
        }
    }

    private fun refreshView() {
        // A missing user or level falls back to 9, which takes the branch that puts the price on
        // the open button and hides the share button.
        val level = userInfo?.level ?: 9

        goodsDetails?.let { goods ->
            if (level == 9) {
                binding.clOpen.visibility =
                    if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
                binding.flShare.visibility = View.GONE
                binding.tvDiamond.text = openDiamondReward
                // The button text is the price truncated to two decimals followed by a fixed
                // suffix. A null or zero price shows 0.00.
                binding.tvOpen.text = (goods.salePrice?.toBigDecimal()).run {
                    if (this == null) {
                        "0.00元开通会员"
                    } else {
                        if (compareTo(BigDecimal.ZERO) == 0)
                            "0.00元开通会员"
                        else
                            setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "元开通会员"
                    }
                }

                // Stock is checked before the sale window, so zero, negative or missing inventory
                // gives state 0 even inside the window.
                if ((goods.usableInventory ?: 0) <= 0) {
                    setSaleState(0)
                    return
                }

                // A value of 2 on the begin or end type enables that time check. Times are parsed
                // as yyyy-MM-dd HH:mm:ss, and one that fails to parse becomes 0. A begin of 0
                // counts as already started and an end of 0 as already ended.
                if (goods.saleSetting?.saleBeginType == 2 && goods.saleSetting?.saleEndType == 2) {
                    val startTime =
                        DateUtils.str2Date(goods.saleSetting?.saleBeginTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L

                    val endTime =
                        DateUtils.str2Date(goods.saleSetting?.saleEndTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
                    val sysTime = Date().time

                    // Example: with a begin at 10:00 and an end at 18:00, 09:00 gives state 1,
                    // 19:00 gives state 2 and 12:00 gives state 3. The exact begin and end moments
                    // count as open because both checks are strict.
                    if (sysTime < startTime) {
                        setSaleState(1)
                        return
                    }

                    if (sysTime > endTime) {
                        setSaleState(2)
                        return
                    }

                    setSaleState(3)
                    return
                }

                // Only one bound is timed in this case and the next one, so the other side is
                // open-ended.
                if (goods.saleSetting?.saleBeginType == 2) {
                    val startTime =
                        DateUtils.str2Date(goods.saleSetting?.saleBeginTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
                    if (Date().time < startTime) {
                        setSaleState(1)
                        return
                    } else {
                        setSaleState(3)
                        return
                    }
                }

                if (goods.saleSetting?.saleEndType == 2) {
                    val endTime =
                        DateUtils.str2Date(goods.saleSetting?.saleEndTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L

                    if (Date().time > endTime) {
                        setSaleState(2)
                        return
                    } else {
                        setSaleState(3)
                        return
                    }
                }

                // Neither bound is timed, so stock alone decides and the goods can be bought.
                setSaleState(3)
            } else {
                // Other levels see their share reward, the entry for the user's level truncated to
                // two decimals, with null or zero shown as 0.00. If rolePromotionEarnings is null,
                // the text is left unchanged.
                goods.rolePromotionEarnings?.let {
                    binding.tvShareReward.text = (it[level]).run {
                        if (this == null || compareTo(BigDecimal.ZERO) == 0)
                            "0.00"
                        else
                            setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                    }
                }

                // State 4 hides the open bar regardless of stock or sale window.
                setSaleState(4)
            }
        }
    }

    // 状态：0已售罄 1距开售 2已截止 3立即开通 4分享赚取
    private fun setSaleState(state: Int) {
        // States 0 to 2 make tvOpen INVISIBLE, which keeps its space, and show tvOpen1 in its
        // place; state 3 restores tvOpen. State 4 touches only clOpen, tvSaleState and flShare, so
        // tvOpen keeps whatever an earlier state left.
        when (state) {
            0 -> {
                // In states 0 to 3, clOpen follows the application's isShowInvite flag.
                binding.clOpen.visibility =
                    if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
                binding.tvSaleState.visibility = View.VISIBLE
                binding.tvSaleState.text = "商品已售罄"
                binding.tvOpen.visibility = View.INVISIBLE
                binding.tvOpen1.visibility = View.VISIBLE
                binding.tvOpen.isClickable = false
            }
            1 -> {
                binding.clOpen.visibility =
                    if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
                binding.tvSaleState.visibility = View.VISIBLE
                // Shows the begin time string from the sale setting exactly as received.
                binding.tvSaleState.text = "开售时间：${goodsDetails?.saleSetting?.saleBeginTime}"
                binding.tvOpen.visibility = View.INVISIBLE
                binding.tvOpen1.visibility = View.VISIBLE
                binding.tvOpen.isClickable = false
            }
            2 -> {
                binding.clOpen.visibility =
                    if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
                binding.tvSaleState.visibility = View.VISIBLE
                binding.tvSaleState.text = "商品已截止销售"
                binding.tvOpen.visibility = View.INVISIBLE
                binding.tvOpen1.visibility = View.VISIBLE
                binding.tvOpen.isClickable = false
            }
            3 -> {
                binding.clOpen.visibility =
                    if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
                binding.tvSaleState.visibility = View.GONE
                binding.tvOpen.visibility = View.VISIBLE
                binding.tvOpen1.visibility = View.GONE
                binding.tvOpen.isClickable = true
            }
            4 -> {
                binding.clOpen.visibility = View.GONE
                binding.tvSaleState.visibility = View.GONE
                binding.flShare.visibility =
                    if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Tells the base class which ViewModel type to create for mViewModel.
     */
    override fun providerVMClass(): Class<VipGoodsDetailsViewModel> {
        return VipGoodsDetailsViewModel::class.java
    }

}
