/*
 * Shows a pull-to-refresh, paged list of comment orders for one type string, passed in through the
 * fragment arguments. A refresh or load-more sets the page counter and asks the view model for
 * that page. The observer then reads the same counter to decide whether to replace or extend the
 * shared list, closes the right indicator and notifies the adapter. Tapping an item's child view
 * opens the comment screen for a result, and a successful result clears the list and refreshes
 * again.
 */
package com.pelroto.mall.view.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.CommentOrderBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.FragmentMineCommentBinding
import com.pelroto.mall.viewmodel.CommentOrderViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

private const val ARG_PARAM1 = "param1"

class MineCommentFragment : BaseVMFragment<CommentOrderViewModel>(R.layout.fragment_mine_comment), OnRefreshListener, OnLoadMoreListener {
    /**
     * Defaults to "yes" when no argument is set; it is sent unchanged with every list request.
     */
    private var type = "yes"
    private val binding by FragmentBindingDelegate(FragmentMineCommentBinding::class.java)
    private val listAdapter by lazy {
        MineCommentAdapter()
    }

    /**
     * Handed to the adapter once in initView; later steps change this list in place and then
     * notify the adapter rather than passing new data.
     */
    private val orderList by lazy {
        arrayListOf<CommentOrderBean>()
    }

    /**
     * Shared between the request methods and the observer, so it must be set before each request
     * is sent; the observer uses it to tell a refresh apart from a load-more.
     */
    private var page = 1
    private var pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString(ARG_PARAM1, "yes")
        }
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = listAdapter
        // "yes" maps to adapter type 0 and any other string to 1; only type 0 lets an item tap
        // open the details screen.
        listAdapter.type = if (type == "yes") 0 else 1
        listAdapter.setNewData(orderList)

        // Opened for a result so onActivityResult can reload the list once the comment screen
        // reports RESULT_OK.
        listAdapter.setOnItemChildClickListener { _, _, i ->
            val item = listAdapter.getItem(i)
            if (null != item) {
                val intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("goodsId", item.goodsId)
                intent.putExtra("orderNum", item.orderNum)
                startActivityForResult(intent, REQUEST_COMMENT)
            }
        }

        listAdapter.setOnItemClickListener { _, _, i ->
            if (listAdapter.type == 0) {
                val item = listAdapter.getItem(i)
                if (null != item) {
                    val intent = Intent(requireActivity(), CommentDetailsActivity::class.java)
                    intent.putExtra("orderNum", item.orderNum)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initData() {
        binding.refreshView.autoRefresh()//第一次进入触发自动刷新
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Resetting to 1 makes the observer clear the list before adding the new rows.
        mViewModel.getCommentOrderList(page, pageSize, type)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        mViewModel.getCommentOrderList(page, pageSize, type)
    }

    override fun startObserve() {
        mViewModel.commentOrderLiveData.observe(this, object : BaseObserver<Page<CommentOrderBean>> {
            override fun onSuccess(t: Page<CommentOrderBean>?, msg: String?) {
                // Example: with pages = 3, page 1 gives 3 <= 1, false, so more can load; on page
                // 3, 3 <= 3 stops load-more. A null pages count is taken as 1, and a null result
                // never sets the no-more state.
                if (page == 1) {
                    if (t != null && (t.pages ?: 1) <= page) {
                        binding.refreshView.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshView.finishRefresh()
                    }
                    // Cleared only after the refresh succeeds, so a failed refresh keeps the old
                    // rows on screen.
                    orderList.clear()
                } else {
                    if (t != null && (t.pages ?: 1) <= page) {
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshView.finishLoadMore()
                    }
                }
                t?.list?.let { orderList.addAll(it) }

                // The empty layout is set only when no rows have arrived on any page loaded so
                // far.
                if (orderList.isEmpty()) {
                    (binding.recycler.adapter as BaseQuickAdapter<*, *>).setEmptyView(R.layout.empty_order, binding.recycler)
                }

                binding.recycler.adapter?.notifyDataSetChanged()
            }

            override fun onError(t: Page<CommentOrderBean>?, msg: String?) {
                // Both indicators are closed, as either a refresh or a load-more may have failed.
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // A failed load-more returns the counter to the last page that was loaded.
                if (page > 1) {
                    page -= 1
                }
                showToast(msg)
            }

            override fun onLoading() {

            }

        })
    }

    private fun reload() {
        // Clearing first removes stale rows at once, before autoRefresh starts onRefresh, which
        // requests page 1 again.
        orderList.clear()
        listAdapter.notifyDataSetChanged()
        binding.refreshView.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) {
            reload()
        }
    }

    override fun providerVMClass(): Class<CommentOrderViewModel>? {
        return CommentOrderViewModel::class.java
    }

    /**
     * Matched in onActivityResult to tell results from the comment screen apart from other
     * requests.
     */
    private val REQUEST_COMMENT = 0x1111

    companion object {
        /**
         * Stores the type under ARG_PARAM1, where onCreate reads it back.
         */
        @JvmStatic
        fun newInstance(type: String) =
            MineCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, type)
                }
            }
    }
}
