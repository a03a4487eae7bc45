/*
 * Shows one product's detail screen. It reads the product id and kind from the launching intent
 * and asks the view model for the product and its reviews. The results are drawn into a header
 * view (banner, prices, reward lines, latest review), a list of detail images and a footer image.
 * The product observer also sets the purchase bar from summed SKU stock and the sale start and end
 * settings. A specs dialog, opened from the specs row and the buy button, writes the chosen SKU
 * position and quantity into skuPosition and num, and its buy callback opens the buy screen for a
 * result. A successful result reloads the product.
 */
package com.pelroto.mall.view.goods

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import cc.shinichi.library.ImagePreview
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.ext.clickWithTrigger
import com.pelroto.baselibrary.ext.gone
import com.pelroto.baselibrary.ext.visible
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.CommentResp
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.ActivityGoodsDetailsBinding
import com.pelroto.mall.databinding.GoodsDetailsFooterBinding
import com.pelroto.mall.databinding.GoodsDetailsHeaderBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.utils.DownLoadUtils
import com.pelroto.mall.utils.Poster
import com.pelroto.mall.utils.PosterHelper
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.utils.TabUtils
import com.pelroto.mall.view.comment.goods.GoodsCommentActivity
import com.pelroto.mall.view.buy.BuyActivity
import com.pelroto.mall.view.dialog.BottomMenuDialog
import com.pelroto.mall.view.dialog.SpecsDialog
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.GoodsDetailsViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import java.math.BigDecimal
import java.text.NumberFormat
import kotlin.properties.Delegates

/**
 * The view model comes from providerVMClass, and the base class drives the lifecycle hooks
 * initView, initData, initListener and startObserve.
 */
class GoodsDetailsActivity : BaseVMActivity<GoodsDetailsViewModel>() {

    /**
     * Read from the "id" extra in initView and sent to every product and review request, including
     * the reload after a purchase.
     */
    var goodsId: String? = null
    /**
     * Filled from the application-wide user LiveData. The product observer, the poster and the
     * reward lines read it, and each falls back to a default while it is still null.
     */
    var userInfo: UserInfo? = null

    /**
     * The request code that links startActivityForResult in buy to the check in onActivityResult.
     */
    private val REQUEST_BUY = 0x1001

