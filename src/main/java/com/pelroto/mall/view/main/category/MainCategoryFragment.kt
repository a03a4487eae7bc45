/*
 * Hosts the category tab: a search icon that opens SearchActivity, and a container into which
 * initView adds a CategoryFragment. The host activity is kept as onActionListener only while
 * attached, and only when it implements MainHomeFragment.OnActionListener.
 */
package com.pelroto.mall.view.main.category

import android.content.Context
import android.content.Intent
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.databinding.FragmentMainCategoryBinding
import com.pelroto.mall.view.main.home.MainHomeFragment
import com.pelroto.mall.view.search.SearchActivity
import com.pelroto.mall.viewmodel.MainCategoryViewModel

class MainCategoryFragment : BaseVMFragment<MainCategoryViewModel>(R.layout.fragment_main_category) {
    override fun providerVMClass() = MainCategoryViewModel::class.java

    private val binding: FragmentMainCategoryBinding by FragmentBindingDelegate(
        FragmentMainCategoryBinding::class.java
    )
    private var onActionListener: MainHomeFragment.OnActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is MainHomeFragment.OnActionListener)
            onActionListener = requireActivity() as MainHomeFragment.OnActionListener
    }

    override fun onDetach() {
        super.onDetach()
        onActionListener = null
    }


    override fun initView() {
        with(binding.ivSearch) {
            // Stores 500L under triggerDelayKey on the icon before its click listener is set; a
            // click opens search only when clickEnable() returns true.
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    startActivity(Intent(requireActivity(), SearchActivity::class.java))
                }
            }
        }
        // The child fragment is added under the tag "category" each time initView runs.
        addFragment(binding.container.id, CategoryFragment(), "category")
    }

    override fun initData() {
    }

    override fun startObserve() {
    }
}
