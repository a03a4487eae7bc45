/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left, and a
 * three-column grid on the right that flattens every top-level category's children and
 * grandchildren into one list. When the view model delivers categories, startObserve gives the
 * top-level list to the left adapter and appends grid entries to categoryItemList. It also records
 * in indexHashMap where each top-level section starts. Tapping a left entry jumps the grid to that
 * offset through select, while dragging or flinging the grid moves the left selection to the
 * section of its first visible item. Tapping a non-header grid entry opens CategoryActivity.
 */
package com.pelroto.mall.view.main.category

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.CategoryBean
import com.pelroto.mall.databinding.FragmentCategoryBinding
import com.pelroto.mall.view.main.category.CategoryAdapter2.CategoryItem
import com.pelroto.mall.viewmodel.MainCategoryViewModel

class CategoryFragment : BaseVMFragment<MainCategoryViewModel>(R.layout.fragment_category) {

    private val binding: FragmentCategoryBinding by FragmentBindingDelegate(
        FragmentCategoryBinding::class.java
    )

    /**
     * Left-hand adapter for top-level categories; its selectPosition keeps a repeated tap on the
     * current entry from scrolling again.
     */
    internal val categoryAdapter by lazy {
        CategoryAdapter1()
    }
    /**
     * Right-hand grid adapter built over categoryItemList, which startObserve fills before calling
     * notifyDataSetChanged.
     */
    internal val categoryAdapter1 by lazy {
        CategoryAdapter2(categoryItemList)
    }

    private val categoryItemList: MutableList<CategoryItem> by lazy {
        mutableListOf()
    }
    /**
     * Maps a top-level category id to the index in categoryItemList where its section begins;
     * select reads it to scroll the grid.
     */
    private val indexHashMap: MutableMap<String, Int> by lazy {
        mutableMapOf()
    }

    override fun initView() {
        with(binding.recycler) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = categoryAdapter
        }
        // Only a change of selection scrolls the grid; tapping the entry that is already selected
        // does nothing.
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (categoryAdapter.selectPosition != position) {
                categoryAdapter.selectPosition = position
                select(position)
            }
        }

        with(binding.recycler1) {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = categoryAdapter1
        }
        categoryAdapter1.setOnItemClickListener { adapter, view, position ->
            val item = categoryAdapter1.getItem(position)
            // Header entries and null items are ignored; parentPosition and position carry the
            // second-level index and the index within it, as set by setPosition in startObserve.
            if (item?.isHeader == false && item.rootBean != null) {
                val intent = Intent(this.requireActivity(), CategoryActivity::class.java)
                intent.putExtra("bean", item.rootBean)
                intent.putExtra("parentPosition", item.parentPosition)
                intent.putExtra("position", item.position)
                this.startActivity(intent)
            }

        }
        // Keeps the left category list in sync with the first visible item of the right grid
        binding.recycler1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Last first-visible position pushed to the left list, so setSelectItem runs once per
            // change instead of on every scroll event.
            var firstPosition: Int? = null
            var newState: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs only while the grid is dragged or settling; a jump made by select while the
                // grid is idle does not feed back into the left selection.
                if (newState != 0) {
                    val mLayoutManager = binding.recycler1.layoutManager
                    val firstVisibleItemPosition =
                        (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (firstPosition == null || firstPosition != firstVisibleItemPosition) {
                        firstPosition = firstVisibleItemPosition
                        categoryAdapter.setSelectItem(
                            categoryAdapter1.getItem(firstVisibleItemPosition)?.rootBean)
                    }

                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this.newState = newState
            }

        })
    }

    override fun initData() {
        mViewModel.getCategory()
    }

    override fun providerVMClass() = MainCategoryViewModel::class.java

    override fun startObserve() {
        with(mViewModel) {
            categoryLiveData.observe(this@CategoryFragment, object : BaseObserver<List<CategoryBean>> {
                override fun onSuccess(t: List<CategoryBean>?, msg: String?) {
                    categoryAdapter.setNewData(t)
                    // Each top-level id maps to the list size before its entries are added.
                    // Example: if the first category has two children with three grandchildren
                    // each, it adds header, 3 items, header, 3 items, so the second category
                    // starts at index 8.
                    t?.forEach { item ->
                        indexHashMap[item.id] = categoryItemList.size
                        item.children?.forEachIndexed { index0, categoryBean ->
                            categoryItemList.add(CategoryItem(true, categoryBean, item))
                            categoryBean.children?.forEachIndexed { index1, categoryBean1 ->
                                categoryItemList.add(
                                    CategoryItem(categoryBean1, item)
                                        .setPosition(index0, index1)
                                )

                            }
                        }
                    }
                    categoryAdapter1.notifyDataSetChanged()
                }

                override fun onError(t: List<CategoryBean>?, msg: String?) {
                }

                override fun onLoading() {
                }
            })
        }
    }

    /**
     * An id missing from the map falls back to index 0, the top of the grid; offset 0 puts the
     * section start at the top edge.
     */
    private fun select(position: Int) {
        if (position > -1 && position < categoryAdapter.data.size) {
            categoryAdapter.getItem(position)?.let {
                val index = indexHashMap[it.id] ?: 0
                with(binding.recycler1.layoutManager as GridLayoutManager) {
                    scrollToPositionWithOffset(index, 0)
                }
            }

        }
    }

}
