/*
 * Loads notices page by page into a pull-to-refresh list and groups them under showTime headers
 * for NoticeAdapter. A refresh or load-more gesture sets page and asks NoticeViewModel for that
 * page. The observer in startObserve then reads the same page field to tell a refresh from a
 * load-more, finishes the matching gesture, and appends the results to noticeList, which the
 * adapter also holds. Tapping a notice opens NoticeDetailsActivity with its bean.
 */
package com.pelroto.mall.view.notice

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.NoticeBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.FragmentNoticeListBinding
import com.pelroto.mall.viewmodel.NoticeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlin.jvm.JvmStatic

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [NoticeListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NoticeListFragment : BaseVMFragment<NoticeViewModel>(R.layout.fragment_notice_list),
    OnRefreshListener, OnLoadMoreListener {
    private var param1: String? = null
    private var param2: String? = null

    private val binding by FragmentBindingDelegate(FragmentNoticeListBinding::class.java)

    /**
     * Built over noticeList itself, so changes to that list reach the adapter once
     * notifyDataSetChanged runs.
     */
    private val noticeAdapter by lazy {
        NoticeAdapter(noticeList)
    }

    private val noticeList by lazy {
        mutableListOf<NoticeAdapter.NoticeItem<NoticeBean>>()
    }

    override fun providerVMClass(): Class<NoticeViewModel> = NoticeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = noticeAdapter
        noticeAdapter.setOnItemClickListener { _, _, position ->
            noticeAdapter.getItem(position)?.t?.also {
                startActivity(
                    Intent(requireActivity(), NoticeDetailsActivity::class.java).apply {
                        putExtra("data", it)
                    }
                )
            }
        }
    }

    override fun initData() {
        // Starts the refresh animation, which calls onRefresh to load page 1.
        binding.refreshView.autoRefresh()
    }

    private var page = 1
    private var pageSize = 20
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getNotice(0, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request. onError steps it back, so the next load-more asks for the
        // same page again.
        page++
        mViewModel.getNotice(0, page, pageSize)
    }

    override fun startObserve() {
        mViewModel.noticeLiveData.observe(this, object : BaseObserver<Page<NoticeBean>> {
            override fun onChanged(response: BaseResponse<Page<NoticeBean>?>?) {
                super.onChanged(response)
            }

            override fun onSuccess(t: Page<NoticeBean>?, msg: String?) {
                // A missing page count counts as 1, so a null count ends paging after the first
                // page. For example, pages = 3 allows load-more until page reaches 3.
                if (page == 1) {
                    if (t != null && page >= (t.pages ?: 1)) {
                        binding.refreshView.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshView.finishRefresh()
                    }
                    // Cleared only after a successful page-1 reply, so a failed refresh leaves the
                    // old rows showing.
                    noticeList.clear()
                } else {
                    if (t != null && page >= (t.pages ?: 1)) {
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshView.finishLoadMore()
                    }
                }
                // A header is added whenever the list is empty or the last entry's showTime
                // differs; the isHeader check keeps t from being read on a header. For example,
                // showTimes A, A, B give header A, A, A, header B, B. If page 2 then starts with
                // B, no new header appears.
                t?.list?.forEach {
                    if (noticeList.size > 0 && !noticeList[noticeList.size - 1].isHeader &&
                        noticeList[noticeList.size - 1].t.showTime == it.showTime
                    ) {
                        noticeList.add(NoticeAdapter.NoticeItem(it))
                    } else {
                        noticeList.add(NoticeAdapter.NoticeItem(true, it.showTime))
                        noticeList.add(NoticeAdapter.NoticeItem(it))
                    }
                }
                // Shown when no entries were gathered.
                if (noticeList.isEmpty()) {
                    (binding.recycler.adapter as BaseQuickAdapter<*, *>)
                        .setEmptyView(R.layout.empty_notice, binding.recycler)
                }
                binding.recycler.adapter?.notifyDataSetChanged()
            }

            override fun onError(t: Page<NoticeBean>?, msg: String?) {
                // Both gestures are finished because the reply does not say which one failed.
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // Page 1 is never decremented, so a failed refresh retries page 1.
                if (page > 1) page--
                showToast(msg)
            }

            override fun onLoading() {

            }
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NoticeListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NoticeListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