    /**
     * Ignores the arguments it is given and always asks the base for a transparent bar, no fitting
     * of system windows and dark status icons.
     */
    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        // Passing false for fitting lets the content draw under the status bar, which is why the
        // back button sits in the layout itself.
        super.initImmersionBar(R.color.transparent, false, true)
    }

    /**
     * Built on the application instance, not on this activity, so it returns the AppViewModel that
     * other screens share, along with its user LiveData.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    /**
     * The first access to binding also calls setContentView, so the screen's layout is only
     * installed once something reads binding.
     */
    val binding by lazy {
        ActivityGoodsDetailsBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    /**
     * Inflated without a parent and attached as the detail adapter's footer the first time product
     * data arrives.
     */
    private val footerBinding by lazy {
        GoodsDetailsFooterBinding.inflate(layoutInflater)
    }
    /**
     * Inflated without a parent and added as the detail adapter's header next to the footer. Its
     * views are written throughout startObserve, and copy reads them back.
     */
    val headerBinding by lazy {
        GoodsDetailsHeaderBinding.inflate(layoutInflater)
    }
    /**
     * Its items are the detail images. A click on one opens the full-screen preview of that single
     * item's url.
     */
    private val detailsAdapter by lazy {
        GoodsDetailsAdapter()
    }
    /**
     * Holds the banner items and imgUrlList. The preview, the poster and the image saving all read
     * imgUrlList.
     */
    internal val bannerAdapter by lazy {
        GoodsHeaderAdapter()
    }

    /**
     * Stays null until the first successful load. The observer checks that null to decide whether
     * to attach the header and footer, and buy and share do nothing useful without it.
     */
    var goodsDetails: GoodsDetails? = null

    /**
     * Relies on goodsId having been read in initView. If it is null, orEmpty sends an empty id to
     * both requests.
     */
    override fun initData() {
        mViewModel.getGoodsDetails(goodsId.orEmpty())
        mViewModel.getGoodsComment(goodsId.orEmpty())
    }

    /**
     * Reads the intent extras first, because the button labels below depend on type.
     */
    override fun initView() {
        goodsId = intent.getStringExtra("id")
        // A missing "type" extra becomes 1, the ordinary purchase kind. Only 2 switches the screen
        // to the exchange texts and price layout.
        type = intent.getIntExtra("type", 1)

        // A blank or missing id closes the screen. finish does not return from this method, so the
        // setup below still runs.
        if (goodsId.isNullOrBlank()) {
            finish()
        }

        // Observing with this activity as owner keeps userInfo and userType current for as long as
        // the screen is alive. Level 9 maps userType to 1, and any other level maps it to 2.
        appViewModel.userInfoLiveData.observe(this) {
            userInfo = it
            userType = if (it.level == 9) {
                1
            } else {
                2
            }
        }

        // Both buy buttons get the same label. setSaleState decides which of the two is visible.
        binding.tvBuy.text = if (type == 2) {
            "立即兑换"
        } else {
            "立即购买"
        }
        binding.tvBuy1.text = if (type == 2) {
            "立即兑换"
        } else {
            "立即购买"
        }

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = detailsAdapter

        // Links the banner adapter to the header's ViewPager2, so setNewData1 later fills the
        // pager.
        bannerAdapter.bindToViewPager2(this, headerBinding.viewPager22)
    }

    /**
     * Registers every click and page listener. Most of them read goodsDetails, so their actions
     * take effect only after the first product load.
     */
    override fun initListener() {
        // Asks TabUtils to go to tab 0, then closes this screen.
        binding.tvHome.clickWithTrigger {
            TabUtils.goto(this, 0)
            finish()
        }
        binding.ivBack.clickWithTrigger {
            finish()
        }
        // Each page change tells the indicator the current page count and the selected position.
        headerBinding.viewPager22.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                headerBinding.indicator.onPageChanged(bannerAdapter.itemCount, position)
            }
        })
        // A banner click opens the image preview only when the item's resources have dataType 1.
        // Items of other types do nothing.
        bannerAdapter.setOnItemClickListener { _, _, position ->
            val bean = bannerAdapter.getItem(position)
            bean?.resources?.run {
                if (dataType == 1) {
                    // The preview index is the url's place in imgUrlList, not the adapter
                    // position. If the url is absent, indexOf returns -1.
                    ImagePreview.getInstance()
                        .setContext(this@GoodsDetailsActivity)
                        .setIndex(bannerAdapter.imgUrlList.indexOf(url))
                        .setImageList(bannerAdapter.imgUrlList)
                        .start()
                }
            }

        }
        // Opens a single-image preview of the clicked detail item. Items without a url are
        // ignored.
        detailsAdapter.setOnItemClickListener { _, _, position ->
            detailsAdapter.getItem(position)?.url?.let {
                ImagePreview.getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImage(it).start()
            }
        }

        headerBinding.tvCopy.clickWithTrigger {
            copy()
        }
        headerBinding.tvShare.clickWithTrigger {
            share()
        }
        headerBinding.tvSaveImg.clickWithTrigger {
            // Saves every banner image url. downloadCount tracks how many downloads are still
            // pending.
            downloadPicture(bannerAdapter.imgUrlList)
        }
        // Opens the specs dialog with isBuy false, so it is browsed from the specs row rather than
        // the buy button. setSaleState turns this row's clicks off unless the product is on sale.
        headerBinding.clSpecs.clickWithTrigger {
            goodsDetails?.run {
                // [0]: total stock, [1]: total buyable quantity
                val intValue = intArrayOf(0, 0)
                skuList?.forEach {
                    intValue[0] += it.usableInventory ?: 0
                    intValue[1] += it.getBuyableQuanlity()
                }
                // The dialog receives the user type, the product kind and the whole product, and
                // is shown under the tag "specs".
                specsDialog.setData(userType, type, this, isBuy = false)
                    .show(supportFragmentManager, "specs")
            }
        }
        // Opens the full comment list for the same product id.
        headerBinding.tvAllComment.clickWithTrigger {
            Intent(this, GoodsCommentActivity::class.java).run {
                putExtra("id", goodsId)
                startActivity(this)
            }
        }
        // The same dialog as the specs row, but with isBuy true. Its buy callback ends in
        // buy(position, count).
        binding.tvBuy.clickWithTrigger {
            goodsDetails?.run {
                // [0]: total stock, [1]: total buyable quantity
                val intValue = intArrayOf(0, 0)
                skuList?.forEach {
                    intValue[0] += it.usableInventory ?: 0
                    intValue[1] += it.getBuyableQuanlity()
                }
                specsDialog.setData(userType, type, this, isBuy = true)
                    .show(supportFragmentManager, "specs")
            }
        }
        binding.tvShare.clickWithTrigger {
            share()
        }
        // The footer image is the after-sale notice. Tapping it previews that url when one is
        // present.
        footerBinding.iv.clickWithTrigger {
            goodsDetails?.afterSaleNotice?.let {
                ImagePreview.getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImage(it).start()
            }
        }
    }

    /**
     * Both observers use BaseObserver, whose loading, error and success callbacks each stand for
     * one state of a request.
     */
    override fun startObserve() {
        // The product observer runs on the first load and again on each reload after a purchase,
        // so its code must be safe to repeat.
        mViewModel.goodsLiveData.observe(this, object :
            BaseObserver<GoodsDetails> {
            override fun onLoading() {
                showLoading()
            }

            override fun onError(t: GoodsDetails?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

            // Loading is hidden before any data is read, so an error or a null body still clears
            // the spinner.
            override fun onSuccess(t: GoodsDetails?, msg: String?) {
                hideLoading()
                // With no user info yet, role defaults to 9. That hides the reward row and, for
                // ordinary goods, the price line.
                val role = userInfo?.level ?: 9
                t?.run {
                    // goodsDetails is still null only on the first success. Attaching the header
                    // and footer here, and only here, keeps a reload from adding them twice.
                    if (goodsDetails == null) {
                        detailsAdapter.addFooterView(footerBinding.root)
                        detailsAdapter.addHeaderView(headerBinding.root)
                    }
                    goodsDetails = this

                    // Both prices become BigDecimal so they can be compared with zero and cut to
                    // two decimals.
                    val salePrice = BigDecimal(t.salePrice)
                    val vipPrice = BigDecimal(t.vipPrice)
                    // The reward row is shown only when role is not 9, the product is not an
                    // exchange item (type 2) and the application's invite display is on.
                    if (role == 9 || type == 2 || !MallApplication.instant.isShowInvite) {
                        headerBinding.llReward.gone()
                    } else {
                        headerBinding.llReward.visible()

                        // Reads the diamond earning for the user's role. A null collection prints
                        // "0", and a missing entry prints "0.00". Other values are cut, not
                        // rounded, to two decimals, so 3.789 shows as 3.78.
                        headerBinding.tvDiamond.text =
                            "购买奖最高${
                                if (t.roleDiamondsEarnings == null) {
                                    "0"
                                } else {
                                    t.roleDiamondsEarnings[role]?.run {
                                        if (this.compareTo(BigDecimal.ZERO) == 0) {
                                            "0.00"
                                        } else {
                                            this.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                        }
                                    } ?: "0.00"
                                }
                            }"
                        // Same formatting for the role's promotion earning. A null collection and
                        // a missing entry both print "0.00".
                        headerBinding.tvReward.text =
                            "推广赚最高¥${
                                t.rolePromotionEarnings?.get(role)?.run {
                                    if (this.compareTo(BigDecimal.ZERO) == 0) {
                                        "0.00"
                                    } else {
                                        this.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                    }
                                } ?: "0.00"
                            }"
                    }

                    headerBinding.tvGoodsName.text = t.goodsName
                    headerBinding.tvReason.text = "推荐理由：${t.recommendReason}"
                    headerBinding.tvStock.text = "库存${t.usableInventory}"
                    headerBinding.tvSalesVolume.text = "销量${t.saleCount}"
                    // The main price shows the VIP price. Zero prints "0.00", and other values are
                    // cut to two decimals with ROUND_DOWN.
                    headerBinding.priceView.text = ("¥${
                        if (vipPrice.compareTo(BigDecimal.ZERO) == 0) {
                            "0.00"
                        } else {
                            vipPrice.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                        }
                    }")
                    headerBinding.tvCopyWriting.text = "推广文案：${t.content}"
                    // The shop-price line is what copy later reads back and puts on the clipboard.
                    headerBinding.tvShopPrice.text = "商城价：${
                        if (salePrice.compareTo(BigDecimal.ZERO) == 0) {
                            "0.00"
                        } else {
                            salePrice.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                        }
                    }元"

                    // Exchange items (type 2) show the diamond count in place of the old sale
                    // price. Ordinary items show the sale and VIP prices.
                    if (type == 2) {
                        headerBinding.tvMarkConvert.visible()
                        headerBinding.tvPriceOld.gone()
                        headerBinding.tvConvert.visible()
                        headerBinding.tvConvertAdd.visible()
                        headerBinding.tvConvertDiamond.visible()
                        // The diamond count is cut to a whole number, so 12.9 shows as 12. A null
                        // count shows "0".
                        headerBinding.tvConvertDiamond.text = t.diamondCount?.run {
                            if (this.compareTo(BigDecimal.ZERO) == 0) {
                                "0"
                            } else {
                                this.setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
                            }
                        } ?: "0"
                        headerBinding.tvVipPrice.text = "会员价：${
                            t.diamondCount?.run {
                                if (this.compareTo(BigDecimal.ZERO) == 0) {
                                    "0"
                                } else {
                                    this.setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
                                }
                            } ?: "0"
                        }💎"
                        // For exchange items, is7days equal to 1 shows the llLl group. Any other
                        // value shows llLl1 with tvMarkReturn1 relabelled.
                        if (t.is7days == 1) {
                            headerBinding.llLl.visible()
                            headerBinding.llLl1.gone()
                        } else {
                            headerBinding.llLl.gone()
                            headerBinding.llLl1.visible()
                            headerBinding.tvMarkReturn1.text = "积分兑换"
                        }
                    } else {
                        // This branch undoes every exchange-only view, so changing type between
                        // loads cannot leave stale views visible.
                        headerBinding.tvMarkConvert.gone()
                        headerBinding.tvPriceOld.visible()
                        headerBinding.tvConvert.gone()
                        headerBinding.tvConvertAdd.gone()
                        headerBinding.tvConvertDiamond.gone()
                        headerBinding.tvPriceOld.text = "销售价¥${
                            if (salePrice.compareTo(BigDecimal.ZERO) == 0) {
                                "0.00"
                            } else {
                                salePrice.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                            }
                        }"
                        // The VIP price line is also read back by copy. It keeps the same zero and
                        // two-decimal truncation rules as the main price.
                        headerBinding.tvVipPrice.text = "会员价：${
                            if (vipPrice.compareTo(BigDecimal.ZERO) == 0) {
                                "0.00"
                            } else {
                                vipPrice.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                            }
                        }元"
                        headerBinding.llLl.gone()
                        headerBinding.llLl1.visible()
                        // INVISIBLE, not GONE, keeps the mark's space in the layout when is7days
                        // is not 1.
                        headerBinding.tvMarkReturn1.visibility =
                            if (t.is7days == 1) View.VISIBLE else View.INVISIBLE
                        // The price line is hidden for role 9, which includes the case where user
                        // info has not arrived yet.
                        headerBinding.linePrice.visibility =
                            if (role == 9) View.GONE else View.VISIBLE
                    }

                    // Auto-selects the only SKU, and only while nothing has been chosen (both
                    // fields still -1). A reload after a purchase therefore keeps the user's
                    // earlier choice.
                    if (!t.skuList.isNullOrEmpty() && t.skuList.size == 1
                        && skuPosition == -1 && num == -1
                    ) {
                        // Tells the dialog that index 0 is selected, through its skuSelect
                        // callback, so the dialog and this activity agree on the choice.
                        specsDialog.skuSelect?.invoke(t.skuList[0], 0)
                        skuPosition = 0
                        // The quantity starts at the smaller of 1 and the buyable quantity. A
                        // buyable quantity of 5 gives 1, and 0 gives 0.
                        num = 1.coerceAtMost(t.skuList[0].getBuyableQuanlity())
                    }

                    //详情页
                    detailsAdapter.setNewData(t.detailImg)
                    //顶部轮播
                    bannerAdapter.setNewData1(t.headImg)
                    // The indicator is configured only for more than one banner. With one or none,
                    // this code leaves its visibility unchanged.
                    if (bannerAdapter.itemCount > 1) {
                        headerBinding.indicator.visible()
                        headerBinding.indicator.indicatorConfig.run {
                            setIndicatorSize(bannerAdapter.itemCount)
                            setCurrentPosition(0)
                            setNormalColor(Color.parseColor("#33000000"))
                            setSelectedColor(Color.parseColor("#FF8F46"))
                            indicatorSpace = resources.getDimensionPixelOffset(R.dimen.dp_10)
                            normalWidth = resources.getDimensionPixelOffset(R.dimen.dp_8)
                            selectedWidth = resources.getDimensionPixelOffset(R.dimen.dp_8)
                        }
                    }
                    // Loads the after-sale notice into the footer. A failed load shows the
                    // load_failed drawable.
                    Glide.with(this@GoodsDetailsActivity)
                        .load(t.afterSaleNotice)
                        .error(R.drawable.load_failed)
                        .into(footerBinding.iv)
                    //全部售罄
                    var totalStock = 0
                    // Adds up usableInventory over all SKUs, counting null as 0. A null or empty
                    // SKU list therefore totals 0.
                    t.skuList?.run {
                        forEach {
                            totalStock += it.usableInventory ?: 0
                        }
                    }
                    // Zero stock wins over every sale-time setting. The state is set to 0 and the
                    // rest of the block is skipped by return@run.
                    if (totalStock <= 0) {
                        setSaleState(0)
                        return@run
                    }
                    // A begin type or end type of 2 means that bound is a real time to check.
                    // Times are parsed as "yyyy-MM-dd HH:mm:ss", and a time that fails to parse
                    // becomes 0.
                    if (t.saleSetting?.saleBeginType == 2 && t.saleSetting?.saleEndType == 2) {
                        val start = DateUtils.str2Date(t.saleSetting?.saleBeginTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0
                        val end = DateUtils.str2Date(t.saleSetting?.saleEndTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0
                        val now = System.currentTimeMillis()
                        // With both bounds, for example a start of 10:00, an end of 18:00 and a
                        // current time of 12:00, neither branch fires and the state is 3. A
                        // current time of 09:00 gives 1, and 19:00 gives 2.
                        when {
                            //未开售
                            now < start -> {
                                setSaleState(1)
                            }
                            //已下架
                            now > end -> {
                                setSaleState(2)
                            }
                            else -> {
                                setSaleState(3)
                            }
                        }
                    } else {
                        // With only a start bound, the product is on sale (state 3) from the start
                        // time onward. An unparseable start of 0 therefore means on sale.
                        if (t.saleSetting?.saleBeginType == 2) {
                            val start =
                                DateUtils.str2Date(t.saleSetting?.saleBeginTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0
                            if (System.currentTimeMillis() < start) {
                                //未开售
                                setSaleState(1)
                            } else {
                                setSaleState(3)
                            }
                        } else {
                            // With only an end bound, any time after the end gives 2. An
                            // unparseable end of 0 gives 2. With neither bound, the state is
                            // always 3.
                            if (t.saleSetting?.saleEndType == 2) {
                                val end =
                                    DateUtils.str2Date(t.saleSetting?.saleEndTime, "yyyy-MM-dd HH:mm:ss")?.time ?: 0
                                if (System.currentTimeMillis() > end) {
                                    //已下架
                                    setSaleState(2)
                                } else {
                                    setSaleState(3)
                                }
                            } else {
                                setSaleState(3)
                            }
                        }
                    }

                }
            }

        })
        // Loading and errors are silent for comments, so a failed review request leaves the
        // header's review area as it was.
        mViewModel.commentLiveData.observe(this, object : BaseObserver<CommentResp> {
            override fun onError(t: CommentResp?, msg: String?) {}

            override fun onLoading() {}

            // Reads totals from the count map: the entry under a null key is the total, and the
            // entry under key 1 is the count of good reviews. Other keys are ignored.
            override fun onSuccess(t: CommentResp?, msg: String?) {
                t?.run {
                    var all = 0
                    var good = 0
                    count?.forEach {
                        when (it.key) {
                            null -> {
                                all = it.value ?: 0
                            }
                            1 -> {
                                good = it.value ?: 0
                            }
                            else -> {
                            }
                        }
                    }

                    // The total review count is shown in parentheses. A missing total leaves it at
                    // 0.
                    headerBinding.tvCommentNum.text = "（$all）"

                    headerBinding.tvAllComment.gone()
                    headerBinding.tvAllComment.visible()

                    // The good-review rate, for example 45 good of 60 total, gives 0.75, formatted
                    // with no fraction digits as "75%" in the device locale's percent style.
                    if (good > 0) {
                        headerBinding.tvCommentNo.gone()
                        val percentInstance = NumberFormat.getPercentInstance()
                        percentInstance.maximumFractionDigits = 0
                        headerBinding.tvAllComment.text =
                            "好评率${percentInstance.format(good * 1.0f / all)}"
                    } else {
                        headerBinding.tvCommentNo.text = "暂无好评"
                    }


                    // Only the first review of the returned page is shown. An empty list leaves
                    // the placeholder text visible and skips the rest.
                    page?.list?.run {
                        if (isEmpty()) {
                            return@run
                        }
                        headerBinding.tvCommentNo.gone()
                        val bean = this[0]
                        Glide.with(this@GoodsDetailsActivity)
                            .load(bean.headImg)
                            .error(R.drawable.ic_portrait_home_default)
                            .into(headerBinding.ivCommentPortrait)
                        headerBinding.tvCommentNickname.text = bean.phone
                        headerBinding.tvCommentContent.text = bean.content
                        // Collects the urls of at most the first three review images, nulls
                        // included. Each list index then matches the thumbnail that opens it.
                        val imgUrlList = ArrayList<String?>()
                        bean.evaluateImg?.forEachIndexed { index, resources ->
                            if (index < 3) {
                                imgUrlList.add(resources.url)
                            }
                        }
                        // Each of the three thumbnails is shown only when its image exists and has
                        // a url. Its click opens the shared list at its own index (0, 1 or 2).
                        if (!bean.evaluateImg.isNullOrEmpty() && bean.evaluateImg[0].url != null) {
                            headerBinding.ivComment1.visible()
                            Glide.with(this@GoodsDetailsActivity)
                                .load(bean.evaluateImg[0].url)
                                .error(R.drawable.load_failed)
                                .into(headerBinding.ivComment1)
                            headerBinding.ivComment1.clickWithTrigger {
                                ImagePreview.getInstance()
                                    .setContext(this@GoodsDetailsActivity)
                                    .setIndex(0)
                                    .setImageList(imgUrlList)
                                    .start()
                            }
                        }
                        if ((bean.evaluateImg?.size ?: 0) > 1 && bean.evaluateImg?.get(1)?.url != null) {
                            headerBinding.ivComment2.visible()
                            Glide.with(this@GoodsDetailsActivity)
                                .load(bean.evaluateImg[1].url)
                                .error(R.drawable.load_failed)
                                .into(headerBinding.ivComment2)
                            headerBinding.ivComment2.clickWithTrigger {
                                ImagePreview.getInstance()
                                    .setContext(this@GoodsDetailsActivity)
                                    .setIndex(1)
                                    .setImageList(imgUrlList)
                                    .start()
                            }
                        }
                        if ((bean.evaluateImg?.size ?: 0) > 2 && bean.evaluateImg?.get(2)?.url != null) {
                            headerBinding.ivComment3.visible()
                            Glide.with(this@GoodsDetailsActivity)
                                .load(bean.evaluateImg[2].url)
                                .error(R.drawable.load_failed)
                                .into(headerBinding.ivComment3)
                            headerBinding.ivComment3.clickWithTrigger {
                                ImagePreview.getInstance()
                                    .setContext(this@GoodsDetailsActivity)
                                    .setIndex(2)
                                    .setImageList(imgUrlList)
                                    .start()
                            }
                        }
                    }
                }

            }

        })
    }

    /**
     * 商品类型
     * type   1 -- 白菜价
     *        2 -- 兑换
     */
    var type = 1
    /**
     * Set from the user's level in initView: level 9 gives 1, and any other level gives 2. It is
     * passed to the specs dialog.
     */
    var userType = 1
    /**
     * Called from the specs dialog's buy callback with the chosen SKU index and quantity. A user
     * who is not logged in is sent to login, and no purchase starts.
     */
    fun buy(position: Int, num: Int) {
        if (!MallApplication.instant.isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // The buy screen receives the product id, the SKU at the given index, the quantity, the
        // product kind and the logistics. Its result returns through onActivityResult with
        // REQUEST_BUY.
        if (goodsDetails != null) {
            goodsDetails?.run {
                startActivityForResult(Intent(this@GoodsDetailsActivity, BuyActivity::class.java).apply {
                    putExtra("goodsId", goodsId)
                    putExtra("sku", skuList?.get(position))
                    putExtra("num", num)
                    putExtra("goodsType", this@GoodsDetailsActivity.type)
                    putExtra("goodsName", goodsName)
                    putExtra("logistics", logistics)
                }, REQUEST_BUY)
            }
        }
    }

    /**
     * 销售状态，用以处理购买按钮状态  0: 全部售罄   1: 未开售    2: 已下架    3: 开售中
     */
    private fun setSaleState(state: Int) {
        // The buy bar becomes visible on the first decided state. States 0, 1 and 2 show a status
        // text, swap tvBuy for tvBuy1, and turn off clicks on the buy button and the specs row.
        binding.llBuy.visible()
        when (state) {
            0 -> {
                binding.tvSaleState.visible()
                binding.tvSaleState.text = "商品已售罄"
                binding.tvBuy.gone()
                binding.tvBuy1.visible()
                binding.tvBuy.isClickable = false
                headerBinding.clSpecs.isClickable = false
            }
            1 -> {
                binding.tvSaleState.visible()
                // For the not-yet-on-sale state, the start time is shown exactly as the server
                // string.
                binding.tvSaleState.text = "开售时间：${goodsDetails?.saleSetting?.saleBeginTime}"
                binding.tvBuy.gone()
                binding.tvBuy1.visible()
                binding.tvBuy.isClickable = false
                headerBinding.clSpecs.isClickable = false
            }
            2 -> {
                binding.tvSaleState.visible()
                binding.tvSaleState.text = "商品已截止销售"
                binding.tvBuy.gone()
                binding.tvBuy1.visible()
                binding.tvBuy.isClickable = false
                headerBinding.clSpecs.isClickable = false
            }
            // State 3 is the only one that shows tvBuy and makes it and the specs row clickable
            // again. This lets a reload bring a product back into sale.
            3 -> {
                binding.tvSaleState.gone()
                binding.tvBuy.visible()
                binding.tvBuy1.gone()
                binding.tvBuy.isClickable = true
                headerBinding.clSpecs.isClickable = true
            }
        }
    }

    /**
     * -1 means no SKU chosen yet. The dialog's SKU callback and the single-SKU auto-select in the
     * product observer set it.
     */
    var skuPosition = -1
    /**
     * -1 means no quantity chosen yet. A SKU choice resets it to the smaller of 1 and the SKU's
     * buyable quantity, and the dialog's number listener overwrites it.
     */
    var num = -1

    /**
     * One lazily made dialog serves both the specs row and the buy button, so a selection made in
     * one carries over to the other.
     */
    val specsDialog by lazy {
        SpecsDialog().setBuyClickListener { position, count ->
            buy(position, count)
        }.setSkuClickListener { sku, position ->
            skuPosition = position
            // Choosing a SKU resets the quantity. A null SKU counts as 0 buyable, which gives 0.
            num = 1.coerceAtMost(sku?.getBuyableQuanlity() ?: 0)
        }.setNumChangedListener {
            num = it
        }
    }

    /**
     * Only a RESULT_OK from the buy screen reloads the product. The reload refreshes stock and
     * sale state but keeps the current selection and the attached header.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BUY) {
            mViewModel.getGoodsDetails(goodsId.orEmpty())
        }
    }

    /**
     * 复制商品文案，价格，会员价
     * */
    fun copy(): Boolean {
        // Builds the text from the copy-writing line with its label prefix removed, then the
        // shop-price line and the VIP-price line, joined by newlines. Before the first load these
        // views hold only their layout text.
        try {
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // A failure from the clipboard service is caught, reported with the copy_failed toast
            // and returned as false.
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    headerBinding.tvCopyWriting.text.toString()
                        .replace("推广文案：", "") + "\n" + (headerBinding.tvShopPrice.text.toString()) + "\n" + headerBinding.tvVipPrice.text.toString()
                )
            )
            showToast(R.string.copy_success)
            return true
        } catch (e: Exception) {
            showToast(R.string.copy_failed)
            return false
        }
    }

    val shareHelper by lazy {
        ShareHelper(this)
    }
    private val posterHelper by lazy {
        PosterHelper(layoutInflater)
    }
    /**
     * Counts pending image saves. Every assignment runs the observer, and reaching 0 hides the
     * loading spinner and shows the saved toast once.
     */
    private var downloadCount: Int by Delegates.observable(0) { _, _, newValue ->
        if (newValue == 0) {
            hideLoading()
            showToast("保存成功,可直接分享")
        }
    }

    /**
     * Sharing needs a logged-in user, and returns without a message when
     * CheckInstalledUtil.isWXInstalled is false. The menu then offers a text-and-image share and a
     * poster share.
     */
    fun share() {
        if (!MallApplication.instant.isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        if (!CheckInstalledUtil.isWXInstalled(this)) {
            return
        }
        BottomMenuDialog.newInstance("请选择分享方式")
            .setMenu1(BottomMenuDialog.Menu(R.drawable.ic_share_text, "图文分享") {
                // The text share uses the first banner image from goodsDetails. A null or empty
                // image list shows a toast and stops.
                if(goodsDetails?.headImg?.isNullOrEmpty() == true) {
                    showToast("未找到图片")
                    return@Menu
                }
                shareHelper.load(goodsDetails?.headImg?.get(0)?.url) { bitmap ->
                    shareHelper.shareImage(headerBinding.tvGoodsName.text.toString(), bitmap)
                }
            })
            .setMenu2(BottomMenuDialog.Menu(R.drawable.ic_share_poster, "海报分享") {
                // The poster share first asks for the storage write permission. A denial shows
                // save_failed_deny_permission, and nothing is built.
                RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it) {
                            showLoading()
                            // The poster takes the current type, user avatar and name, the first
                            // banner url and the product name. A missing sale count becomes "10",
                            // and the VIP price is cut to two decimals.
                            posterHelper.getPoster(
                                Poster(
                                    type,
                                    userInfo?.headUrl ?: "",
                                    userInfo?.showName ?: "",
                                    if (bannerAdapter.imgUrlList.size > 0) bannerAdapter.imgUrlList[0] else "",
                                    goodsDetails?.goodsName ?: "",
                                    (goodsDetails?.saleCount ?: "10").toString(),
                                    (goodsDetails?.vipPrice?.let { BigDecimal(it) } ?: BigDecimal.ZERO).run {
                                        if (this.compareTo(BigDecimal.ZERO) == 0) {
                                            "0.00"
                                        } else {
                                            this.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                        }
                                    },
                                    goodsDetails?.getVipPromotionEarnings() ?: "",
                                    (if (type == 1) {
                                        // Ordinary goods (type 1) put the VIP diamond earning on
                                        // the poster, and other kinds put the whole-number diamond
                                        // count. A null value becomes an empty string.
                                        goodsDetails?.getVipDiamondsEarnings()
                                    } else {
                                        goodsDetails?.diamondCount?.run {
                                            if (this.compareTo(BigDecimal.ZERO) == 0) {
                                                "0"
                                            } else {
                                                this.setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
                                            }
                                        } ?: "0"
                                    }) ?: "",
                                    //二维码
                                    userInfo?.inviteUrl ?: ""
                                )
                            ) {
                                // Loading is hidden whatever the result. A null bitmap means the
                                // poster could not be built.
                                hideLoading()
                                if (it == null) {
                                    showToast("图片加载失败")
                                } else {
                                    shareHelper.shareImage(goodsDetails?.goodsName, it, true)
                                }
                            }
                        } else {
                            showToast(R.string.save_failed_deny_permission)
                        }
                    }
            })
            .show(supportFragmentManager, "share")
    }

    /**
     * An empty list does nothing: no spinner, no toast. Otherwise the count starts at the number
     * of urls, and each finished download lowers it by one.
     */
    fun downloadPicture(urls: List<String>) {
        if (urls.isNotEmpty()) {
            showLoading()
            downloadCount = urls.size
            urls.forEach {
                // The callback's argument is ignored, so each finished download lowers the count
                // whatever its result.
                DownLoadUtils.downloadPicture(this, it) { _ ->
                    downloadCount -= 1
                }
            }
        }
    }

    override fun providerVMClass(): Class<GoodsDetailsViewModel> =
        GoodsDetailsViewModel::class.java

    /**
     * When the video player handles the back press itself, this screen stays open.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

}
