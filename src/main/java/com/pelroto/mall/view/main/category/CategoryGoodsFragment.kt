/*
 * Shows a paged goods list for the second- and third-level category pair passed in through the
 * fragment arguments, and lets each item be shared. Pull-to-refresh resets page to 0 and load-more
 * increments it; both ask the view model for that page. The goodsLiveData observer then replaces
 * or extends goodsList, which the adapter displays, and ends the refresh widget's state. User
 * level, invite visibility and user info come from the application-scoped AppViewModel and are
 * kept for the adapter and the share poster. The share dialog offers either a text-and-image share
 * through ShareHelper or a generated poster through PosterHelper.
 */
package com.pelroto.mall.view.main.category

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.FragmentCategoryGoodsBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.Poster
import com.pelroto.mall.utils.PosterHelper
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.view.dialog.BottomMenuDialog
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.view.main.home.HomeListAdapter
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.CategoryGoodsViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import java.math.BigDecimal
import java.math.RoundingMode


/**
 * Same key strings that newInstance and onCreate write and read as literals.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 类目商品列表页
 */
class CategoryGoodsFragment : BaseVMFragment<CategoryGoodsViewModel>(R.layout.fragment_category_goods) {

    private var category2: String? = null
    private var category3: String? = null
    /**
     * Zero-based page index; 0 marks a refresh, and onSuccess uses it to choose between replacing
     * and appending.
     */
    private var page = 0
    /**
     * Scoped to the application instance, so every screen that does the same shares one
     * AppViewModel instead of one per fragment.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]
    }
    private val binding: FragmentCategoryGoodsBinding by FragmentBindingDelegate(FragmentCategoryGoodsBinding::class.java)
    private val goodsAdapter by lazy { HomeListAdapter() }
    private val goodsList: MutableList<GoodsBean> by lazy { mutableListOf() }
    /**
     * A page with fewer items than this ends paging with a no-more-data state.
     */
    private var pageSize = 10
    /**
     * Last user info received from appViewModel; while it is null, the poster fields fall back to
     * empty strings.
     */
    private var userInfo: UserInfo? = null
    internal val shareHelper by lazy { ShareHelper(requireContext()) }
    private val posterHelper by lazy { PosterHelper(layoutInflater) }

    companion object {
        /**
         * 创建类目商品列表页
         * @param category2 二级类目
         * @param category3 三级类目
         */
        @JvmStatic
        fun newInstance(category2: String?, category3: String?) =
            CategoryGoodsFragment().apply {
                // Either category may be null; onCreate then reads null back, and requests are
                // made with null for that level.
                arguments = Bundle().apply {
                    putString("param1", category2)
                    putString("param2", category3)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            category2 = it.getString("param1")
            category3 = it.getString("param2")
        }
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener {
            page = 0
            mViewModel.getCategoryGoodsList(page, pageSize, category2, category3)
        }
        // The page is advanced before the request; onError steps it back if the request fails.
        binding.refreshView.setOnLoadMoreListener {
            ++page
            mViewModel.getCategoryGoodsList(page, pageSize, category2, category3)
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = goodsAdapter
        // goodsList is registered once here; the observer then changes it in place and calls
        // notifyDataSetChanged.
        goodsAdapter.setNewData(goodsList)
        goodsAdapter.setOnItemClickListener { _, _, position ->
            val goodsBean = goodsAdapter.getItem(position)
            goodsBean ?: return@setOnItemClickListener
            // 跳转商品详情
            val intent = Intent(requireActivity(), GoodsDetailsActivity::class.java)
            intent.putExtra("id", goodsBean.goodsId)
            // type 1 is the value this screen passes to GoodsDetailsActivity for list taps.
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        goodsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_share -> {
                    goodsAdapter.getItem(position)?.let {
                        // 分享
                        share(it)
                    }
                }
            }
        }
    }

    override fun initData() {
        // Starts the first load through the refresh listener, so it takes the page 0 path.
        binding.refreshView.autoRefresh()
    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this) {
            // A null level is treated as 9.
            goodsAdapter.setConfig(it.level ?: 9)
            // 缓存用户信息，供分享海报使用
            userInfo = it
        }
        appViewModel.isShowInviteLiveData.observe(this) {
            goodsAdapter.isShowInvite = it
        }
        mViewModel.goodsLiveData.observe(this, object : BaseObserver<PageContent<GoodsBean>> {
            override fun onLoading() {

            }

            override fun onSuccess(t: PageContent<GoodsBean>?, msg: String?) {
                // Example with pageSize 10: page 0 returning 7 items finishes with no more data,
                // while 10 items leaves load-more open. A null response finishes normally and,
                // after the clear, shows the empty view.
                if (page == 0) {
                    if (t == null) {
                        binding.refreshView.finishRefresh()
                    } else if (pageSize > (t.page?.list?.size ?: 0)) {
                        binding.refreshView.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshView.finishRefresh()
                    }
                    // Clearing only when the page 0 response arrives, not when the request is
                    // sent, keeps the old items visible during the refresh.
                    goodsList.clear()
                } else {
                    if (t == null) {
                        binding.refreshView.finishLoadMore()
                    } else if (pageSize > (t.page?.list?.size ?: 0)) {
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshView.finishLoadMore()
                    }
                }
                t?.page?.list?.let {
                    goodsList.addAll(it)
                }
                // The empty view is attached only when nothing has been loaded.
                if (goodsList.isEmpty()) {
                    goodsAdapter.setEmptyView(R.layout.empty_goods, binding.recycler)
                }
                goodsAdapter.notifyDataSetChanged()
            }

            override fun onError(t: PageContent<GoodsBean>?, msg: String?) {
                // Rolling back makes the next load-more ask for the failed page again: page 2
                // fails, becomes 1, and the next load-more requests 2. Both finish calls run
                // because the failed request may have come from either gesture.
                if (page > 0) --page
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                showToast(msg)
            }
        })
    }

