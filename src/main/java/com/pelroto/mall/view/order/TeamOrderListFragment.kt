/*
 * Shows one paged list of team orders for a time sort and a state sort passed in as fragment
 * arguments. A pull refresh resets page to 1 and a load-more increments it, and both ask
 * TeamOrderViewModel for that page. The observer on orderListLiveData ends the refresh or
 * load-more state, then replaces or appends rows in orderList and redraws. The page field is
 * shared between the request callbacks and the observer, which reads it to tell a first page from
 * a later one.
 */
package com.pelroto.mall.view.order

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.Page
import com.pelroto.mall.bean.TeamOrderBean
import com.pelroto.mall.databinding.FragmentTeamOrderListBinding
import com.pelroto.mall.view.order.TeamOrderActivity.OrderSort
import com.pelroto.mall.view.order.TeamOrderTabFragment.OrderStateSort
import com.pelroto.mall.viewmodel.TeamOrderViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TeamOrderListFragment : BaseVMFragment<TeamOrderViewModel>(R.layout.fragment_team_order_list),
    OnRefreshListener, OnLoadMoreListener {
    private val binding by FragmentBindingDelegate(FragmentTeamOrderListBinding::class.java)
    /**
     * These are the defaults kept when the fragment has no arguments; onCreate replaces them.
     */
    private var sort = OrderSort.TODAY
    private var statusSort = OrderStateSort.ALL
    private val listAdapter by lazy { TeamOrderListAdapter() }
    private val orderList by lazy { arrayListOf<TeamOrderBean>() }
    /**
     * Page numbers start at 1. The field is set before each request and read back in onSuccess and
     * onError.
     */
    private var page = 1
    private var pageSize = 20


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The keys must match those written by newInstance, and getInt returns 0 for a missing
            // key.
            sort = OrderSort.find(it.getInt(ARG_PARAM1))
            statusSort = OrderStateSort.find(it.getInt(ARG_PARAM2))
        }
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = listAdapter
        // orderList is handed to the adapter once. onSuccess then edits that list and only calls
        // notifyDataSetChanged.
        listAdapter.setNewData(orderList)
    }

    override fun initData() {
        // This runs onRefresh through the refresh layout, so initView must already have attached
        // the listener.
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getTeamOrderList(page, pageSize, statusSort.value, sort.type)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request, and onError undoes the step so the next
        // load-more asks for the same page again.
        page++
        mViewModel.getTeamOrderList(page, pageSize, statusSort.value, sort.type)
    }


    override fun startObserve() {
        mViewModel.orderListLiveData.observe(this, object :
            BaseObserver<Page<TeamOrderBean>> {
            override fun onChanged(response: BaseResponse<Page<TeamOrderBean>?>?) {
                super.onChanged(response)
            }

            override fun onSuccess(t: Page<TeamOrderBean>?, msg: String?) {
                // page still holds the value that was sent, so 1 means a refresh whose data
                // replaces the old rows.
                if (page == 1) {
                    t?.let {
                        // A missing pages count is treated as 0, so page 1 then reports no more
                        // data. With pages 3, pages 2 and 3 can still load, and page 3 ends with
                        // no more data.
                        if (page >= (it.pages ?: 0)) {
                            binding.refreshView.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshView.finishRefresh()
                        }
                    } ?: binding.refreshView.finishRefresh()
                    orderList.clear()
                } else {
                    t?.let {
                        if (page >= (it.pages ?: 0)) {
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshView.finishLoadMore()
                        }
                    } ?: binding.refreshView.finishLoadMore()
                }
                t?.list?.let { orderList.addAll(it) }
                // The empty view is set only when no rows remain after this response.
                if (orderList.isEmpty()) {
                    (binding.recycler.adapter as BaseQuickAdapter<*, *>)
                        .setEmptyView(R.layout.empty_order, (binding.recycler as ViewGroup))
                }
                binding.recycler.adapter?.notifyDataSetChanged()
            }

            override fun onError(t: Page<TeamOrderBean>?, msg: String?) {
                // Both finish calls run because the observer does not know whether a refresh or a
                // load-more failed.
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // Page 1 is never decremented, so a failed refresh keeps page at 1.
                if (page > 1) page--
                showToast(msg)
            }

            override fun onLoading() {
            }
        })
    }

    override fun providerVMClass(): Class<TeamOrderViewModel>? {
        return TeamOrderViewModel::class.java
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param orderSort Order time sort value.
         * @param orderStateSort Order state sort value.
         * @return A new instance of fragment TeamOrderListFragment.
         */
        @JvmStatic
        fun newInstance(orderSort: Int, orderStateSort: Int) =
            TeamOrderListFragment().apply {
                arguments = Bundle().apply {
                    // The values are stored as Ints and turned back into OrderSort and
                    // OrderStateSort with find in onCreate.
                    putInt(ARG_PARAM1, orderSort)
                    putInt(ARG_PARAM2, orderStateSort)
                }
            }
    }
}
