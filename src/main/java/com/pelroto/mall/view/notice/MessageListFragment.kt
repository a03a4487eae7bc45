/*
 * Shows notices as a paged list grouped by show time, under a pull-to-refresh layout. Refresh and
 * load-more set the page counter and call NoticeViewModel.getNotice. The observer on
 * noticeLiveData then finishes the matching refresh or load-more state, appends rows to noticeList
 * and notifies the adapter. The shared page field tells the observer whether a response starts a
 * fresh list or extends one. Tapping a notice opens a screen chosen by its type.
 */
package com.pelroto.mall.view.notice

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.NoticeBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.FragmentMessageListBinding
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.view.withdrawal.WithdrawalRecordActivity
import com.pelroto.mall.viewmodel.NoticeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Bundle keys that newInstance uses to pass the two string arguments, read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MessageListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MessageListFragment :
    BaseVMFragment<NoticeViewModel>(R.layout.fragment_message_list),
    OnRefreshListener,
    OnLoadMoreListener {
    private var param1: String? = null
    private var param2: String? = null

    private val binding by FragmentBindingDelegate(FragmentMessageListBinding::class.java)

    private val noticeList: MutableList<MessageAdapter.MessageItem<NoticeBean>> by lazy {
        mutableListOf()
    }

    /**
     * The adapter is built on noticeList itself, so the observer edits that list in place and then
     * calls notifyDataSetChanged instead of handing the adapter new data.
     */
    private val noticeAdapter: MessageAdapter by lazy {
        MessageAdapter(noticeList)
    }

    /**
     * Current page, starting at 1; the observer compares it with the response's page count, and
     * onError rolls it back.
     */
    private var page: Int = 1

    private var pageSize: Int = 20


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

        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = noticeAdapter
        }

        noticeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = noticeAdapter.getItem(position)
            item?.run {
                t?.run {
                    // Type 1 opens the withdrawal records and type 2 the cash settlement orders;
                    // other types, and rows whose t is null, do nothing.
                    when (type) {
                        1 -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    WithdrawalRecordActivity::class.java
                                )
                            )
                        }
                        2 -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    CashSettleOrderActivity::class.java
                                )
                            )
                        }
                        else -> {

                        }
                    }
                }
            }
        }

    }

    override fun initData() {
        // autoRefresh triggers onRefresh, so the first page is requested through the same path as
        // a manual pull.
        binding.refreshView.autoRefresh()
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 marks the next response as a fresh list, which the observer clears before
        // adding rows.
        page = 1
        mViewModel.getNotice(null, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; onError steps it back so a failed load can be
        // retried for the same page.
        page++
        mViewModel.getNotice(null, page, pageSize)
    }

    override fun startObserve() {

        mViewModel.noticeLiveData.observe(this, object : BaseObserver<Page<NoticeBean>> {
            override fun onSuccess(t: Page<NoticeBean>?, msg: String?) {
                if (page == 1) {
                    if (t != null) {
                        // A page at or past the last one ends the list: with pages = 3, page 3
                        // finishes with no more data while page 2 leaves load-more open; a null
                        // pages counts as 1.
                        if (page >= (t.pages ?: 1))
                            binding.refreshView.finishRefreshWithNoMoreData()
                        else
                            binding.refreshView.finishRefresh()
                    } else {
                        binding.refreshView.finishRefresh()
                    }

                    // The list is cleared only once the response arrives, so the old rows stay
                    // visible while a refresh is running.
                    noticeList.clear()
                } else {
                    if (t != null) {
                        if (page >= (t.pages ?: 1))
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        else
                            binding.refreshView.finishLoadMore()
                    } else {
                        binding.refreshView.finishLoadMore()
                    }
                }
                // group consecutive notices under one header per show time
                t?.list?.let {
                    // For notices with show times A, A, B the list becomes header A, A1, A2,
                    // header B, B1; a new page whose first notice shares the last row's show time
                    // continues that group without a new header.
                    for (notice in it) {
                        if (noticeList.size > 0
                            && !noticeList[noticeList.size - 1].isHeader
                            && noticeList[noticeList.size - 1].t.showTime == notice.showTime
                        )
                            noticeList.add(MessageAdapter.MessageItem(notice))
                        else {
                            noticeList.add(MessageAdapter.MessageItem(true, notice.showTime))
                            noticeList.add(MessageAdapter.MessageItem(notice))
                        }
                    }
                }

                // The empty view is set only when nothing at all has been loaded.
                if (noticeList.isEmpty()) {
                    (binding.recycler.adapter as BaseQuickAdapter<*, *>)
                        .setEmptyView(R.layout.empty_notice, binding.recycler)
                }

                binding.recycler.adapter?.notifyDataSetChanged()
            }

            override fun onError(t: Page<NoticeBean>?, msg: String?) {
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // Only pages above 1 are stepped back, undoing the increment in onLoadMore; both
                // finish calls run because either state may be active.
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
         * @return A new instance of fragment MessageListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MessageListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
