/*
 * Shows the paged bill details for one month, which arrives as the "month" intent extra and goes
 * with every request. Pull-to-refresh sets page to 1 and load-more increments it, and both ask the
 * view model for that page. A single LiveData observer handles both responses: it replaces the
 * rows on page 1 and appends them otherwise. On failure it steps page back.
 */
package com.pelroto.mall.view.profit.diamond

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.mall.R
import com.pelroto.mall.bean.DiamondBillDetails
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.ActivityDiamondSettleOrderDetailsBinding
import com.pelroto.mall.viewmodel.DiamondSettleOrderDetailsViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DiamondSettleOrderDetailsActivity : BaseVMActivity<DiamondSettleOrderDetailsViewModel>(), OnRefreshListener,
    OnLoadMoreListener {

    // Inflating the binding also sets it as the content view
    private val binding: ActivityDiamondSettleOrderDetailsBinding by lazy {
        ActivityDiamondSettleOrderDetailsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Set in initView from the intent. onRefresh and onLoadMore both send it, so reading it before
     * initView has run would throw.
     */
    private lateinit var month: String

    private val orderAdapter: DiamondSettleOrderDetailsAdapter by lazy {
        DiamondSettleOrderDetailsAdapter()
    }

    private val billList: MutableList<DiamondBillDetails> by lazy { mutableListOf() }

    private var page = 1

    private var pageSize = 20

    override fun initData() {
        binding.refreshView.autoRefresh()
    }

    override fun initView() {
        // A missing extra becomes "", and the next line treats that as blank.
        month = intent.getStringExtra("month") ?: ""
        // finish() only schedules the activity to close, so the rest of initView still runs with
        // the blank month.
        if (month.isBlank()) finish()

        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)

        binding.recycler.run {
            layoutManager = LinearLayoutManager(this@DiamondSettleOrderDetailsActivity)
            adapter = orderAdapter
            // The adapter shows billList, which is only changed in place from here on and is
            // followed by notifyDataSetChanged.
            orderAdapter.setNewData(billList)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.page = 1
        // Always asks for the first page of the same month; the observer clears the old rows when
        // the response arrives.
        this.mViewModel.getDiamondBillDetails(month, page, pageSize)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; onError takes it back if the request fails.
        this.page++
        this.mViewModel.getDiamondBillDetails(month, page, pageSize)
    }

    override fun startObserve() {
        this.mViewModel.cashBillLiveData.observe(this,
                object : BaseObserver<Page<DiamondBillDetails>> {
                    override fun onSuccess(t: Page<DiamondBillDetails>?, msg: String?) {
                        if (page == 1) {
                            // Ends the refresh with no more data when page >= pages, with a null
                            // pages read as 0. For example, pages = 1 stops load-more right after
                            // the first page. A null response ends the refresh normally.
                            if (t?.run { this@DiamondSettleOrderDetailsActivity.page >= (pages ?: 0) } == true) {
                                this@DiamondSettleOrderDetailsActivity.binding.refreshView.finishRefreshWithNoMoreData()
                            } else this@DiamondSettleOrderDetailsActivity.binding.refreshView.finishRefresh()

                            // 清除所有订单数据
                            billList.clear()
                        } else {
                            if (t?.run { this@DiamondSettleOrderDetailsActivity.page >= (pages ?: 0) } == true) {
                                this@DiamondSettleOrderDetailsActivity.binding.refreshView.finishLoadMoreWithNoMoreData()
                            } else this@DiamondSettleOrderDetailsActivity.binding.refreshView.finishLoadMore()

                        }

                        // 更新订单数据
                        t?.list?.let {
                            // Appends after the clear on page 1, so a refresh replaces the rows
                            // and a later page adds to them.
                            billList.addAll(it)
                        }

                        // The empty-order placeholder is set only when the list is still empty
                        // after the update.
                        if (billList.isEmpty()) {
                            this@DiamondSettleOrderDetailsActivity.orderAdapter.setEmptyView(R.layout.empty_order,
                                this@DiamondSettleOrderDetailsActivity.binding.recycler)
                        }

                        this@DiamondSettleOrderDetailsActivity.orderAdapter.notifyDataSetChanged()
                    }

                    override fun onError(t: Page<DiamondBillDetails>?, msg: String?) {
                        this@DiamondSettleOrderDetailsActivity.binding.refreshView.finishRefresh()
                        this@DiamondSettleOrderDetailsActivity.binding.refreshView.finishLoadMore()
                        // Only a failed load-more is rolled back, so retrying loads the same page;
                        // page 1 is never reduced to 0.
                        if (page > 1) page--
                        this@DiamondSettleOrderDetailsActivity.showToast(msg)
                    }

                    override fun onLoading() {
                    }
                })
    }

    override fun providerVMClass(): Class<DiamondSettleOrderDetailsViewModel> {
        return DiamondSettleOrderDetailsViewModel::class.java
    }
}
