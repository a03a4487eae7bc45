/*
 * Shows paged search results for a keyword in a pull-to-refresh list. It starts from the goods and
 * total passed in as arguments and fetches further pages through the view model. Refresh resets
 * page to 0 and load-more increments it; both call searchGoodsList, and the one observer on
 * goodsLiveData reads the current page to decide whether to replace or append to goodsList. The
 * host calls search to switch keywords, which clears the list and starts a refresh, while the
 * app-wide view model configures the adapter.
 */
package com.pelroto.mall.view.search

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.databinding.FragmentSearchResultBinding
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.SearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlin.jvm.JvmStatic

class SearchResultFragment : BaseVMFragment<SearchViewModel>(R.layout.fragment_search_result),
    OnLoadMoreListener, OnRefreshListener {

    /**
     * Uses the application object as owner, so this view model is not scoped to this fragment.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }
    private val binding: FragmentSearchResultBinding by FragmentBindingDelegate(FragmentSearchResultBinding::class.java)
    private val resultAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter()
    }
    /**
     * Given to the adapter in initView; each later change to it is followed by
     * notifyDataSetChanged.
     */
    private val goodsList: MutableList<GoodsBean> by lazy {
        mutableListOf()
    }

    /**
     * Zero-based, set just before each request and read again by the observer when the response
     * arrives.
     */
    private var page = 0
    private var pageSize = 20
    private var keyWorlds: String? = null
    private var total: Int? = 0

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        @JvmStatic
        fun newInstance(keyWorlds: String?, goods: ArrayList<GoodsBean>?, total: Int?) =
            SearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, keyWorlds)
                    putParcelableArrayList(ARG_PARAM2, goods)
                    // A null total is stored as 0.
                    putInt(ARG_PARAM3, total ?: 0)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or null keyword becomes the default "" rather than null.
            keyWorlds = it.getString(ARG_PARAM1, "")
            it.getParcelableArrayList<GoodsBean>(ARG_PARAM2)?.apply {
                goodsList.addAll(this)
            }
            total = it.getInt(ARG_PARAM3)
        }
    }

    override fun initView() {
        binding.refreshView.apply {
            // Example: 20 passed-in goods with total 20 start with load-more disabled; 20 of 57
            // leave it enabled.
            if (goodsList.size >= (total ?: 0)) {
                setEnableLoadMore(false)
            }
            setOnLoadMoreListener(this@SearchResultFragment)
            setOnRefreshListener(this@SearchResultFragment)

        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = resultAdapter
        }
        resultAdapter.setNewData(goodsList)
        binding.tvNum.text = getString(R.string.search_result_num, total)

        resultAdapter.setOnItemClickListener { adapter, view, position ->
            resultAdapter.getItem(position)?.apply {
                startActivity(Intent(requireActivity(), GoodsDetailsActivity::class.java).apply {
                    putExtra("id", goodsId)
                    putExtra("type", 1)
                })
            }
        }
    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this) {
            // A null level falls back to 9.
            resultAdapter.setConfig(it.level ?: 9)
        }
        appViewModel.isShowInviteLiveData.observe(this) {
            resultAdapter.isShowInvite = it
        }
        mViewModel.goodsLiveData.observe(this, object : BaseObserver<PageContent<GoodsBean>> {
            override fun onLoading() {
            }

            override fun onChanged(response: BaseResponse<PageContent<GoodsBean>?>?) {
                super.onChanged(response)
            }

            override fun onSuccess(t: PageContent<GoodsBean>?, msg: String?) {
                // Page 0 means this response answers a refresh.
                if (page == 0) {
                    t?.apply {
                        // Inside apply, page is the response's page, not the fragment's counter.
                        // Fewer items than pageSize marks the last page, e.g. 7 items with
                        // pageSize 20 finishes with no more data.
                        if (pageSize > (page?.list?.size ?: 0))
                            binding.refreshView.finishRefreshWithNoMoreData()
                        else binding.refreshView.finishRefresh()
                    } ?: binding.refreshView.finishRefresh()

                    // The host must be SearchActivity. Returning here skips the clear, the count
                    // update and the append.
                    if (t?.page?.total == 0) {
                        val activity = requireActivity() as SearchActivity
                        activity?.showNothing()
                        return
                    }

                    // Cleared only once the first page has arrived, so old results stay visible
                    // while refreshing.
                    goodsList.clear()
                } else {
                    t?.apply {
                        if (pageSize > (page?.list?.size ?: 0))
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        else binding.refreshView.finishLoadMore()
                    } ?: binding.refreshView.finishLoadMore()
                }

                t?.page?.also {
                    // The response total replaces the count shown from the arguments.
                    binding.tvNum.text = getString(R.string.search_result_num, it.total)

                    it.list?.also {
                        goodsList.addAll(it)
                    }
                }

                resultAdapter.notifyDataSetChanged()
            }

            override fun onError(t: PageContent<GoodsBean>?, msg: String?) {
                // Undoes the increment from onLoadMore, e.g. a failed page 3 goes back to 2 so the
                // next load-more asks for 3 again. Both finish calls stop whichever indicator is
                // running.
                if (page > 0) page--
                binding.refreshView.finishLoadMore()
                binding.refreshView.finishRefresh()
            }

        })
    }

    fun search(value: String?) {
        // Repeating the current keyword does nothing.
        if (keyWorlds != value) {
            goodsList.clear()
            resultAdapter.notifyDataSetChanged()
            binding.tvNum.text = getString(R.string.search_result_num, 0)
            keyWorlds = value
            // initView may have disabled load-more for the previous results.
            binding.refreshView.setEnableLoadMore(true)
            // Runs onRefresh through the refresh layout, which resets page to 0 and requests the
            // new keyword.
            binding.refreshView.autoRefresh()
        }


    }

    override fun providerVMClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun initData() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; onError restores it on failure.
        page++
        mViewModel.searchGoodsList(keyWorlds, page, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        mViewModel.searchGoodsList(keyWorlds, page, pageSize)
    }
}
