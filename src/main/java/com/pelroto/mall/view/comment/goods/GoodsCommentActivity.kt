/*
 * Hosts the comment list for one goods item, whose id arrives as the "id" intent extra. A radio
 * group swaps among four lazily built GoodsCommentFragment instances. All four share that id and
 * differ only by key: null, 1, 2 or 3. The view model's countLiveData feeds per-key totals back
 * into the four radio labels, which start out with plain text set in initView.
 */
package com.pelroto.mall.view.comment.goods

import android.view.LayoutInflater
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ActivityGoodsCommentBinding
import com.pelroto.mall.viewmodel.GoodsCommentViewModel

class GoodsCommentActivity : BaseVMActivity<GoodsCommentViewModel>() {

    // Inflates the binding through its generated static inflate method and sets it as the content view
    private val binding by lazy {
        val inflated = ActivityGoodsCommentBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityGoodsCommentBinding
        setContentView(inflated.root)
        inflated
    }
    private var goodsId : String ? = null

    /**
     * Each fragment reads goodsId only when it is first accessed, so none may be touched before
     * initView assigns the extra. initView meets this by adding allFragment after reading it.
     */
    private val allFragment : GoodsCommentFragment by lazy {
        GoodsCommentFragment.newInstance(null, goodsId)
    }

    private val goodFragment : GoodsCommentFragment by lazy {
        GoodsCommentFragment.newInstance(key = 1, goodsId)
    }

    private val normalFragment : GoodsCommentFragment by lazy {
        GoodsCommentFragment.newInstance(key = 2, goodsId)
    }

    private val badFragment : GoodsCommentFragment by lazy {
        GoodsCommentFragment.newInstance(key = 3, goodsId)
    }

    override fun providerVMClass(): Class<GoodsCommentViewModel> =
        GoodsCommentViewModel::class.java

    override fun startObserve() {
        // Keys 1, 2 and 3 map to radio2, radio3 and radio4, and any other key maps to radio1. For
        // example, an entry with key 2 and value 7 puts 7 into the comment_normal_num text on
        // radio3. A null list leaves every label unchanged.
        mViewModel.countLiveData.observe(this) {
            if (it != null) {
                for (i in 0 until it.size) {
                    when(it[i].key) {
                        1 -> binding.radio2.text =
                            getString(R.string.comment_good_num, "${it[i].value}")
                        2 -> binding.radio3.text =
                            getString(R.string.comment_normal_num, "${it[i].value}")
                        3 -> binding.radio4.text =
                            getString(R.string.comment_bad_num, "${it[i].value}")
                        else -> {
                            binding.radio1.text =
                                getString(R.string.comment_all_num, "${it[i].value}")
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        goodsId = intent.getStringExtra("id")
        if ( goodsId.isNullOrBlank() ) finish()
        binding.radio1.text = "全部"
        binding.radio2.text = "好评"
        binding.radio3.text = "中评"
        binding.radio4.text = "差评"
        addFragment(binding.container.id, allFragment, "all")
    }

    override fun initListener() {
        // Each button reuses its own lazily built fragment under its own tag, so switching back
        // returns the same instance. A checked id matching none of the four buttons does nothing.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when {
                checkedId == binding.radio1.id -> {
                    addFragment(binding.container.id, allFragment, "all")
                }
                checkedId == binding.radio2.id -> {
                    addFragment(binding.container.id, goodFragment, "good")
                }
                checkedId == binding.radio3.id -> {
                    addFragment(binding.container.id, normalFragment, "normal")
                }
                checkedId == binding.radio4.id -> {
                    addFragment(binding.container.id, badFragment, "bad")
                }
            }
        }
    }

    override fun initData() {}

}
