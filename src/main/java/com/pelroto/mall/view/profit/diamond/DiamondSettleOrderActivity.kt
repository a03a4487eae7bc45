/*
 * Shows a paged list of monthly diamond bills with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped month. A refresh sets page to 1 and a load-more increments it, and
 * both ask the view model for that page. One LiveData observer reads the current page to decide
 * whether the response replaces or extends billList, which the adapter displays. On failure the
 * page counter is stepped back so the next load-more asks for the same page again.
 */
package com.pelroto.mall.view.profit.diamond

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.mall.R
import com.pelroto.mall.bean.DiamondBillBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.ActivityDiamondSettleOrderBinding
import com.pelroto.mall.viewmodel.DiamondSettleOrderViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DiamondSettleOrderActivity : BaseVMActivity<DiamondSettleOrderViewModel>(), OnRefreshListener,
    OnLoadMoreListener {

    // Inflating the binding also sets it as the content view
    private val binding: ActivityDiamondSettleOrderBinding by lazy {
        ActivityDiamondSettleOrderBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val orderAdapter: DiamondSettleOrderAdapter by lazy {
        DiamondSettleOrderAdapter()
    }

    /**
     * Handed to the adapter once in initView and afterwards only changed in place, never
     * reassigned, with notifyDataSetChanged called after each change.
     */
    private val billList: MutableList<DiamondBillBean> by lazy { mutableListOf() }

    /**
     * Page number, counted from 1, sent with each request; the observer also reads it to tell a
     * refresh response (1) from a load-more response.
     */
    private var page = 1

    private var pageSize = 20

    override fun initData() {
        // Starts the refresh animation, which calls onRefresh and loads the first page.
        binding.refreshView.autoRefresh()
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)

        binding.recycler.run {
            layoutManager = LinearLayoutManager(this@DiamondSettleOrderActivity)
            adapter = orderAdapter
            orderAdapter.setNewData(billList)

            // The month of the tapped row goes to the details screen as the "month" extra; that
            // screen closes itself when the extra is blank.
            orderAdapter.setOnItemClickListener { adapter, view, position ->
                var item = orderAdapter.getItem(position)
                // When getItem returns null for the position, no screen is opened.
                item?.let {
                    startActivity(
                        Intent(
                            this@DiamondSettleOrderActivity,
                            DiamondSettleOrderDetailsActivity::class.java
                        ).putExtra("month", item.month)
                    )
                }

            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Back to the first page; the observer clears the old rows when this response arrives.
        this.page = 1
        this.mViewModel.getCashBillList(page, pageSize)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; onError undoes it if the request fails.
        this.page++
        this.mViewModel.getCashBillList(page, pageSize)
    }

    override fun startObserve() {
        this.mViewModel.diamondBillLiveData.observe(this,
                object : BaseObserver<Page<DiamondBillBean>> {
                    override fun onSuccess(t: Page<DiamondBillBean>?, msg: String?) {
                        // The last page is reached when page >= pages, with a null pages read as
                        // 0. For example, with pages = 3, page 1 ends the refresh normally and
                        // page 3 ends load-more with no more data. When t is null the check is
                        // false, so the plain finish is used.
                        if (page == 1) {
                            if (t?.run { this@DiamondSettleOrderActivity.page >= (pages ?: 0) } == true) {
                                this@DiamondSettleOrderActivity.binding.refreshView.finishRefreshWithNoMoreData()
                            } else this@DiamondSettleOrderActivity.binding.refreshView.finishRefresh()

                            // 清除所有订单数据
                            billList.clear()
                        } else {
                            if (t?.run { this@DiamondSettleOrderActivity.page >= (pages ?: 0) } == true) {
                                this@DiamondSettleOrderActivity.binding.refreshView.finishLoadMoreWithNoMoreData()
                            } else this@DiamondSettleOrderActivity.binding.refreshView.finishLoadMore()

                        }

                        // 更新订单数据
                        t?.list?.let {
                            // On a refresh this follows the clear, so it replaces the rows; on a
                            // load-more it appends to them.
                            billList.addAll(it)
                        }

                        // The empty placeholder is set only when no rows are left after the
                        // update.
                        if (billList.isEmpty()) {
                            this@DiamondSettleOrderActivity.orderAdapter.setEmptyView(R.layout.empty_bill,
                                this@DiamondSettleOrderActivity.binding.recycler)
                        }

                        this@DiamondSettleOrderActivity.orderAdapter.notifyDataSetChanged()
                    }

                    override fun onError(t: Page<DiamondBillBean>?, msg: String?) {
                        this@DiamondSettleOrderActivity.binding.refreshView.finishRefresh()
                        this@DiamondSettleOrderActivity.binding.refreshView.finishLoadMore()
                        // Steps back only from a load-more, so the next load-more asks for the
                        // failed page again; a failed refresh leaves page at 1.
                        if (page > 1) page--
                        this@DiamondSettleOrderActivity.showToast(msg)
                    }

                    override fun onLoading() {
                    }
                })
    }

    override fun providerVMClass(): Class<DiamondSettleOrderViewModel> {
        return DiamondSettleOrderViewModel::class.java
    }
}
