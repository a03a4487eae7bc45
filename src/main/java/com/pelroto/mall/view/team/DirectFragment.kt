/*
 * Shows one paged list of direct users for the type read from its arguments. Pull-to-refresh
 * resets page to 1 and load-more increments it, and both call getDirectData(type, page, pageSize).
 * The directLiveData observer closes the refresh or load-more state, clears the list on page 1,
 * appends the returned page and toggles the header row or empty view. Each response's count is
 * forwarded to the activity-scoped view model for the host's tab titles. initData's autoRefresh
 * starts the first load.
 */
package com.pelroto.mall.view.team

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.DirectResp
import com.pelroto.mall.bean.DirectUserBean
import com.pelroto.mall.databinding.FragmentDirectBinding
import com.pelroto.mall.viewmodel.DirectViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Key under which newInstance stores the type and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

class DirectFragment :
    BaseVMFragment<DirectViewModel>(R.layout.fragment_direct), OnRefreshListener, OnLoadMoreListener {
    
    /**
     * Stays 0 when no arguments are set.
     */
    private var type: Int = 0
    
    /**
     * Scoped to the host activity, so all four fragments write to the same voLiveData.
     */
    private val parentViewModel by lazy { ViewModelProvider(requireActivity())[DirectViewModel::class.java] }
    private val binding: FragmentDirectBinding by FragmentBindingDelegate(FragmentDirectBinding::class.java)
    private val directAdapter: DirectAdapter by lazy { DirectAdapter() }
    /**
     * initView hands this list to the adapter with setNewData. Afterwards only onSuccess changes
     * it, followed by notifyDataSetChanged.
     */
    private val directList = mutableListOf<DirectUserBean>()
    
    /**
     * The page last requested. onSuccess compares it with the response's page count.
     */
    private var page = 1
    private var pageSize = 20
    
    override fun providerVMClass(): Class<DirectViewModel>? = DirectViewModel::class.java
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
        }
    }
    
    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = directAdapter
        directAdapter.setNewData(directList)
    }
    
    override fun initData() {
        // autoRefresh triggers onRefresh, which issues the request for page 1.
        binding.refreshView.autoRefresh()
    }
    
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getDirectData(type, page, pageSize)
    }
    
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and onError steps it back if the load fails.
        page++
        mViewModel.getDirectData(type, page, pageSize)
    }
    
    override fun startObserve() {
        mViewModel.directLiveData.observe(this, object : BaseObserver<DirectResp> {
            override fun onChanged(response: BaseResponse<DirectResp?>?) {
                super.onChanged(response)
            }
            
            override fun onLoading() {
            }
            
            override fun onSuccess(t: DirectResp?, msg: String?) {
                // Counts are forwarded after every success, load-more included.
                t?.count?.let { parentViewModel.voLiveData.value = it }
                
                // For example, with pages = 3, page 1 ends the refresh normally, and a later load
                // of page 3 gives 3 >= 3, so no more data. Missing page info counts as 0 pages, so
                // page 1 already reports no more data.
                if (page == 1) {
                    if (t != null) {
                        if (page >= (t.page?.pages ?: 0)) {
                            binding.refreshView.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshView.finishRefresh()
                            
                        }
                    } else {
                        binding.refreshView.finishRefresh()
                    }
                    // The list is cleared before the append below, so a refresh replaces the list
                    // instead of extending it.
                    directList.clear()
                } else {
                    if (t != null) {
                        if (page >= (t.page?.pages ?: 0)) {
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshView.finishLoadMore()
                            
                        }
                    } else {
                        binding.refreshView.finishLoadMore()
                    }
                }
                
                t?.page?.list?.let { directList.addAll(it) }
                // With no rows, the header row is hidden and empty_order is shown as the adapter's
                // empty view.
                if (directList.isEmpty()) {
                    binding.llRowName.visibility = View.GONE
                    directAdapter.setEmptyView(R.layout.empty_order, binding.recycler)
                } else {
                    binding.llRowName.visibility = View.VISIBLE
                }
                directAdapter.notifyDataSetChanged()
            }
            
            // Both finish calls run because the failed request may have come from either a refresh
            // or a load-more.
            override fun onError(t: DirectResp?, msg: String?) {
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // A failed load-more gives its page back so the next attempt requests it again.
                if (page > 1) page--
            }
        })
    }
    
    companion object {
        /**
         * Creates a fragment showing the direct users for the given period type.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            DirectFragment().apply {
                // Only the type is stored here, and onCreate restores it into type.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, type)
                }
            }
    }
}
