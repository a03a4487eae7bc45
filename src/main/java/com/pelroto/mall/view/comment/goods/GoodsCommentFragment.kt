/*
 * Shows a paged list of comments for one goods item over a pull-to-refresh layout. A refresh
 * resets `page` to 1 and a load-more raises it; both ask `mViewModel.getGoodsComment` for that
 * page. The result arrives through `commentLiveData`, observed in `startObserve`. There the shared
 * `commentList` is cleared or appended to and the matching refresh or load-more animation is
 * finished. The total count is forwarded to an activity-scoped `GoodsCommentViewModel`, and
 * tapping one of five comment image views opens a preview of that comment's images.
 */
package com.pelroto.mall.view.comment.goods

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.CommentBean
import com.pelroto.mall.bean.CommentResp
import com.pelroto.mall.databinding.FragmentGoodsCommentBinding
import com.pelroto.mall.viewmodel.GoodsCommentViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Argument keys: `ARG_PARAM1` carries the optional `key` and `ARG_PARAM2` carries `goodsId`.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class GoodsCommentFragment : BaseVMFragment<GoodsCommentViewModel>(R.layout.fragment_goods_comment),
    OnRefreshListener, OnLoadMoreListener {

    private var key: Int? = null
    private var goodsId: String? = null
    /**
     * Taken from the host activity's `ViewModelProvider`, so it is a different instance from
     * `mViewModel`, and anything else using that activity's `ViewModelProvider` reads the same
     * `countLiveData`.
     */
    private val parentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GoodsCommentViewModel::class.java)
    }
    private val binding by FragmentBindingDelegate(FragmentGoodsCommentBinding::class.java)

    private val commentAdapter by lazy { GoodsCommentAdapter() }
    /**
     * Page numbers start at 1; `onSuccess` reads this field to tell a refresh response (page 1)
     * from a load-more response, so it must still hold the requested page when the response
     * arrives.
     */
    private var page: Int = 1
    private var pageSize: Int = 20

    /**
     * Handed to the adapter once in `initView`, then changed in place and redrawn with
     * `notifyDataSetChanged` instead of being replaced.
     */
    private val commentList by lazy { mutableListOf<CommentBean>() }

    companion object {
        @JvmStatic
        fun newInstance(key: Int? = null, goodsId: String?) =
            GoodsCommentFragment().apply {
                arguments = Bundle().apply {
                    // A null key is not written at all, and `onCreate` turns the missing value
                    // back into null through the -1 default.
                    key?.let { putInt(ARG_PARAM1, it) }
                    putString(ARG_PARAM2, goodsId)
                }
            }
    }

    override fun providerVMClass(): Class<GoodsCommentViewModel>? = GoodsCommentViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Because -1 stands for "absent", a caller passing a key of -1 also ends up with null.
            key = it.getInt(ARG_PARAM1, -1)
            if (key == -1) {
                key = null
            }
            goodsId = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = commentAdapter
        commentAdapter.setNewData(commentList)

        commentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = commentAdapter.getItem(position)
            item?.let {
                val imgList = mutableListOf<String>()
                // Only non-null URLs are kept, so the list can be shorter than `evaluateImg`, and
                // the preview index is a position in this filtered list.
                it.evaluateImg?.forEach {
                    val url = it.url ?: return@forEach
                    imgList.add(url)
                }
                // Each of the five image views opens the preview at a fixed start index, 0 for
                // `iv_comment1` up to 4 for `iv_comment5`.
                when (view.id) {
                    R.id.iv_comment1 -> {
                        ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setIndex(0)
                            .setImageList(imgList)
                            .start()
                    }
                    R.id.iv_comment2 -> {
                        ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setIndex(1)
                            .setImageList(imgList)
                            .start()
                    }
                    R.id.iv_comment3 -> {
                        ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setIndex(2)
                            .setImageList(imgList)
                            .start()
                    }
                    R.id.iv_comment4 -> {
                        ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setIndex(3)
                            .setImageList(imgList)
                            .start()
                    }
                    R.id.iv_comment5 -> {
                        ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setIndex(4)
                            .setImageList(imgList)
                            .start()
                    }
                }
            }
        }
    }

    override fun initData() {
        // Starts the refresh animation, which calls `onRefresh` and so loads page 1 when the
        // fragment first shows.
        binding.refreshView.autoRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request; `onError` lowers it again so a failed page is asked for again
        // on the next load-more.
        page++
        mViewModel.getGoodsComment(goodsId.orEmpty(), key, page, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getGoodsComment(goodsId.orEmpty(), key, page, pageSize)
    }

    override fun initListener() {

    }

    override fun startObserve() {
        mViewModel.commentLiveData.observe(this, object : BaseObserver<CommentResp> {
            // Only forwards to the base observer.
            override fun onChanged(response: BaseResponse<CommentResp?>?) {
                super.onChanged(response)
            }

            override fun onLoading() {

            }

            override fun onSuccess(t: CommentResp?, msg: String?) {
                // A null count leaves the activity-level value as it was.
                t?.count?.also {
                    parentViewModel.countLiveData.value = it
                }
                // For a refresh, fewer than two total pages ends with "no more data". For example,
                // `pages` = 1 (or null, read as 1) disables load-more, while `pages` = 3 allows
                // it.
                if (page == 1) {
                    if (t != null) {
                        if (page >= (t.page?.pages ?: 1)) {
                            binding.refreshView.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshView.finishRefresh()
                        }
                    } else {
                        binding.refreshView.finishRefresh()
                    }
                    // Cleared only for page 1 and before the append below, so a refresh replaces
                    // the list and later pages add to it.
                    commentList.clear()
                } else {
                    if (t != null) {
                        // Example: with `pages` = 3, loading page 3 gives 3 >= 3, so load-more is
                        // switched off.
                        if (page >= (t.page?.pages ?: 1)) {
                            binding.refreshView.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshView.finishLoadMore()
                        }
                    } else {
                        binding.refreshView.finishLoadMore()
                    }
                }
                if (t != null) {
                    t.page?.list?.let {
                        commentList.addAll(it)
                    }
                }
                // Set only when nothing was loaded.
                if (commentList.isEmpty()) {
                    commentAdapter.setEmptyView(R.layout.empty_comment, binding.recycler)
                }
                commentAdapter.notifyDataSetChanged()
            }

            override fun onError(t: CommentResp?, msg: String?) {
                // Both are finished because the failed request may have come from either gesture.
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                // Example: page 3 fails, so `page` goes back to 2 and the next load-more asks for
                // 3 again; a failed refresh leaves it at 1.
                if (page > 1) page--
            }
        })
    }
}
