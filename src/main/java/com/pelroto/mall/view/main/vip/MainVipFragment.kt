/*
 * Shows the membership goods page: a pull-to-refresh list of member goods, a promotional banner,
 * and a bottom bar that either offers to open membership or to share, depending on the user's
 * level. Data arrives through MainVipViewModel LiveData observers registered in startObserve.
 * initData and onRefresh trigger the loads. Each observer writes into shared fields such as
 * goodsList, pageContent, userInfo and goodsDetails, then calls showBottomView. Opening membership
 * is a chain of requests, each started by the previous observer: goods details, addresses, a
 * pay-type choice, an order, then PayHelper. The first entry of goodsList serves as the membership
 * product for price, sharing and ordering.
 */
package com.pelroto.mall.view.main.vip

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.BuildConfig
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.BannerBean
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.bean.PlaceOrder
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.FooterMainVipBinding
import com.pelroto.mall.databinding.FragmentMainVipBinding
import com.pelroto.mall.utils.CheckInstalledUtil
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
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.MainVipViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ScaleInTransformer
import java.math.BigDecimal

/**
 * Also registered as the refresh listener of binding.refreshView, so onRefresh below is the
 * pull-down handler.
 */
class MainVipFragment : BaseVMFragment<MainVipViewModel>(R.layout.fragment_main_vip),
    OnRefreshListener {
    private val binding by FragmentBindingDelegate(FragmentMainVipBinding::class.java)

    /**
     * Inflated once on first use and attached to the adapter only when the invite feature is on.
     */
    private val footerBinding by lazy {
        FooterMainVipBinding.inflate(layoutInflater)
    }
    private val vipAdapter by lazy {
        MainVipAdapter()
    }

    /**
     * Handed to vipAdapter in initView. The observers mutate this list in place and then notify
     * the adapter, rather than passing it a new list.
     */
    internal val goodsList by lazy {
        mutableListOf<GoodsBean>()
    }

    /**
     * Last page whose data filled goodsList, from the cache or the network. showBottomView does
     * nothing until this is set, and it reads the count text from it.
     */
    private var pageContent: PageContent<GoodsBean>? = null

    /**
     * Created in initData with the app ID from BuildConfig.
     */
    private lateinit var api: IWXAPI

    private val bannerAdapter: BannerImageAdapter<BannerBean> by lazy {
        object : BannerImageAdapter<BannerBean>(null) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: BannerBean?,
                position: Int,
                size: Int
            ) {
                // Stretches each banner image to fill the view and loads imagerUrl with Glide. A
                // null holder binds nothing.
                holder?.run {
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    Glide.with(itemView)
                        .load(data!!.imagerUrl)
                        .into(imageView)
                }
            }
        }
    }

    override fun providerVMClass() = MainVipViewModel::class.java

    /**
     * Built lazily on first payment, so requireActivity is called only once the fragment is
     * attached. The callback drives the steps that follow a payment.
     */
    private val payHelper: PayHelper by lazy {
        PayHelper(
            requireActivity(),
            this,
            this,
            object : PayHelper.CallBack {
                // On success the list is reloaded so the bottom bar reflects the new membership,
                // and a result dialog with state 0 is shown. The level reminder is requested only
                // when that dialog is dismissed, and its observer then opens LevelUpDialog.
                override fun onSuccess() {
                    binding.refreshView.apply {
                        autoRefresh()
                    }
                    // 支付成功，弹出开通结果
                    val fragment = VipOpenStateDialog.newInstance(0, null)
                    fragment.addOnDismissListener {
                        mViewModel.getLevelRemind()
                    }.show(childFragmentManager, "open_state")
                }

                // State 1 shows the failure reason; orderNum is not used here.
                override fun onFailed(reason: String?, orderNum: String?) {
                    val fragment = VipOpenStateDialog.newInstance(1, reason)
                    fragment.show(childFragmentManager, "open_state")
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

    private val shareHelper: ShareHelper by lazy {
        ShareHelper(requireContext())
    }

    internal val posterHelper: PosterHelper by lazy {
        PosterHelper(layoutInflater)
    }

    /**
     * Diamond reward text that showBottomView cuts out of pageContent.count, also passed to the
     * goods details screen as the "diamond" extra. It stays null when the count text has no end
     * marker after the '+'.
     */
    private var openDiamondReward: String? = null

    /**
     * Application-scoped view model, so user info written to it is shared with other screens that
     * read AppViewModel.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    /**
     * Set only by the appViewModel user info observer. While it is null, showBottomView treats the
     * user as level 9.
     */
    internal var userInfo: UserInfo? = null

    /**
     * Cached after the first successful details request, so later presses of the open button go
     * straight to the address step.
     */
    internal var goodsDetails: GoodsDetails? = null

    /**
     * Must be set before buy is called, because the order observer reads it to choose the payment
     * call once the order arrives.
     */
    internal var payType = 0 // 0 微信支付，1 支付宝支付

    /**
     * The cancel button works only when the host activity implements OnActionListener; otherwise
     * tvCancel does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is OnActionListener) {
            onActionListener = requireActivity() as OnActionListener
        }
    }

    /**
     * Cleared so the fragment holds no reference to the detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        onActionListener = null
    }

    /**
     * Load-more is off because onRefresh only ever requests the first page of 20.
     */
    override fun initView() {
        binding.refreshView.apply {
            setOnRefreshListener(this@MainVipFragment)
            setEnableLoadMore(false)
        }

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = vipAdapter
        }
        // The adapter gets the shared goodsList; later observers change that list and then notify.
        vipAdapter.setNewData(goodsList)

        // 邀请功能
        if (MallApplication.instant.isShowInvite) {
            vipAdapter.addFooterView(footerBinding.root)
        }
        binding.banner.run {
            addBannerLifecycleObserver(this@MainVipFragment)
            setAdapter(bannerAdapter)
            // The tapped item is read back from the adapter by position. Only type 1 reacts to a
            // tap, opening WebActivity with its turnUrl.
            setOnBannerListener { data: Any?, position ->
                val dataBean = bannerAdapter.getData(position)
                if (dataBean.type == 1) {
                    startActivity(
                        Intent(requireActivity(), WebActivity::class.java).apply {
                            putExtra("url", dataBean.turnUrl)
                        }
                    )
                }
            }
            setIndicator(CircleIndicator(requireContext()))
            setPageTransformer(ScaleInTransformer())
        }
    }

    /**
     * Stops the banner after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.banner.destroy()
    }

    override fun initListener() {
        binding.btnVip.clickWithTrigger {
            startActivity(Intent(requireActivity(), VipRightsActivity::class.java))
        }

        // The details screen gets the goods ID plus the diamond reward text, which is null until
        // showBottomView has run for a level 9 user.
        vipAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(requireActivity(), VipGoodsDetailsActivity::class.java).apply {
                    putExtra("id", vipAdapter.getItem(position)?.goodsId)
                    putExtra("diamond", openDiamondReward)
                }
            )
        }

        binding.tvCancel.clickWithTrigger {
            onActionListener?.goHome()
        }

        // 开通会员按钮点击
        binding.tvOpen.clickWithTrigger {
            // Logged-out users are sent to login. The first press fetches details for
            // goodsList[0], and the details observer then continues to the address step. If the
            // list is still empty, the press does nothing.
            if (MallApplication.instant.isLogin()) {
                if (goodsDetails == null) {
                    if (goodsList.size > 0) {
                        mViewModel.getGoodsDetails(goodsList[0].goodsId.toString())
                    }
                } else {
                    mViewModel.getAddress()
                }
            } else {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            }
        }

        // 分享按钮点击
        binding.flShare.clickWithTrigger {
            // Sharing needs at least one goods entry and the WX app installed; otherwise the press
            // is ignored without a message.
            if (goodsList.isNotEmpty() && CheckInstalledUtil.isWXInstalled(requireContext())) {
                BottomMenuDialog.newInstance("请选择分享方式")
                    .setMenu1(
                        BottomMenuDialog.Menu(
                            R.drawable.ic_share_text,
                            "图文分享"
                        ) {
                            // Text-and-image share: with a blank head image URL, only a toast is
                            // shown and nothing loads.
                            if (goodsList[0].headImg?.url.isNullOrBlank()) {
                                showToast("未找到图片")
                            } else {
                                // After the image loads, the content and price go to the clipboard
                                // first, then the share panel opens. Any exception in these steps
                                // shows copy_failed and skips the share.
                                shareHelper.load(goodsList[0].headImg?.url) { bitmap: Bitmap? ->
                                    try {
                                        // 把文字复制到剪贴板。
                                        val toPlainString =
                                            BigDecimal(goodsList[0].salePrice ?: "0").run {
                                                // Zero at any scale becomes "0.00"; other prices are
                                                // cut, not rounded, to two places, so "12.349"
                                                // becomes "12.34". A null salePrice is read as "0".
                                                if (compareTo(BigDecimal.ZERO) == 0) {
                                                    "0.00"
                                                } else {
                                                    setScale(2, BigDecimal.ROUND_DOWN)
                                                        .toPlainString()
                                                }
                                            }
                                        val productInfo =
                                            "${goodsList[0].content}\n商城价：${toPlainString}"
                                        val clipboardManager =
                                            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        val clipData =
                                            ClipData.newPlainText(null, productInfo)
                                        clipboardManager.setPrimaryClip(clipData)
                                        showToast(R.string.copy_success)

                                        // 再显示分享面板
                                        shareHelper.shareImage(goodsList[0].goodsName, bitmap)
                                    } catch (e: Exception) {
                                        showToast(R.string.copy_failed)
                                    }
                                }
                            }
                        }
                    )
                    .setMenu2(
                        BottomMenuDialog.Menu(
                            R.drawable.ic_share_poster,
                            "海报分享"
                        ) {
                            // Poster share needs storage permission; a denial shows a toast and
                            // builds no poster.
                            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe {
                                    if (it) {
                                        showLoading()
                                        // The poster uses the user's avatar, name and invite URL
                                        // (empty strings when unknown), the first goods entry and
                                        // the earnings for the user's level. The sale count falls
                                        // back to "10" when null.
                                        posterHelper.getPoster(
                                            Poster(
                                                3,
                                                userInfo?.headUrl ?: "",
                                                userInfo?.showName ?: "",
                                                goodsList[0].getImgUrl() ?: "",
                                                goodsList[0].goodsName ?: "",
                                                goodsList[0].saleCount?.toString() ?: "10",
                                                BigDecimal(goodsList[0].salePrice).run {
                                                    if (compareTo(BigDecimal.ZERO) == 0) {
                                                        "0.00"
                                                    } else {
                                                        setScale(2, BigDecimal.ROUND_DOWN)
                                                            .toPlainString()
                                                    }
                                                },
                                                goodsList[0].getVipPromotionEarnings(userInfo?.level),
                                                goodsList[0].getVipDiamondsEarnings(userInfo?.level),
                                                userInfo?.inviteUrl ?: ""
                                            )
                                        ) { bitmap: Bitmap? ->
                                            hideLoading()
                                            // Loading is hidden before the result is checked, so
                                            // the spinner closes on both outcomes.
                                            if (bitmap == null) {
                                                showToast("图片加载失败")
                                            } else {
                                                shareHelper.shareImage("织叶蚁", bitmap, true)
                                            }
                                        }
                                    } else {
                                        showToast(R.string.save_failed_deny_permission)
                                    }
                                }
                        }
                    )
                    .show(childFragmentManager, "share")
            }
        }
    }

    /**
     * Requests the first page of 20 member goods and the banners. User info is refreshed only when
     * logged in, and it reaches userInfo through appViewModel.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.getVipGoodsList(0, 20)
        mViewModel.getBanners()
        if (MallApplication.instant.isLogin()) {
            mViewModel.getUserInfo(MallApplication.instant.userId)
        }
    }

    override fun initData() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(requireContext(), BuildConfig.WX_APP_ID)
        // The cached list is requested before the network refresh so the page can show data at
        // once. Its observer fills only an empty list, so cache data that arrives late does not
        // overwrite fresh results.
        mViewModel.getCacheMainGoodsList()
        binding.refreshView.autoRefresh()
    }

    /**
     * Every observer here is bound to the fragment's own lifecycle (this), not to the view's.
     */
    override fun startObserve() {
        // 用户信息
        appViewModel.userInfoLiveData.observe(this) {
            // Each user info change, including updates from other screens through AppViewModel,
            // re-evaluates the bottom bar.
            userInfo = it
            showBottomView()
        }


        // 缓存的大会员列表
        mViewModel.cacheGoodsLiveData.observe(this) {
            // Cache data is used only while the list is still empty, so it never replaces network
            // results.
            if (it?.page?.list != null && goodsList.size == 0) {
                goodsList.addAll(it.page!!.list!!)
                vipAdapter.notifyDataSetChanged()

                pageContent = it
                showBottomView()
            }
        }
        // 大会员列表
        mViewModel.goodsLiveData.observe(this, object : BaseObserver<PageContent<GoodsBean>> {
            // finishRefresh runs on both success and error, so the pull indicator stops either
            // way.
            override fun onSuccess(t: PageContent<GoodsBean>?, msg: String?) {
                binding.refreshView.finishRefresh()
                t?.run {
                    page?.list?.run {
                        // The list is cleared before refilling. An empty page hides both bottom
                        // sections but keeps the previous pageContent.
                        goodsList.clear()
                        if (isNotEmpty()) {
                            goodsList.addAll(this)

                            pageContent = t
                            showBottomView()
                        } else {
                            binding.clOpen.visibility = View.GONE
                            binding.flShare.visibility = View.GONE
                        }
                        vipAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onError(t: PageContent<GoodsBean>?, msg: String?) {
                binding.refreshView.finishRefresh()
                showToast(msg)
            }

            override fun onLoading() {}
        })
        // 地址列表
        mViewModel.addressLiveData.observe(this, object : BaseObserver<List<AddressBean>> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: List<AddressBean>?, msg: String?) {
                hideLoading()
                // No addresses opens VipNoAddressDialog. Otherwise the user picks an address, then
                // a payment type for the price of goodsList[0].
                t?.run {
                    if (isEmpty()) {
                        VipNoAddressDialog().show(childFragmentManager, "no_address")
                    } else {
                        VipAddressDialog(this)
                            .setConfirmClickListener { addressId ->
                                if (goodsList.isNotEmpty()) {
                                    VipPayTypeDialog(goodsList[0].salePrice)
                                        .setAliClickListener {
                                            if (CheckInstalledUtil.isAliPayInstalled(requireContext())) {
                                                // payType is stored before buy so the order observer
                                                // knows which payment call to make. If the chosen
                                                // app is not installed, the tap does nothing.
                                                payType = 1
                                                buy("ALI_APP", addressId)
                                            }
                                        }
                                        .setWxClickListener {
                                            if (CheckInstalledUtil.isWXInstalled(requireContext())) {
                                                payType = 0
                                                buy("WX_APP", addressId)
                                            }
                                        }
                                        .show(childFragmentManager, "pay_type")

                                }
                            }
                            .show(childFragmentManager, "no_address")
                    }
                }
            }

            override fun onError(t: List<AddressBean>?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })

        // 下单
        mViewModel.orderLiveData.observe(this, object : BaseObserver<PlaceOrder> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: PlaceOrder?, msg: String?) {
                hideLoading()
                t?.run {
                    // Chooses the payment call from the payType set when the user picked a method;
                    // any other value does nothing.
                    when (payType) {
                        0 -> payHelper.wxPay(t.orderNum, t.paySdk)
                        1 -> payHelper.aliPay(t.orderNum, t.paySdk)
                    }
                }
            }

            override fun onError(t: PlaceOrder?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
        // 大会员详情信息
        mViewModel.goodsDetailsLiveData.observe(this, object : BaseObserver<GoodsDetails> {
            override fun onLoading() {
                showLoading()
            }

            // Caches the details and goes straight on to the address request, which the address
            // observer handles.
            override fun onSuccess(t: GoodsDetails?, msg: String?) {
                hideLoading()
                t?.run {
                    goodsDetails = this
                    mViewModel.getAddress()
                }
            }

            override fun onError(t: GoodsDetails?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
        // 用户信息
        mViewModel.userInfoLiveData.observe(this, object : BaseObserver<UserInfo> {
            override fun onLoading() {}

            // Forwards to the shared AppViewModel instead of setting userInfo directly; the
            // appViewModel observer then updates the field and the bottom bar.
            override fun onSuccess(t: UserInfo?, msg: String?) {
                t?.run {
                    appViewModel.userInfoLiveData.value = this
                }
            }

            override fun onError(t: UserInfo?, msg: String?) {
                showToast(msg)
            }
        })
        // 开通会员后的等级提醒
        mViewModel.levelRemindLiveData.observe(this, object : BaseObserver<Any> {
            override fun onLoading() {}

            // The reminder payload's toString becomes the dialog text; a null payload shows
            // nothing.
            override fun onSuccess(t: Any?, msg: String?) {
                t?.run {
                    LevelUpDialog().setContent(t.toString())
                        .setConfirmClickListener {}
                        .show(childFragmentManager, "level_dialog")
                }
            }

            override fun onError(t: Any?, msg: String?) {}
        })

        // banner
        mViewModel.bannerLiveData.observe(this, object : BaseObserver<List<BannerBean>> {
            override fun onLoading() {}

            // Replaces the banner data; an error keeps the current banners.
            override fun onSuccess(t: List<BannerBean>?, msg: String?) {
                t?.run {
                    binding.banner.setDatas(this)
                }
            }

            override fun onError(t: List<BannerBean>?, msg: String?) { }
        })
    }

    /**
     * payType here is the channel string ("WX_APP" or "ALI_APP"), separate from the integer field
     * of the same name. The cached goodsDetails is used, and nothing is ordered without details or
     * without SKUs.
     */
    fun buy(payType: String, addressId: String) {
        goodsDetails?.run {
            if (this.skuList != null && this.skuList.isNotEmpty()) {
                val logistics = this.logistics
                // Sends the first SKU's ID, the logistics company if any, a fixed "1" and an empty
                // string.
                mViewModel.buy(
                    addressId,
                    "1",
                    logistics?.logisticsCompany,
                    goodsId,
                    "",
                    payType,
                    this.skuList[0].id
                )
            }
        }
    }

    /**
     * Set in onAttach when the activity implements the interface, and cleared in onDetach.
     */
    private var onActionListener: OnActionListener? = null

    interface OnActionListener {
        fun goHome()
    }

    /**
     * Does nothing until goodsList has items and pageContent is set. Level 9, also used when
     * userInfo is null, shows the open bar; any other level shows the share bar with that level's
     * earnings.
     */
    private fun showBottomView() {
        if (goodsList.size > 0) {
            (userInfo?.level ?: 9).let { level ->
                pageContent?.let {
                    if (level == 9) {
                        binding.clOpen.visibility =
                            if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
                        binding.flShare.visibility = View.GONE

                        // Example: for count "A+50钻石", indexOf('+') is 1, so diamondStart is 2,
                        // tv2 gets "A+" and the reward is "50". Without a '+', diamondStart is 0,
                        // tv2 is empty and the reward runs from the start up to the marker. If the
                        // marker is missing or before diamondStart, the reward is null.
                        val diamondStart = it.count?.indexOf('+')?.plus(1) ?: 0
                        binding.tv2.text = it.count?.subSequence(0, diamondStart)
                        openDiamondReward =
                            it.count?.let { count ->
                                count.indexOf("钻石").takeIf { end -> end >= diamondStart }
                                    ?.let { end -> count.substring(diamondStart, end) }
                            }
                        binding.tvDiamond.text = openDiamondReward
                        // The button text is the truncated price of goodsList[0] followed by the
                        // open label.
                        binding.tvOpen.text =
                            BigDecimal(goodsList[0].salePrice).run {
                                if (compareTo(BigDecimal.ZERO) == 0) {
                                    "0.00"
                                } else {
                                    setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                }
                            } + "元开通会员"
                    } else {
                        binding.clOpen.visibility = View.GONE
                        binding.flShare.visibility =
                            if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
                        // The share reward is the entry of rolePromotionEarnings at the user's
                        // level. A null or zero entry shows "0.00"; otherwise it is cut to two
                        // places.
                        goodsList[0].rolePromotionEarnings?.let { it1 ->
                            binding.tvShareReward.text = it1[level].run {
                                if (this == null || compareTo(BigDecimal.ZERO) == 0) {
                                    "0.00"
                                } else {
                                    setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
