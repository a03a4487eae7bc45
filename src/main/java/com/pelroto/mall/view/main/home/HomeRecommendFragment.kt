/*
 * Shows the home screen's recommended goods as a paged list under a header holding an image
 * carousel and tappable zone images, and lets the user share a good either as copied text plus an
 * image or as a generated poster. Pull-to-refresh and load-more only issue requests through the
 * view model; the live data observed in startObserve deliver the results, which are written into
 * goodsList before the adapter is notified. The page counter is shared by both sides: the observer
 * reads it to tell a refresh result from a load-more result, and rolls it back when a request
 * fails. Carousel autoplay depends on two flags, viewHidden from the scroll listener and
 * fragmentHidden from onHiddenChanged, and runs only while both are false. User level and invite
 * visibility come from an application-wide AppViewModel, which this fragment's own user-info
 * request feeds.
 */
package com.pelroto.mall.view.main.home

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.BannerBean
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.FragmentHomeRecommendBinding
import com.pelroto.mall.databinding.HomeRecommendHeaderBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.Poster
import com.pelroto.mall.utils.PosterHelper
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.view.convert.ConvertActivity
import com.pelroto.mall.view.dialog.BottomMenuDialog
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.HomeRecommendViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions3.RxPermissions
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ScaleInTransformer
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Registers itself as both the refresh and the load-more listener of the refresh layout, so
 * onRefresh and onLoadMore are the only places goods requests start.
 */
