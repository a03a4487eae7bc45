/*
 * Shows a paged list of settlement cash records in a pull-to-refresh list, filtered by an optional
 * date picked in a dialog and by a type number read from the fragment arguments. Refresh and
 * load-more callbacks set the page counter and ask the view model for that page. The observer in
 * startObserve then merges the result into the shared data list that the adapter shows, and closes
 * the refresh or load-more state. The page counter is shared between the request side and the
 * observer, so it must still hold the requested page when the result arrives.
 */
package com.pelroto.mall.view.profit.cash

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.bean.Page
import com.pelroto.mall.bean.SettleCashBean
import com.pelroto.mall.databinding.FragmentCashSettleDetailsBinding
import com.pelroto.mall.view.dialog.DateDialog
import com.pelroto.mall.viewmodel.CashSettleViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CashSettleDetailsFragment : BaseVMFragment<CashSettleViewModel>(R.layout.fragment_cash_settle_details),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Read from ARG_PARAM1 in onCreate and stays 0 when no arguments are set; 1 relabels the tab
     * in initView, and the value is sent with every list request.
     */
    private var type = 0
    private val pageSize = 20
    private var page = 1
    private val binding: FragmentCashSettleDetailsBinding by FragmentBindingDelegate(FragmentCashSettleDetailsBinding::class.java)
    private val orderAdapter: CashSettleDetailsAdapter by lazy {
        CashSettleDetailsAdapter()
    }
    /**
     * Backing list handed to the adapter in initView; the observer and the date listener change it
     * in place and then notify the adapter, so it must not be replaced by a new list.
     */
    private val data: MutableList<SettleCashBean> by lazy { mutableListOf() }
    private var date: String? = null
    /**
     * A pick equal to the current date is ignored; a new date highlights the date controls,
     * empties the list and starts a refresh, which requests page 1 with that date.
     */
    private val dateDialog: DateDialog by lazy {
        DateDialog().setDatePickListener {
            if (it != date) {
                binding.ivDate.setImageResource(R.drawable.ic_date_s)
                binding.ivDateArrow.setImageResource(R.drawable.ic_date_arrow_s)
                binding.tvDate.setTextColor(Color.parseColor("#FF6633"))
                binding.tvDate.text = it
                date = it
                data.clear()
                orderAdapter.notifyDataSetChanged()
                binding.refreshView.autoRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            CashSettleDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, type)
                }
            }
    }

    override fun initView() {
        if (type == 1) {
            binding.tvTab.text = "管理收益"
        }
        binding.refreshView.apply {
            setOnRefreshListener(this@CashSettleDetailsFragment)
            setOnLoadMoreListener(this@CashSettleDetailsFragment)
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orderAdapter
            orderAdapter.setNewData(data)
        }
        binding.llDate.clickWithTrigger {
            dateDialog.show(childFragmentManager, "date")
        }
    }

    override fun initData() {
        // Going through the refresh layout instead of calling the view model directly shows the
        // refresh animation and routes the first load through onRefresh.
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Until a date is picked, date is null and an empty string is sent as the filter.
        mViewModel.getSettleCashList(date.orEmpty(), type, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; onError steps it back so a failed load-more asks for the
        // same page again.
        page++
        mViewModel.getSettleCashList(date.orEmpty(), type, page, pageSize)
    }

    override fun startObserve() {
        mViewModel.settleCashLiveData.observe(this, object : BaseObserver<Page<SettleCashBean>> {
            override fun onSuccess(t: Page<SettleCashBean>?, msg: String?) {
                t?.run {
                    // Page 1 replaces the list and later pages append to it. Paging ends once page
                    // is no longer below pages, and a null pages counts as 0: with pages = 3, page
                    // 2 keeps load-more open while page 3 marks no more data.
                    if (page == 1) {
                        data.clear()
                        if (page < (pages ?: 0)) {
                            binding.refreshView.finishRefresh()
                        } else {
                            binding.refreshView.finishRefreshWithNoMoreData()
                        }
                    } else {
                        if (page < (pages ?: 0)) {
                            binding.refreshView.finishLoadMore()
                        } else {
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        }
                    }
                    list?.let { data.addAll(it) }
                    // The empty view is attached only when nothing has loaded, for example when
                    // page 1 returns an empty or null list.
                    if (data.isEmpty()) {
                        orderAdapter.setEmptyView(R.layout.empty_profit, binding.refreshView)
                    }
                    orderAdapter.notifyDataSetChanged()
                }
            }

            override fun onError(t: Page<SettleCashBean>?, msg: String?) {
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // Page 1 is never stepped back, so after a failed refresh the next request is
                // still page 1; the list keeps its old rows because nothing is cleared before a
                // success.
                if (page > 1) page--
                showToast(msg)
            }

            override fun onLoading() {
            }

        })
    }

    override fun providerVMClass(): Class<CashSettleViewModel> =
        CashSettleViewModel::class.java
}
