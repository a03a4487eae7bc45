/*
 * Shows one month's bill details, taken from the "month" intent extra, as a paged list with
 * pull-to-refresh. Refresh and load-more each set the page counter and ask the view model for that
 * page. The observed result replaces billList when it is page 1 and extends it otherwise, and the
 * adapter displays that same list. On an error, a load-more page is rolled back so that the next
 * load-more asks for the same page again.
 */
package com.pelroto.mall.view.profit.cash

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.mall.R
import com.pelroto.mall.bean.CashBillDetails
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.ActivityCashSettleOrderDetailsBinding
import com.pelroto.mall.viewmodel.CashSettleOrderDetailsViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 提现结算账户 - 账单详情
 */
class CashSettleOrderDetailsActivity : BaseVMActivity<CashSettleOrderDetailsViewModel>(), OnRefreshListener, OnLoadMoreListener {

    // Inflates the binding and sets it as the content view on first access
    private val binding by lazy {
        ActivityCashSettleOrderDetailsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val orderAdapter by lazy { CashSettleOrderDetailsAdapter() }

    /**
     * This same list instance is given to the adapter in initView, and the success handler changes
     * it and then notifies the adapter.
     */
    private val billList by lazy {
        mutableListOf<CashBillDetails>()
    }

    private lateinit var month: String

    /**
     * Holds the page of the last request: 1 means a refresh, and any higher number means a
     * load-more.
     */
    private var page = 1
    private var pageSize = 20

    override fun initData() {
        // Starts the refresh animation, which fires onRefresh and requests page 1.
        binding.refreshView.autoRefresh()
    }

    override fun initView() {
        month = intent.getStringExtra("month") ?: ""
        // A blank month closes the screen, but finish() does not return, so the rest of the setup
        // still runs.
        if (month.isBlank()) {
            finish()
        }
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.run {
            layoutManager = LinearLayoutManager(this@CashSettleOrderDetailsActivity)
            adapter = orderAdapter
        }
        orderAdapter.setNewData(billList)
    }

    override fun startObserve() {
       mViewModel.cashBillLiveData.observe(this, object : BaseObserver<Page<CashBillDetails>> {
           override fun onSuccess(t: Page<CashBillDetails>?, msg: String?) {
               if (page == 1) {
                   // A null pages count is read as 0, so a non-null result with no pages value
                   // ends paging.
                   if (t != null && page >= (t.pages ?: 0)) {
                       binding.refreshView.finishRefreshWithNoMoreData()
                   } else {
                       binding.refreshView.finishRefresh()
                   }
                   // The list is cleared only after a page-1 success, so a failed refresh keeps
                   // the old rows.
                   billList.clear()
               } else {
                   if (t != null && page >= (t.pages ?: 0)) {
                       binding.refreshView.finishLoadMoreWithNoMoreData()
                   } else {
                       binding.refreshView.finishLoadMore()
                   }
               }
               t?.list?.let { billList.addAll(it) }
               if (billList.isEmpty()) {
                   orderAdapter.setEmptyView(R.layout.empty_order, binding.recycler)
               }
               orderAdapter.notifyDataSetChanged()
           }

           override fun onLoading() {
           }

           override fun onError(t: Page<CashBillDetails>?, msg: String?) {
               binding.refreshView.finishRefresh()
               binding.refreshView.finishLoadMore()
               if (page > 1) {
                   // Undoes the increment made in onLoadMore, so the next load-more requests the
                   // same page again.
                   page -= 1
               }
               showToast(msg)
           }
       })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getCashBillDetails(month, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        mViewModel.getCashBillDetails(month, page, pageSize)
    }

    override fun providerVMClass(): Class<CashSettleOrderDetailsViewModel> {
        return CashSettleOrderDetailsViewModel::class.java
    }
}
