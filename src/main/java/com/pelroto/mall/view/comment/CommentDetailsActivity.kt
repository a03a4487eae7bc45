/*
 * Shows one comment in detail. The order number arrives as an intent extra, initData asks
 * CommentDetailsViewModel for that comment, and startObserve fills the views when commentLiveData
 * reports success. Loading shows the indicator, and an error hides it and shows the message as a
 * toast. The comment's images are reduced to their URLs and shown four per row through
 * ImageAdapter.
 */
package com.pelroto.mall.view.comment

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.mall.bean.CommentDetails
import com.pelroto.mall.databinding.ActivityCommentDetailsBinding
import com.pelroto.mall.view.adapter.ImageAdapter
import com.pelroto.mall.viewmodel.CommentDetailsViewModel

class CommentDetailsActivity : BaseVMActivity<CommentDetailsViewModel>() {
    /**
     * Set only from the intent in initView; initData sends no request while it is still null.
     */
    private var orderNum: String? = null

    // Inflates the binding through its generated static inflate method and uses it as content view
    private val binding: ActivityCommentDetailsBinding by lazy {
        (ActivityCommentDetailsBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCommentDetailsBinding).also { setContentView(it.root) }
    }
    private val imageAdapter: ImageAdapter by lazy { ImageAdapter() }

    override fun providerVMClass(): Class<CommentDetailsViewModel> =
        CommentDetailsViewModel::class.java

    override fun initData() {
        orderNum?.let {
            mViewModel.getCommentDetails(it)
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        orderNum = intent.getStringExtra("orderNum")
        // A missing or blank extra closes the screen, since there is no order to load.
        if (orderNum.isNullOrBlank()) {
            finish()
        }

        // This is the first access to the lazy binding, and that access is what sets the content
        // view.
        binding.recycler.layoutManager = GridLayoutManager(this, 4)
        binding.recycler.adapter = imageAdapter
    }

    override fun startObserve() {
        mViewModel.commentLiveData.observe(this, object : BaseObserver<CommentDetails> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: CommentDetails?, msg: String?) {
                hideLoading()
                t?.let {
                    binding.tvOrderNo.text = "订单号：${it.orderNum}"
                    binding.tvGoodsName.text = it.goodsName
                    // A null star leaves both the rating bar and its label as they were.
                    it.star?.let { star ->
                        binding.ratingBar.setRating(star)
                        binding.tvRating.text = getStarStr(star)
                    }
                    binding.tvContent.text = it.content
                    // Only 1 and 2 select the first two options; any other value, null included,
                    // checks the third, so exactly one of the three ends up checked.
                    when (it.evaluate) {
                        1 -> {
                            binding.ctvGood.isChecked = true;binding.ctvNormal.isChecked =
                            false;binding.ctvBad.isChecked = false
                        }
                        2 -> {
                            binding.ctvGood.isChecked = false;binding.ctvNormal.isChecked =
                            true;binding.ctvBad.isChecked = false
                        }
                        else -> {
                            binding.ctvGood.isChecked = false;binding.ctvNormal.isChecked =
                            false;binding.ctvBad.isChecked = true
                        }
                    }
                    // Entries with a null url are skipped, and a null image list yields an empty
                    // list, so setNewData still clears images from an earlier result.
                    val list = ArrayList<String>()
                    it.evaluateImg?.forEach { resources ->
                        resources.url?.let { re->
                            list.add(re)
                        }
                    }
                    imageAdapter.setNewData(list)
                }
            }

            override fun onError(t: CommentDetails?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
    }

    /**
     * Maps a star count to one of three labels: 1 gets the first, 2 and 3 share the second, and
     * every other value, for example 0 or 5, gets the last.
     */
    private fun getStarStr(star: Int) = when (star) {
        1 -> "不好"
        2, 3 -> "一般"
        else -> "非常好"
    }

}
