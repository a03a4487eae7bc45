/*
 * Shows a paged list of diamond settlement records for one settlement type, optionally filtered by
 * a date picked in a dialog. Pull-to-refresh and load-more ask the view model for a page, and the
 * LiveData observer merges the result into the list that the adapter displays. It then closes the
 * refresh layout's header or footer. Picking a new date clears the list and starts an automatic
 * refresh, which goes back through onRefresh.
 */
package com.pelroto.mall.view.profit.diamond

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.DiamondSettleManagerBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.FragmentDiamondSettleManagerBinding
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.view.dialog.DateDialog
import com.pelroto.mall.viewmodel.DiamondSettleManagerViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bundle key shared by newInstance, which writes the type, and onCreate, which reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 钻石结算管理
 */
class DiamondSettleManagerFragment : BaseVMFragment<DiamondSettleManagerViewModel>(R.layout.fragment_diamond_settle_manager),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent with every request; stays 0 when the fragment has no arguments.
     */
    private var type: Int = 0
    private val binding by FragmentBindingDelegate(FragmentDiamondSettleManagerBinding::class.java)
    private val pageSize = 20
    /**
     * One-based page number: onRefresh resets it to 1, onLoadMore increments it, and onError steps
     * it back.
     */
    private var page = 1
    val orderAdapter by lazy { DiamondSettleManagerAdapter() }
    /**
     * The adapter receives this same list through setNewData, so changing it and calling
     * notifyDataSetChanged updates the screen.
     */
    val data by lazy { mutableListOf<DiamondSettleManagerBean>() }
    /**
     * Null until a date is picked; until then requests send an empty string through orEmpty.
     */
    var date : String? = null
    val dateDialog by lazy {
        DateDialog().setDatePickListener {
            // Picking the date that is already active does nothing, so no reload happens.
            if (it != date) {
                binding.ivDateArrow.setImageResource(R.drawable.ic_date_arrow_s)
                binding.ivDate.setImageResource(R.drawable.ic_date_s)
                binding.tvDate.setTextColor(Color.parseColor("#FF6633"))
                binding.tvDate.text = it
                date = it
                // Old rows are cleared first so results for the previous date are not shown while
                // the new request runs.
                data.clear()
                orderAdapter.notifyDataSetChanged()
                // autoRefresh triggers onRefresh, which requests page 1 with the new date.
                binding.refreshView.autoRefresh()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
        }
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orderAdapter
            orderAdapter.setNewData(data)
        }

        binding.llDate.apply {
            // debounce interval for repeated clicks
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey,500L)
            setOnClickListener {
                if (this.clickEnable()){
                    dateDialog.show(childFragmentManager,"date")
                }
            }
        }
    }

    override fun initData() {
        // The first load goes through the same path as a manual pull-to-refresh.
        binding.refreshView.autoRefresh()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment for the given type.
         *
         * @param type settlement type.
         * @return A new instance of fragment DiamondSettleManagerFragment.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            DiamondSettleManagerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, type)
                }
            }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getDiamondSettleManager(date.orEmpty(),page,pageSize,type)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; if the request fails, onError lowers it again so
        // the next load-more retries the same page.
        page ++
        mViewModel.getDiamondSettleManager(date.orEmpty(),page,pageSize,type)
    }

    override fun startObserve() {
        mViewModel.dataLiveData.observe(this,object : BaseObserver<Page<DiamondSettleManagerBean>>{
            override fun onSuccess(t: Page<DiamondSettleManagerBean>?, msg: String?) {
                t?.let {
                    // This checks the fragment's current page when the response arrives, not the
                    // page that was requested.
                    if (page == 1){
                        data.clear()
                        // With pages = 3, page 1 gives 1 < 3, so more can load, and page 3 gives 3
                        // < 3 false, so no more data is shown. A null pages counts as 0, which
                        // means no more data.
                        if (page < (it.pages ?: 0))
                            binding.refreshView.finishRefresh()
                        else
                            binding.refreshView.finishRefreshWithNoMoreData()
                    }else{
                        if (page < (it.pages ?: 0))
                            binding.refreshView.finishLoadMore()
                        else
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                    }
                    // On page 1 the list was cleared just above, so refresh replaces the rows;
                    // later pages are added to the end.
                    it.list?.let { data.addAll(it) }

                    if (data.isEmpty()){
                        // The empty layout is set only when no rows remain after the merge.
                        orderAdapter.setEmptyView(R.layout.empty_reward,binding.refreshView)
                    }
                    orderAdapter.notifyDataSetChanged()

                }
            }

            override fun onError(t: Page<DiamondSettleManagerBean>?, msg: String?) {
                // The page > 1 check keeps page from dropping below 1.
                if (page > 1) page--
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                showToast(msg)
            }

            override fun onLoading() {

            }
        })
    }

    override fun providerVMClass(): Class<DiamondSettleManagerViewModel> {
        return DiamondSettleManagerViewModel::class.java
    }

    class DiamondSettleManagerAdapter : BaseQuickAdapter<DiamondSettleManagerBean,BaseViewHolder>(R.layout.item_diamond_settle_manager){
        override fun convert(helper: BaseViewHolder, item: DiamondSettleManagerBean?) {
            if (item != null) {
                helper.setText(R.id.tv1,item.phone).run {
                    // A null or zero amount shows "0.00". Other amounts are cut to 8 decimals,
                    // then trailing zeros are removed: 1.234567891 becomes 1.23456789 and 2.50
                    // becomes 2.5. toPlainString keeps 100 as "100" instead of "1E+2".
                    setText(R.id.tv3,item.diamond?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(8, RoundingMode.DOWN)
                        ?.stripTrailingZeros()?.toPlainString()?:"0.00")
                    // Puts the date and the time of day on separate lines.
                    setText(R.id.tv4,DateUtils.str2Str(item.dealTime,"yyyy-MM-dd\nHH:mm:ss"))
                    // Only levels 0, 3, 6 and 9 set tv2; any other level leaves tv2 as it was.
                    when(item.level){
                        0 -> {
                            setText(R.id.tv2,"超级合伙人")
                                .setTextColor(R.id.tv2,Color.parseColor("#FF6633"))
                        }
                        3 -> {
                            setText(R.id.tv2,"合伙人")
                                .setTextColor(R.id.tv2,Color.parseColor("#FF6633"))
                        }
                        6 -> {
                            setText(R.id.tv2,"VIP")
                                .setTextColor(R.id.tv2,Color.parseColor("#FF6633"))
                        }
                        9 -> {
                            setText(R.id.tv2,"普通用户")
                                .setTextColor(R.id.tv2,Color.parseColor("#333333"))
                        }
                    }

                }
            }
        }
    }
}
