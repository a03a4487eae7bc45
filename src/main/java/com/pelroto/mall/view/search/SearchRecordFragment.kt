/*
 * Shows the saved search records as wrapping items and passes a tapped record's value to the host
 * activity. The view model's recordList drives the screen: each emission switches between the list
 * with its clear button and the empty-state text, then replaces the adapter's data. Clearing goes
 * through the view model, so the screen changes only through that observer. The host can also show
 * or hide a separate no-results message with searchNothing.
 */
package com.pelroto.mall.view.search

import android.content.Context
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.databinding.FragmentSearchRecordBinding
import com.pelroto.mall.viewmodel.SearchRecordViewModel

class SearchRecordFragment : BaseVMFragment<SearchRecordViewModel>(R.layout.fragment_search_record) {

    private val binding: FragmentSearchRecordBinding by FragmentBindingDelegate(FragmentSearchRecordBinding::class.java)
    private val adapter by lazy { SearchRecordAdapter() }
    /**
     * Stays null when the host activity does not implement OnSearchListener, and record taps are
     * then ignored.
     */
    private var onSearchListener: OnSearchListener? = null

    interface OnSearchListener {
        fun onSearch(value: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is OnSearchListener) {
            onSearchListener = requireActivity() as OnSearchListener
        }
    }

    override fun initView() {
        // FlexboxLayoutManager lets records of different text lengths wrap onto several rows.
        val mFlexboxLayoutManager = FlexboxLayoutManager(requireContext())
        binding.recycler.layoutManager = mFlexboxLayoutManager
        adapter.bindToRecyclerView(binding.recycler)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivClear.apply {
            // Debounce clicks on the clear button
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    // Only asks the view model to clear; the views update when recordList emits
                    // again.
                    mViewModel.clean()
                }
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            this.adapter.getItem(position)?.run {
                onSearchListener?.onSearch(value)
            }
        }
    }

    override fun startObserve() {
        // When recordList is null, nothing is observed and the views keep their layout visibility.
        mViewModel.recordList?.observe(this) {
            if (it.isEmpty()) {
                binding.recycler.visibility = View.GONE
                binding.ivClear.visibility = View.GONE
                binding.tvNon.visibility = View.VISIBLE
            } else {
                binding.recycler.visibility = View.VISIBLE
                binding.ivClear.visibility = View.VISIBLE
                binding.tvNon.visibility = View.GONE
            }
            this.adapter.setNewData(it)
        }
    }

    /**
     * The no-argument form always shows the message; pass false to hide it.
     */
    fun searchNothing() {
        searchNothing(true)
    }

    fun searchNothing(isVisible: Boolean) {
        binding.tvSearchNothing.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun providerVMClass(): Class<SearchRecordViewModel> = SearchRecordViewModel::class.java
}
