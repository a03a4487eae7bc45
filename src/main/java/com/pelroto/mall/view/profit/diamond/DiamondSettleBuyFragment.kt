/*
 * Shows a paged list of diamond settlement purchase records, filtered by a type taken from the
 * fragment arguments and by an optional date picked in a dialog. Pull-to-refresh resets page to 1,
 * and load-more increments it. Each then asks the view model for date, page, pageSize and type.
 * Results come back through dataLiveData, where onSuccess ends the refresh or load-more state and
 * appends rows to the list that backs the adapter. Picking a new date clears that list and calls
 * autoRefresh, which starts again from page 1.
 */
package com.pelroto.mall.view.profit.diamond

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.DiamondSettleBuyBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.FragmentDiamondSettleBuyBinding
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.view.dialog.DateDialog
import com.pelroto.mall.viewmodel.DiamondSettleBuyViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.math.BigDecimal

/**
 * Key under which newInstance stores the type and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 钻石结算 - 购买列表
 */
class DiamondSettleBuyFragment :
    BaseVMFragment<DiamondSettleBuyViewModel>(R.layout.fragment_diamond_settle_buy), OnRefreshListener,
    OnLoadMoreListener {

    private val binding by FragmentBindingDelegate(FragmentDiamondSettleBuyBinding::class.java)

    /**
     * Sent with every request; it stays 0 when the fragment has no arguments.
     */
    private var type = 0
    /**
     * Null until a date is picked; requests then send an empty string through orEmpty.
     */
    private var date: String? = null
    private val pageSize = 20
    /**
     * 1-based index of the latest request, which onSuccess compares with the server's page count
     * to decide whether more data exists.
     */
    private var page = 1

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = DiamondSettleBuyFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PARAM1, type)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
        }
    }

    private val orderAdapter by lazy {
        DiamondSettleBuyAdapter()
    }
    /**
     * The adapter receives this same list instance through setNewData, so later clear and addAll
     * calls on it, followed by notifyDataSetChanged, change what is shown.
     */
    private val data by lazy { mutableListOf<DiamondSettleBuyBean>() }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orderAdapter
            orderAdapter.setNewData(data)
        }
        // 防重复点击间隔
        binding.llDate.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.llDate.setOnClickListener {
            if (it.clickEnable())
                dateDialog.show(childFragmentManager, "date")
        }
    }

    override fun initData() {
        // autoRefresh triggers onRefresh, so the first page loads through the same path as a
        // manual pull.
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getDiamondSettleBuy(date.orEmpty(), page, pageSize,type)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request is sent; onError lowers it again if the load
        // fails.
        page++
        mViewModel.getDiamondSettleBuy(date.orEmpty(), page, pageSize,type)
    }

    override fun startObserve() {
        mViewModel.dataLiveData.observe(this, object : BaseObserver<Page<DiamondSettleBuyBean>> {
            override fun onSuccess(bean: Page<DiamondSettleBuyBean>?, msg: String?) {
                bean ?: return
                // On the first page, old rows are dropped before the new ones are appended.
                if (page == 1) {
                    data.clear()
                    // More data exists only while page is below pages; a missing pages counts as
                    // 0. For example, pages = 1 marks no more data right after page 1.
                    if (page < (bean.pages ?: 0)) {
                        binding.refreshView.finishRefresh()
                    } else {
                        binding.refreshView.finishRefreshWithNoMoreData()
                    }
                } else {
                    if (page < (bean.pages ?: 0)) {
                        binding.refreshView.finishLoadMore()
                    } else {
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                    }
                }
                bean.list?.let {
                    data.addAll(it)
                }
                // The empty view is set only when nothing has loaded at all, whether from the
                // first page or later ones.
                if (data.isEmpty()) {
                    orderAdapter.setEmptyView(R.layout.empty_reward, binding.refreshView)
                }
                orderAdapter.notifyDataSetChanged()
            }

            override fun onError(bean: Page<DiamondSettleBuyBean>?, msg: String?) {
                // Both finish calls run because the error handler cannot tell whether a refresh or
                // a load-more failed.
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 1) page--
                showToast(msg)
            }

            override fun onLoading() {

            }

        })
    }

    override fun providerVMClass(): Class<DiamondSettleBuyViewModel>? {
        return DiamondSettleBuyViewModel::class.java
    }

    private val dateDialog by lazy {
        DateDialog().setDatePickListener {
            // Picking the date that is already selected does nothing.
            if (it != date) {
                binding.ivDate.setImageResource(R.drawable.ic_date_s)
                binding.ivDateArrow.setImageResource(R.drawable.ic_date_arrow_s)
                binding.tvDate.setTextColor(Color.parseColor("#FF6633"))

                binding.tvDate.text = it
                date = it

                // Stale rows for the old date are cleared at once rather than staying visible
                // while the refresh loads.
                data.clear()
                orderAdapter.notifyDataSetChanged()

                binding.refreshView.autoRefresh()
            }
        }
    }

    internal class DiamondSettleBuyAdapter :
        BaseQuickAdapter<DiamondSettleBuyBean, BaseViewHolder>(R.layout.item_diamond_settle_buy) {
        override fun convert(helper: BaseViewHolder, item: DiamondSettleBuyBean?) {
            item ?: return
            val orderMoney = item.orderMoney
            // A null or zero amount shows "0.00". Other amounts are cut to two decimals without
            // rounding, so 12.349 becomes "12.34".
            val money = if (orderMoney != null && orderMoney.compareTo(BigDecimal.ZERO) != 0) {
                orderMoney.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
            } else {
                "0.00"
            }
            val diamond = item.diamond
            val diamondText = if (diamond != null && diamond.compareTo(BigDecimal.ZERO) != 0) {
                // Diamonds are cut to eight decimals and their trailing zeros are stripped, so
                // 1.50000000 shows as "1.5". toPlainString keeps the value out of exponent
                // notation.
                diamond.setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
            } else {
                "0.00"
            }
            helper.setText(R.id.tv1, item.orderNum)
                .setText(R.id.tv2, "¥" + money)
                .setText(R.id.tv3, diamondText)
                .setText(R.id.tv4, DateUtils.str2Str(item.dealTime, "yyyy-MM-dd\nHH:mm:ss"))
        }
    }
}