class HomeRecommendFragment : BaseVMFragment<HomeRecommendViewModel>(R.layout.fragment_home_recommend),
    OnRefreshListener, OnLoadMoreListener {
    internal val binding by FragmentBindingDelegate(FragmentHomeRecommendBinding::class.java)
    /**
     * Inflated once per fragment instance, not once per view, so the same header survives a view
     * recreation; initView checks its parent before adding it again.
     */
    internal val headerBinding: HomeRecommendHeaderBinding by lazy { HomeRecommendHeaderBinding.inflate(layoutInflater) }
    /**
     * Latest user from the app-wide live data; while it is still null the poster falls back to
     * empty strings and the invite observer treats the level as not 9.
     */
    private var userInfo: UserInfo? = null
    private var onActionListener: OnActionListener? = null

    /**
     * Uses the application object as the store owner, so every screen that builds it this way
     * shares one instance and its user data.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    private val listAdapter: HomeListAdapter by lazy { HomeListAdapter() }
    /**
     * Filled and cleared in place by the observers in startObserve, which then call
     * notifyDataSetChanged on the adapter that initView handed this list.
     */
    private val goodsList: MutableList<GoodsBean> by lazy { mutableListOf() }
    private val bannerAdapter: BannerImageAdapter<BannerBean> by lazy {
        object : BannerImageAdapter<BannerBean>(null) {
            override fun onBindView(holder: BannerImageHolder?, data: BannerBean?, position: Int, size: Int) {
                holder?.run {
                    // FIT_XY stretches each image to the carousel's bounds, whatever its aspect
                    // ratio.
                    imageView.scaleType = ImageView.ScaleType.FIT_XY

                    //轮播图片加载
                    Glide.with(holder.itemView)
                        .load(data!!.imagerUrl)
                        .into(imageView)
                }
            }
        }
    }
    /**
     * Zero-based page index where 0 means a refresh; e.g. a refresh and then two load-mores leave
     * it at 2, and a failed third load-more moves it to 3 and back to 2.
     */
    private var page = 0
    /**
     * A response with fewer items than this ends paging; e.g. 7 items against 10 marks no more
     * data.
     */
    private var pageSize = 10

    /**
     * Built on first use with requireContext, so it must first be touched while the fragment is
     * attached.
     */
    internal val shareHelper: ShareHelper by lazy { ShareHelper(requireContext()) }
    private val posterHelper: PosterHelper by lazy { PosterHelper(layoutInflater) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // VIP taps reach the activity only when it implements OnActionListener; otherwise the
        // listener stays null and those taps do nothing.
        if (requireActivity() is OnActionListener) {
            onActionListener = requireActivity() as OnActionListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to an activity it has left.
        onActionListener = null
    }

    override fun providerOwner(): ViewModelStoreOwner {
        // Scopes the view model to the parent fragment, so this fragment must be a child fragment;
        // requireParentFragment throws otherwise.
        return requireParentFragment() as ViewModelStoreOwner
    }

    override fun providerVMClass(): Class<HomeRecommendViewModel> {
        return HomeRecommendViewModel::class.java
    }

    override fun initView() {
        //初始化上拉刷新
        binding.refreshView.run {
            setOnRefreshListener(this@HomeRecommendFragment)
            setOnLoadMoreListener(this@HomeRecommendFragment)
        }

        binding.recycler.run {
            //初始化列表
            layoutManager = LinearLayoutManager(requireContext())
            listAdapter.run {
                // The header view outlives the fragment's view, so without this check a recreated
                // view would try to add a header that already has a parent.
                if (headerBinding.root.parent == null) {
                    addHeaderView(headerBinding.root)
                }
                setNewData(goodsList)
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.let { goodsBean ->
                        val intent = Intent(requireActivity(), GoodsDetailsActivity::class.java)
                        intent.putExtra("id", goodsBean.goodsId)
                        // Item taps open the detail screen with the good's id and type 1.
                        intent.putExtra("type", 1)
                        startActivity(intent)
                    }
                }
                // Only the share button inside an item is handled; other child clicks are ignored.
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.btn_share) {
                        listAdapter.getItem(position)?.let { goodsBean ->
                            share(goodsBean)
                        }
                    }
                }
            }.also { adapter = it }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                var firstPosition: Int? = null

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    //可见的第一个item所在的位置
                    val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    //可见的第一个item
                    val firstVisibleChild = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(position)

                    //这是第一个的头部高度
                    val topHeight = (firstVisibleChild?.top ?: 0) + headerBinding.banner.bottom

                    //发起通知
                    val viewHidden = topHeight <= 0
                    // Acts only when the state flips, so start and stop are not called on every
                    // scroll frame; e.g. a header top of -300 with a banner bottom of 250 gives
                    // -50, which counts as hidden. The other flag is checked too, so a hidden
                    // fragment never restarts playback.
                    if (viewHidden != this@HomeRecommendFragment.viewHidden) {
                        this@HomeRecommendFragment.viewHidden = viewHidden
                        // The banner is stopped or started here using the current fragmentHidden.
                        if (viewHidden || fragmentHidden) headerBinding.banner.stop() else headerBinding.banner.start()
                    }

                    // The button's visibility is recomputed only when the first visible position
                    // changes.
                    firstPosition.let { firstPosition ->
                        if (firstPosition == null || firstPosition != position) {
                            this.firstPosition = position
                            // The position counts the header as an adapter item; e.g. 21 shows the
                            // back-to-top button and 20 hides it.
                            binding.ivBackTop.visibility = if (this.firstPosition!! > 20) View.VISIBLE else View.GONE
                        }
                    }
                }
            })
        }

        headerBinding.banner.run {
            // Ties the carousel to this fragment's lifecycle.
            addBannerLifecycleObserver(this@HomeRecommendFragment)
            adapter = bannerAdapter
            setOnBannerListener { _, position ->
                val banner = bannerAdapter.getData(position)
                // Only banners of type 1 open a web page with their turnUrl; null or other types
                // are ignored.
                banner.type?.let { type ->
                    if (type == 1) {
                        val intent = Intent(requireActivity(), WebActivity::class.java)
                        intent.putExtra("url", banner.turnUrl)
                        startActivity(intent)
                    }
                }
            }
            indicator = CircleIndicator(requireContext())

            setPageTransformer(ScaleInTransformer())
        }

        //初始化VIP专区点击事件
        listOf(headerBinding.ivVipZone, headerBinding.ivVipOpen, binding.ivVipOpen)
            .forEach { view ->
                view.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
                // Each tap goes through clickEnable before acting, with 500L stored on the same
                // view under triggerDelayKey just above.
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (view.clickEnable()) {
                            (view as? AppCompatImageView)?.let {
                                // The VIP zone and both open-VIP images all forward to the host
                                // activity rather than starting a screen here.
                                onActionListener?.onVipClick()
                            }
                        }
                    }
                })
            }

        //初始化兑换专区点击事件
        headerBinding.ivConvertZone.run {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same gate as the VIP views, then opens ConvertActivity.
                    if (this@run.clickEnable()) {
                        (this@run as? AppCompatImageView)?.let {
                            startActivity(Intent(requireActivity(), ConvertActivity::class.java))
                        }
                    }
                }
            })
        }

        //初始化回到顶部点击事件
        binding.ivBackTop.run {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Jumps with no animation to adapter position 0, the header, with zero offset.
                    if (this@run.clickEnable()) {
                        (this@run as? AppCompatImageView)?.let {
                            (binding.recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                        }
                    }
                }
            })
        }
    }

    override fun initData() {
        // Cached goods are requested first so the list can show something before the network
        // answers.
        mViewModel.getCacheMainGoodsList()

        // autoRefresh makes the refresh layout call onRefresh, which sends the first network
        // requests.
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets paging so the goods observer takes the result as a refresh and replaces the list.
        page = 0
        mViewModel.getMainGoodsList(page, pageSize)
        mViewModel.getBanners()

        // User info is only requested for a logged-in user; otherwise the app-wide user data is
        // left as it is.
        if (MallApplication.instant.isLogin()) {
            mViewModel.getUserInfo(MallApplication.instant.userId)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; onError undoes this so the next load-more asks for the same
        // page again.
        page++
        mViewModel.getMainGoodsList(page, pageSize)
    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this) {
            // A null level is passed to the adapter as 9.
            listAdapter.setConfig(it.level ?: 9)
            // The invite image and its spacer are always set opposite: the image shows only when
            // the level is 9 and the invite flag is true.
            headerBinding.ivVipOpen.visibility = if (it.level == 9 && appViewModel.isShowInviteLiveData.value == true) View.VISIBLE else View.GONE
            headerBinding.spaceVipOpen.visibility = if (it.level == 9 && appViewModel.isShowInviteLiveData.value == true) View.GONE else View.VISIBLE
            userInfo = it
        }

        appViewModel.isShowInviteLiveData.observe(this) {
            // Applies the same rule as the user observer, so whichever of the two emits last
            // decides the header's state.
            headerBinding.ivVipOpen.visibility = if (userInfo?.level == 9) {
                if (it) {
                    headerBinding.spaceVipOpen.visibility = View.GONE
                    View.VISIBLE
                } else {
                    headerBinding.spaceVipOpen.visibility = View.VISIBLE
                    View.GONE
                }
            } else {
                headerBinding.spaceVipOpen.visibility = View.VISIBLE
                View.GONE
            }

            listAdapter.isShowInvite = it
        }

        mViewModel.cacheGoodsLiveData.observe(this) {
            // Cached goods fill the list only while it is empty, so a cache result that arrives
            // after network data does not append to it.
            if (it != null && goodsList.size == 0) {
                goodsList.addAll(it)
                listAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.goodsLiveData.observe(this, object : BaseObserver<PageContent<GoodsBean>> {
            override fun onSuccess(t: PageContent<GoodsBean>?, msg: String?) {
                // Page 0 is a refresh: e.g. 10 returned items finish it normally, while 4 items,
                // or a null list counting as 0, finish it with no more data.
                if (page == 0) {
                    t?.run {
                        if (pageSize > this.page?.list?.size ?: 0) {
                            binding.refreshView.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshView.finishRefresh()
                        }
                    } ?: run {
                        binding.refreshView.finishRefresh()
                    }
                    // Cleared even when the result is null, so a successful refresh with no
                    // content empties the list.
                    goodsList.clear()
                } else {
                    // Load-more follows the same short-page rule, but its items are appended
                    // instead of replacing the list.
                    t?.run {
                        if (pageSize > this.page?.list?.size ?: 0) {
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshView.finishLoadMore()
                        }
                    } ?: run {
                        binding.refreshView.finishLoadMore()
                    }
                }
                t?.page?.list?.let {
                    goodsList.addAll(it)
                }
                listAdapter.notifyDataSetChanged()
            }

            override fun onError(t: PageContent<GoodsBean>?, msg: String?) {
                // Rolls back a load-more page. Both refresh and load-more are finished because the
                // observer does not record which one is pending.
                if (page > 0) page--
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                showToast(msg)
            }

            override fun onLoading() {
            }
        })

        mViewModel.userInfoLiveData.observe(this, object : BaseObserver<UserInfo> {
            override fun onSuccess(t: UserInfo?, msg: String?) {
                // Feeds the result into the app-wide view model, which fires the user observer in
                // startObserve and any other screen observing it.
                t?.let { appViewModel.userInfoLiveData.postValue(it) }
            }

            override fun onError(t: UserInfo?, msg: String?) {
            }

            override fun onLoading() {
            }
        })

        mViewModel.bannerLiveData.observe(this, object : BaseObserver<List<BannerBean>> {
            override fun onSuccess(t: List<BannerBean>?, msg: String?) {
                // A null banner list leaves the current carousel data unchanged.
                t?.let { headerBinding.banner.setDatas(it) }
            }

            override fun onError(t: List<BannerBean>?, msg: String?) {
            }

            override fun onLoading() {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The header binding outlives the view, so the carousel is torn down here, with the view,
        // and not with the fragment.
        headerBinding.banner.destroy()
    }

    //此方法会在首次加载之前调用，但是数据在没有刷新出来之前，已经会通过通知去变更banner的状态，需要做兼容处理
    private var viewHidden: Boolean = false
    /**
     * Kept separately so the scroll listener can consult it; viewHidden can already change before
     * the first data arrives, as noted above.
     */
    private var fragmentHidden = false
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Repeated calls with the same value are ignored.
        if (fragmentHidden == hidden) return
        fragmentHidden = hidden

        // Playback resumes only when both the fragment is shown and the carousel is not scrolled
        // out of view.
        if (viewHidden || hidden) {
            headerBinding.banner.stop()
        } else {
            // Before playback restarts, the pager's inner RecyclerView is scrolled to the current
            // item.
            headerBinding.banner.viewPager2?.run {
                (getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(currentItem)
            }
            headerBinding.banner.start()
        }
    }

    //商品分享
    private fun share(goodsBean: GoodsBean) {
        // When isWXInstalled returns false, sharing stops without showing any menu.
        if (!CheckInstalledUtil.isWXInstalled(requireContext())) {
            return
        }

        // Offers two options: text plus image, or poster.
        BottomMenuDialog.newInstance("请选择分享方式")
            .setMenu1(
                BottomMenuDialog.Menu(
                    R.drawable.ic_share_text,
                    "图文分享"
                ) {
                    // The first option waits for the good's head image to load, copies a text made
                    // of the content and two prices to the clipboard, and then shares the image.
                    shareHelper.load(goodsBean.headImg?.url, { bitmap ->
                        try {
                            val sb = StringBuilder()
                            sb.append(goodsBean.content)
                            sb.append("\n商城价：")
                            sb.append(goodsBean.salePrice.let { salePrice ->
                                val decimal = BigDecimal(salePrice ?: "0")
                                // Null becomes "0"; zero prints as "0.00"; other values are
                                // truncated to two places, e.g. "12.349" gives "12.34" and "5"
                                // gives "5.00".
                                if (decimal.compareTo(BigDecimal.ZERO) == 0) "0.00" else decimal.setScale(2, RoundingMode.DOWN).toPlainString()
                            })
                            sb.append("\n会员价：")
                            // A price string that BigDecimal cannot parse throws and ends in the
                            // copy-failed toast below.
                            sb.append(goodsBean.vipPrice.let { vipPrice ->
                                val decimal = BigDecimal(vipPrice ?: "0")
                                if (decimal.compareTo(BigDecimal.ZERO) == 0) "0.00" else decimal.setScale(2, RoundingMode.DOWN).toPlainString()
                            })

                            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val copyContent = sb.toString()
                            val clip = ClipData.newPlainText(null, copyContent)
                            clipboard.setPrimaryClip(clip)
                            showToast(R.string.copy_success)

                            // Sharing happens only after the copy succeeds, so the text is already
                            // on the clipboard when the share sheet opens.
                            shareHelper.shareImage(goodsBean.goodsName, bitmap)
                        } catch (e: Exception) {
                            // Any exception from formatting, copying or sharing lands here, so the
                            // image is not shared.
                            showToast(R.string.copy_failed)
                        }
                    })
                }
            )
            .setMenu2(
                BottomMenuDialog.Menu(
                    R.drawable.ic_share_poster,
                    "海报分享"
                ) {
                    // The poster is built only after storage write permission is granted; a denial
                    // shows a toast and nothing more.
                    val rxPermissions = RxPermissions(this)
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe {
                            if (it) {
                                // Paired with hideLoading in the poster callback, which runs
                                // whether or not a bitmap came back.
                                showLoading()
                                // Missing user fields become empty strings, a null sale count
                                // becomes "10", and the VIP price uses the same truncating format
                                // as the text share.
                                posterHelper.getPoster(
                                    Poster(1,
                                        userInfo?.headUrl ?: "",
                                        userInfo?.showName ?: "",
                                        goodsBean.getImgUrl() ?: "",
                                        goodsBean.goodsName ?: "",
                                        (goodsBean.saleCount ?: 10).toString(),
                                        goodsBean.vipPrice.let { vipPrice ->
                                            val decimal = BigDecimal(vipPrice ?: "0")
                                            if (decimal.compareTo(BigDecimal.ZERO) == 0) "0.00" else decimal.setScale(2, RoundingMode.DOWN).toPlainString()
                                        },
                                        goodsBean.getVipPromotionEarnings(userInfo?.level),
                                        goodsBean.getVipDiamondsEarnings(userInfo?.level),
                                        userInfo?.inviteUrl ?: ""
                                    ), { bitmap ->
                                        hideLoading()
                                        // A null bitmap means the poster could not be built, so
                                        // the user sees a toast and nothing is shared.
                                        if (bitmap == null) {
                                            showToast("图片加载失败")
                                        } else {
                                            shareHelper.shareImage("织叶蚁", bitmap, true)
                                        }
                                    }
                                )
                            } else {
                                //拒绝权限逻辑
                                showToast(R.string.save_failed_deny_permission)
                            }
                        }
                }
            )
            .show(childFragmentManager, "share")
    }

    /**
     * Implemented by the host activity and picked up in onAttach; it receives every VIP-zone tap
     * from this fragment.
     */
    interface OnActionListener {
        fun onVipClick()
    }
}
