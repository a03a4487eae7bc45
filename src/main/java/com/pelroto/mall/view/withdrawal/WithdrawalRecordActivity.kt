/*
 * Lists the user's withdrawal records one page at a time, with pull-to-refresh and load-more, and
 * opens a result screen for a tapped record. Refresh sets page back to 1 and load-more raises it
 * before the view model is asked. The observer reads the same page field to decide whether to
 * clear the list and which refresh-layout call ends the gesture. recordList is the list handed to
 * the adapter, so new results are added to it in place and the adapter is told to redraw.
 */
package com.pelroto.mall.view.withdrawal

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.mall.R
import com.pelroto.mall.bean.Page
import com.pelroto.mall.bean.WithdrawalRecord
import com.pelroto.mall.databinding.ActivityWithdrawalRecordBinding
import com.pelroto.mall.viewmodel.WithdrawalRecordViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class WithdrawalRecordActivity : BaseVMActivity<WithdrawalRecordViewModel>(), OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Reading binding for the first time also sets it as the content view.
     */
    private val binding by lazy { ActivityWithdrawalRecordBinding.inflate(layoutInflater).apply {
        setContentView(root)
    } }

    private val recordAdapter by lazy { WithdrawalRecordAdapter() }
    /**
     * The adapter is given this same list through setNewData, so changes made here show only after
     * notifyDataSetChanged.
     */
    private val recordList by lazy { mutableListOf<WithdrawalRecord>() }

    /**
     * Page numbers start at 1; onSuccess and onError read this value to tell a first page from a
     * later one.
     */
    private var page = 1
    private var pageSize = 20

    override fun initView() {
        binding.recycler.run {
            layoutManager = LinearLayoutManager(this@WithdrawalRecordActivity)
            adapter = recordAdapter
        }

        recordAdapter.setNewData(recordList)
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // Starts the refresh, which runs onRefresh to load the first page.
        binding.refreshView.autoRefresh()
    }

    override fun initListener() {
        recordAdapter.setOnItemClickListener { _, _, position ->
            recordAdapter.getItem(position)?.let {
                // Maps the record status to the result screen's state: 1 opens the review view, 4
                // or 5 the failed view, and 2 or 3 the success view. A tap on any other status
                // does nothing. These states must match STATE_REVIEW, STATE_FAILED and
                // STATE_SUCCESS in WithdrawalResultActivity.
                when (it.status) {
                    // 提现审核中
                    1 -> {
                        val intent =
                            Intent(this, WithdrawalResultActivity::class.java).apply {
                                putExtra("state", 1)
                                putExtra("id", it.id)
                            }
                        startActivity(intent)
                    }

                    // 提现失败
                    4, 5 -> {
                        val intent =
                            Intent(this, WithdrawalResultActivity::class.java).apply {
                                putExtra("state", 2)
                                putExtra("id", it.id)
                            }
                        startActivity(intent)
                    }

                    // 提现成功
                    2, 3 -> {
                        val intent =
                            Intent(this, WithdrawalResultActivity::class.java).apply {
                                putExtra("state", 3)
                                putExtra("id", it.id)
                            }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getWithdrawalRecord(page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number goes up before the request, and onError steps it back so a failed
        // load-more asks for the same page again.
        page++
        mViewModel.getWithdrawalRecord(page, pageSize)
    }

    override fun providerVMClass(): Class<WithdrawalRecordViewModel>? {
        return WithdrawalRecordViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.recordLiveData.observe(this, object : BaseObserver<Page<WithdrawalRecord>> {
            override fun onLoading() {}
            override fun onSuccess(t: Page<WithdrawalRecord>?, msg: String?) {
                // For page 1 this ends the refresh and drops the old rows; for later pages it ends
                // the load-more. Reaching the server's page count, such as page 3 of 3, marks that
                // there is no more data. A null pages value counts as 0, so that page is treated
                // as the last.
                if (page == 1) {
                    t?.let {
                        val pages = it.pages ?: 0
                        if (page >= pages) {
                            binding.refreshView.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshView.finishRefresh()
                        }
                    } ?: binding.refreshView.finishRefresh()

                    // The list is cleared only after a successful first-page response, so a failed
                    // refresh keeps the old rows on screen.
                    recordList.clear()
                } else {
                    t?.let {
                        val pages = it.pages ?: 0
                        if (page >= pages) {
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshView.finishLoadMore()
                        }
                    } ?: binding.refreshView.finishLoadMore()

                }

                t?.list?.let {
                    recordList.addAll(it)
                }

                // The empty-state layout is set inside the refresh view only when nothing has been
                // loaded.
                if (recordList.isEmpty()) {
                    recordAdapter.setEmptyView(R.layout.empty_withdrawal, binding.refreshView)
                }

                recordAdapter.notifyDataSetChanged()
            }

            override fun onError(t: Page<WithdrawalRecord>?, msg: String?) {
                // Both are called so that whichever gesture was running gets stopped.
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // Page 1 is never stepped back, so page stays at 1 or above.
                if (page > 1) {
                    page--
                }
            }
        })
    }
}
