/*
 * Shows a paged list of cash bills in a pull-to-refresh list and opens a details screen for the
 * month of a tapped bill. Refresh and load-more set the shared page counter and request that page
 * from the view model. The observer appends the returned bills to billList, which the adapter
 * shows, and closes the refresh or load-more state. A null result still closes the running state,
 * so the list never stays stuck loading.
 */
package com.pelroto.mall.view.profit.cash

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.inflate
import com.pelroto.mall.R
import com.pelroto.mall.bean.CashBillBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.ActivityCashSettleOrderBinding
import com.pelroto.mall.viewmodel.CashSettleOrderViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CashSettleOrderActivity : BaseVMActivity<CashSettleOrderViewModel>(), OnRefreshListener,
    OnLoadMoreListener {
    private val binding: ActivityCashSettleOrderBinding by inflate()
    private val orderAdapter: CashSettleOrderAdapter by lazy {
        CashSettleOrderAdapter()
    }

    /**
     * Handed to the adapter in initView and changed only in place, so notifyDataSetChanged picks
     * up what the observer adds or clears.
     */
    private val billList: MutableList<CashBillBean> by lazy { mutableListOf() }
    private var page = 1
    private var pageSize = 20

    override fun initData() {
        binding.refreshView.autoRefresh()
    }

    override fun initView() {
        binding.refreshView.apply {
            setOnRefreshListener(this@CashSettleOrderActivity)
            setOnLoadMoreListener(this@CashSettleOrderActivity)
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@CashSettleOrderActivity)
            adapter = orderAdapter
            orderAdapter.setNewData(billList)
        }
        // Tapping a bill passes its month under the "month" extra; if the adapter returns no item
        // for the position, nothing opens.
        orderAdapter.setOnItemClickListener { _, _, position ->
            val item = orderAdapter.getItem(position)
            item?.let {
                startActivity(
                    Intent(
                        this@CashSettleOrderActivity,
                        CashSettleOrderDetailsActivity::class.java
                    ).putExtra("month", it.month)
                )
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getCashBillList(page, pageSize)
    }

    /**
     * Advanced before the request and stepped back in onError, so a failed load-more asks for the
     * same page again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        mViewModel.getCashBillList(page, pageSize)
    }

    override fun startObserve() {
        mViewModel.cashBillLiveData.observe(
            this,
            object : BaseObserver<Page<CashBillBean>> {
                override fun onSuccess(t: Page<CashBillBean>?, msg: String?) {
                    // On page 1 the list is cleared even when t is null, which leaves it empty and
                    // shows the empty view. A null t closes the state with a plain finish, so
                    // loading more stays possible. Otherwise paging stops once page reaches pages,
                    // with a null pages counting as 0: with pages = 2, page 1 keeps load-more open
                    // and page 2 ends it.
                    if (page == 1) {
                        t?.run {
                            when {
                                page < (pages ?: 0) -> binding.refreshView.finishRefresh()
                                else -> binding.refreshView.finishRefreshWithNoMoreData()
                            }
                        } ?: binding.refreshView.finishRefresh()
                        billList.clear()
                    } else {
                        t?.run {
                            when {
                                page < (pages ?: 0) -> binding.refreshView.finishLoadMore()
                                else -> binding.refreshView.finishLoadMoreWithNoMoreData()
                            }
                        } ?: binding.refreshView.finishLoadMore()
                    }
                    t?.list?.let { billList.addAll(it) }
                    if (billList.isEmpty()) {
                        // The empty view is anchored to the recycler and is set only when no bills
                        // have loaded at all.
                        orderAdapter.setEmptyView(R.layout.empty_bill, binding.recycler)
                    }
                    orderAdapter.notifyDataSetChanged()
                }

                override fun onError(t: Page<CashBillBean>?, msg: String?) {
                    binding.refreshView.finishRefresh()
                    binding.refreshView.finishLoadMore()
                    // A failed refresh leaves page at 1 and the old bills in place, since the list
                    // is only cleared on success.
                    if (page > 1) page--
                    showToast(msg)
                }

                override fun onLoading() {
                }

            })
    }

    override fun providerVMClass(): Class<CashSettleOrderViewModel>? =
        CashSettleOrderViewModel::class.java
}
