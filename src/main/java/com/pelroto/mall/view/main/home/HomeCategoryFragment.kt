/*
 * Shows the category page as a pull-to-refresh list whose adapter carries a header with a two-row,
 * horizontally scrolling grid of sub-category cells. initView wires the refresh listener, attaches
 * the list adapter, adds the header and fills the grid with twenty placeholder entries. The view
 * model is taken from the parent fragment. newInstance stores a string argument that onCreate
 * reads back under the same key.
 */
package com.pelroto.mall.view.main.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.databinding.FragmentHomeCategoryBinding
import com.pelroto.mall.databinding.HomeCategoryHeaderBinding
import com.pelroto.mall.viewmodel.HomeRecommendViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 首页>分类
 */
class HomeCategoryFragment : BaseVMFragment<HomeRecommendViewModel>(R.layout.fragment_home_category),
    OnRefreshListener {
    private var param1: String? = null
    private val binding by FragmentBindingDelegate(FragmentHomeCategoryBinding::class.java)
    private val headerBinding by lazy {
        HomeCategoryHeaderBinding.inflate(layoutInflater)
    }
    private val listAdapter by lazy { HomeListAdapter() }
    private val categorySecondlyAdapter by lazy { HomeCategorySecondlyAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    /**
     * The view model is scoped to the returned owner, which shares it with the parent fragment;
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    override fun providerOwner(): ViewModelStoreOwner {
        return requireParentFragment()
    }

    override fun initView() {
       binding.refreshView.setOnRefreshListener(this)
        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter

        }
        // headerBinding and listAdapter are lazy per fragment instance and outlive a recreated
        // view, so the header may already sit in the adapter; this check keeps it from being added
        // twice.
        if (headerBinding.root.parent == null) {
            listAdapter.addHeaderView(headerBinding.root)
        }
        headerBinding.recycler.run {
            // Two rows scrolling horizontally: the 20 entries below fill 10 columns, and with
            // cells a fifth of the window wide, 5 columns are visible at once.
            layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
            adapter = categorySecondlyAdapter
            categorySecondlyAdapter.setNewData(mutableListOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1))
        }
    }

    override fun initData() {

    }
    
    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            HomeCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    override fun providerVMClass(): Class<HomeRecommendViewModel>? {
        return HomeRecommendViewModel::class.java
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Closes the refresh indicator 2000 ms after the pull, on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.refreshView.finishRefresh()
        },2000)

    }
}

/**
 * File-private key shared by newInstance and onCreate for the single argument.
 */
private const val ARG_PARAM1 = "param1"
