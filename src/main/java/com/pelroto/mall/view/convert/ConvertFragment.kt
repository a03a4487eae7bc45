/*
 * Shows a paged list of exchange goods in a pull-to-refresh layout and reports the usable diamond
 * balance to the host activity. initData asks for cached goods first, then autoRefresh runs
 * onRefresh, which loads page 0 and, for a logged-in user, the balance. onLoadMore loads the next
 * page. The observers in startObserve fill goodsList, which was handed to the adapter with
 * setNewData, and call notifyDataSetChanged after changing it in place. The page field is shared
 * by the requests and by the result handlers, which read it when a response arrives.
 */
package com.pelroto.mall.view.convert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.bean.ProfitDiamondBean
import com.pelroto.mall.databinding.FragmentConvertBinding
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.viewmodel.ConvertViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.math.BigDecimal

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ConvertFragment : BaseVMFragment<ConvertViewModel>(R.layout.fragment_convert),OnRefreshListener,OnLoadMoreListener {
    private var param1: String? = null
    private var param2: String? = null

    private val binding by FragmentBindingDelegate(FragmentConvertBinding::class.java)

    private val convertAdapter by lazy { ConvertAdapter() }

    private val goodsList by lazy { mutableListOf<GoodsBean>() }

    /**
     * Zero-based page index: onRefresh resets it, onLoadMore raises it before requesting, and
     * onError lowers it again.
     */
    private var page = 0
    /**
     * Also the threshold for detecting the last page in the goods observer.
     */
    private var pageSize = 20

    /**
     * Set only when the host implements the interface, and cleared on detach; while it is null,
     * balance results are dropped.
     */
    private var diamondRefreshListener:OnDiamondRefreshListener?=null
    interface OnDiamondRefreshListener{
        fun refresh(diamond:String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDiamondRefreshListener){
            diamondRefreshListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        diamondRefreshListener = null
    }

    override fun providerVMClass(): Class<ConvertViewModel> {
        return ConvertViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        binding.apply {
            refreshView.setOnRefreshListener (this@ConvertFragment)
            refreshView.setOnLoadMoreListener(this@ConvertFragment)

            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = convertAdapter
            // The adapter shows goodsList, so later changes to that list need only a notify call.
            convertAdapter.setNewData(goodsList)
        }
    }

    override fun initListener() {
        convertAdapter.setOnItemClickListener { adapter, view, position ->
            Intent(requireActivity(),GoodsDetailsActivity::class.java).apply {
                // getItem yields null for a position outside the data, and the extra is then null.
                putExtra("id",convertAdapter.getItem(position)?.goodsId)
                putExtra("type",2)
                startActivity(this)
            }
        }
    }

    override fun initData() {
        // Cached goods are requested before the network refresh so rows can appear early; the
        // cache observer ignores them once the list has items.
        mViewModel.getCacheConvertGoodsList()
        // autoRefresh triggers the refresh listener, which is onRefresh below.
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reset makes the goods observer take its first-page branch, which clears the old
        // items.
        page = 0
        mViewModel.getConvertGoodsList(page,pageSize)

        // The balance is only requested for a logged-in user, matching the activity showing the
        // diamond area only then.
        if (MallApplication.instant.isLogin()){
            mViewModel.queryProfitDiamond()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the response arrives; onError steps it back if the request
        // fails.
        page++
        mViewModel.getConvertGoodsList(page,pageSize)
    }

    override fun startObserve() {
        mViewModel.cacheGoodsLiveData.observe(this, Observer { array ->
            array?.let {
                // Cache data fills only an empty list, so it never duplicates or overwrites
                // network results.
                if (goodsList.size == 0){
                    goodsList.addAll(it)

                    convertAdapter.notifyDataSetChanged()
                }
            }
        })

        mViewModel.goodsLiveData.observe(this, object :BaseObserver<PageContent<GoodsBean>>{
            override fun onSuccess(data: PageContent<GoodsBean>?, msg: String?) {
                // The page value is read when the response arrives, so it reflects the latest
                // refresh or load-more.
                if (page == 0){
                    if (data != null){
                        val list = data.page?.list
                        // A short page marks the end: with pageSize 20, a result of 13 items ends
                        // with no more data, while 20 items leaves load-more enabled. A null list
                        // counts as 0.
                        if (pageSize > (list?.size ?: 0)){
                            binding.refreshView.finishRefreshWithNoMoreData()
                        }else{
                            binding.refreshView.finishRefresh()
                        }
                    }else{
                        binding.refreshView.finishRefresh()
                    }

                    // Clearing here drops both older pages and cached rows, so the new first page
                    // replaces them.
                    goodsList.clear()
                }else{
                    if (data != null){
                        val list = data.page?.list
                        if (pageSize > (list?.size ?: 0)){
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        }else{
                            binding.refreshView.finishLoadMore()
                        }
                    }else{
                        binding.refreshView.finishLoadMore()
                    }
                }

                data?.let {
                    it.page?.list?.let {
                        goodsList.addAll(it)
                    }
                }

                convertAdapter.notifyDataSetChanged()
            }

            override fun onError(data: PageContent<GoodsBean>?, msg: String?) {
                showToast(msg)
                // A failed load of page 3 returns the index to 2, so the next load-more asks for 3
                // again; page 0 is never lowered.
                if (page > 0){
                    page--
                }
                // Both finish calls run because the failed request may have been a refresh or a
                // load-more.
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
            }

            override fun onLoading() {

            }

        })

        mViewModel.profitDiamondLiveData.observe(this,object : BaseObserver<ProfitDiamondBean>{
            override fun onSuccess(data: ProfitDiamondBean?, msg: String?) {
                data?.let {
                    diamondRefreshListener?.let { listener ->
                        val diamond = BigDecimal(it.usableDiamondSum)
                        // Zero shows as "0.00". Other values are cut to 8 decimals and trailing
                        // zeros are removed. For example, 12.345000009 becomes "12.345", and 100
                        // stays "100" because toPlainString avoids "1E+2".
                        val diamondText = if (diamond.compareTo(BigDecimal.ZERO) == 0) "0.00"
                            else diamond.setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
                        listener.refresh(diamondText)
                    }
                }
            }

            override fun onError(data: ProfitDiamondBean?, msg: String?) {
                showToast(msg)
            }

            override fun onLoading() {

            }
        })
    }



    /**
     * Factory that stores both strings as arguments; onCreate copies them into param1 and param2.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ConvertFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ConvertFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