    private fun share(goodsBean: GoodsBean) {
        // Sharing stops silently when the install check fails, before any dialog is shown.
        if (!CheckInstalledUtil.isWXInstalled(requireContext())) {
            // 未安装微信
            return
        }
        BottomMenuDialog.newInstance("请选择分享方式")
            .setMenu1(
                BottomMenuDialog.Menu(
                    R.drawable.ic_share_text,
                    "图文分享"
                ) {
                    // The callback receives the loaded image, which is shared after the text has
                    // been copied to the clipboard.
                    shareHelper.load(goodsBean.headImg?.url) {
                        try {
                            // Prices get two decimals truncated toward zero, with null treated as
                            // zero: "12.345" gives 12.34, "5" gives 5.00, and zero gives 0.00. A
                            // non-numeric price throws here, and the catch turns that into the
                            // copy-failed toast.
                            val text = "${goodsBean.content}\n商城价：${
                            BigDecimal(goodsBean.salePrice ?: "0").let {
                                if (it.compareTo(BigDecimal.ZERO) == 0) "0.00"
                                else it.setScale(2, RoundingMode.DOWN).toPlainString()
                            }
                            }\n会员价：${
                            BigDecimal(goodsBean.vipPrice ?: "0").let {
                                if (it.compareTo(BigDecimal.ZERO) == 0) "0.00"
                                else it.setScale(2, RoundingMode.DOWN).toPlainString()
                            }
                            }"
                            val cm =
                                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = ClipData.newPlainText(null, text)
                            cm.setPrimaryClip(clipData)
                            showToast(R.string.copy_success)

                            shareHelper.shareImage(goodsBean.goodsName, it)

                        } catch (e: Exception) {
                            showToast(R.string.copy_failed)
                        }
                    }
                }
            )
            .setMenu2(
                BottomMenuDialog.Menu(
                    R.drawable.ic_share_poster,
                    "海报分享"
                ) {
                    // Storage permission is requested before the poster is built; a denial only
                    // shows a toast.
                    RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe {
                            if (it) {
                                showLoading()
                                // Missing user info or goods fields become empty strings, and a
                                // missing sale count shows as 10. The price uses the same
                                // truncated vip-price format as the text share.
                                posterHelper.getPoster(
                                    Poster(
                                        1,
                                        portraitUrl = userInfo?.headUrl ?: "",
                                        "${userInfo?.showName ?: ""}",
                                        goodsUrl = goodsBean.getImgUrl() ?: "",
                                        goodsName = goodsBean.goodsName ?: "",
                                        sales = (goodsBean.saleCount ?: 10).toString(),
                                        price = BigDecimal(goodsBean.vipPrice ?: "0").let {
                                            if (it.compareTo(BigDecimal.ZERO) == 0) "0.00"
                                            else it.setScale(2, RoundingMode.DOWN).toPlainString()
                                        },
                                        shareMoney = goodsBean.getVipPromotionEarnings(userInfo?.level),
                                        diamond = goodsBean.getVipDiamondsEarnings(userInfo?.level),
                                        inviteUrl = userInfo?.inviteUrl ?: ""
                                    )
                                ) {
                                    // Loading is hidden before the null check, so it is dismissed
                                    // whether or not the poster was built.
                                    hideLoading()
                                    if (it == null) {
                                        showToast("图片加载失败")
                                        return@getPoster
                                    }
                                    // true is passed only on this poster path; the text share
                                    // calls shareImage without it.
                                    shareHelper.shareImage(
                                        "织叶蚁",
                                        it,
                                        true
                                    )
                                }
                            } else {
                                showToast(R.string.save_failed_deny_permission)
                            }
                        }
                }
            )
            .show(childFragmentManager, "share")
    }

    override fun providerVMClass() = CategoryGoodsViewModel::class.java
}
