/*
 * Shows one top-level category: its children become tabs, and the children of the selected tab,
 * behind a leading "推荐" entry, fill a horizontal strip. The current tab and the highlighted strip
 * item together choose which goods fragment is shown. initView reads the bean from the intent,
 * builds the tabs and the list, and calls refreshGoods. After that, tab and strip clicks update
 * parentPosition, categoryList and categoryAdapter.selectPosition, then call refreshGoods again.
 * refreshGoods always reads these three values, so they must be updated before it is called.
 */
package com.pelroto.mall.view.main.category

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.replaceFragment
import com.pelroto.mall.bean.CategoryBean
import com.pelroto.mall.databinding.ActivityCategoryBinding
import com.pelroto.mall.view.search.SearchActivity
import com.pelroto.mall.viewmodel.CategoryGoodsViewModel

/**
 * des 商品分类
 */
class CategoryActivity : BaseVMActivity<CategoryGoodsViewModel>() {
    /**
     * Index of the selected tab within categoryBean.children; refreshGoods reads it for the
     * first-level id.
     */
    private var parentPosition = 0
    private var categoryBean: CategoryBean? = null
    private val binding: ActivityCategoryBinding by lazy {
        ActivityCategoryBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val categoryAdapter by lazy { CategoryAdapter3() }
    private val categoryList by lazy { mutableListOf<CategoryBean>() }
    private var position = 0

    override fun providerVMClass(): Class<CategoryGoodsViewModel>? =
        CategoryGoodsViewModel::class.java

    override fun initView() {
        // Without a bean there is nothing to show, so the screen closes at once.
        categoryBean = intent.getParcelableExtra("bean")
        if (categoryBean == null) {
            finish()
            return
        }
        parentPosition = intent.getIntExtra("parentPosition", 0)
        // Adds one because strip index 0 is the prepended "推荐" entry, so an incoming position of 2
        // highlights strip item 3.
        position = intent.getIntExtra("position", 0) + 1
        binding.mainToolbar.setMidTitle(categoryBean!!.categoryName)
        categoryBean?.children?.onEachIndexed { index, categoryBean ->
            val newTab = binding.tabLayout.newTab().setText(categoryBean.categoryName)
            binding.tabLayout.addTab(newTab)
            // Only the tab at parentPosition fills the strip; if that child has no children, the
            // list stays empty and gets no "推荐" entry either.
            if (index == parentPosition) {
                categoryBean.children?.let {
                    categoryList.addAll(it)
                    categoryList.add(0, CategoryBean("推荐", imgUrl = this.categoryBean?.imgUrl))
                }
            }
        }
        // Selects the starting tab; onTabSelected skips a position equal to parentPosition, so
        // this does not rebuild the list.
        binding.tabLayout.getTabAt(parentPosition)?.view?.performClick()
        binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = categoryAdapter
        categoryAdapter.setNewData(categoryList)
        categoryAdapter.selectPosition = position
        // Refreshes only when the selection changes; tapping the highlighted item again does
        // nothing.
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (categoryAdapter.selectPosition != position) {
                categoryAdapter.selectPosition = position
                refreshGoods()
            }
        }
        refreshGoods()
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.mainToolbar.setBarRightClickListener {
            startActivity(Intent(this@CategoryActivity, SearchActivity::class.java))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab maps to -1 and is ignored.
                val position = tab?.position ?: -1
                if (position == -1) return
                if (parentPosition != position) {
                    parentPosition = position
                    // Rebuilds the same list object that initView filled for the adapter, then
                    // redraws it with notifyDataSetChanged.
                    categoryList.clear()
                    categoryBean?.children?.get(position)?.children?.let {
                        categoryList.addAll(it)
                        categoryList.add(0, CategoryBean("推荐", imgUrl = categoryBean?.imgUrl))
                    }
                    // Switching tabs always goes back to the "推荐" entry at index 0.
                    categoryAdapter.selectPosition = 0
                    categoryAdapter.notifyDataSetChanged()
                    refreshGoods()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Uses the tab child's id as the first level and the highlighted strip item's id as the
     * second, then replaces whatever fragment is in the container under the tag "goods".
     */
    private fun refreshGoods() {
        val categoryFirstId = categoryBean?.children?.get(parentPosition)?.id
        val categorySecondId = categoryAdapter.getItem(categoryAdapter.selectPosition)?.id
        replaceFragment(
            binding.container.id,
            CategoryGoodsFragment.newInstance(categoryFirstId, categorySecondId),
            "goods"
        )
    }

}
