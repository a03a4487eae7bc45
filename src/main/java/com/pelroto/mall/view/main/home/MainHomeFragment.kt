/*
 * Shows a horizontal category strip above a container and swaps the container's page as the user
 * picks an entry. Position 0 shows the shared recommend page, and any later position opens a
 * category page for categoryList[position - 1]. initData asks the view model for categories, and
 * the observer stores them and fills the strip with one more entry than the list holds. Search and
 * portrait clicks pass through clickEnable with a delay tag of 500. A portrait click reaches the
 * hosting activity only if it implements OnActionListener, and the portrait image follows the
 * application-scoped user info.
 */
package com.pelroto.mall.view.main.home

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.CategoryBean
import com.pelroto.mall.databinding.FragmentMainHomeBinding
import com.pelroto.mall.view.search.SearchActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.MainCategoryViewModel

class MainHomeFragment : BaseVMFragment<MainCategoryViewModel>(R.layout.fragment_main_home) {

    //------------------------------Interface------------------------------
    interface OnActionListener {
        fun onMineClick()
    }

    //------------------------------View------------------------------
    private val binding: FragmentMainHomeBinding by FragmentBindingDelegate(
        FragmentMainHomeBinding::class.java
    )

    //------------------------------Value------------------------------
    private val recommendFragment: HomeRecommendFragment by lazy {
        HomeRecommendFragment()
    }

    /**
     * The strip above the pages: "推荐" first, then one entry per top-level category.
     */
    private val categoryAdapter: HomeCategoryAdapter by lazy { HomeCategoryAdapter() }
    /**
     * Filled by the category observer; strip index i maps to categoryList[i - 1] because index 0
     * is the recommend entry.
     */
    private var categoryList: List<CategoryBean> = emptyList()

    //------------------------------Value------------------------------
    private var onActionListener: OnActionListener? = null

    //------------------------------viewModel------------------------------
    private val appViewModel: AppViewModel by lazy {
        // Obtained from a provider built on the application instance, so this user info is shared
        // with any screen using that same provider.
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    //------------------------------Activity Method------------------------------


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement OnActionListener, the listener stays null and
        // portrait clicks have no effect.
        if (requireActivity() is OnActionListener) {
            onActionListener = requireActivity() as OnActionListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        onActionListener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes hide and show on to every child fragment, so the page currently in the container
        // learns when the whole home tab is hidden.
        for (fragment in childFragmentManager.fragments) {
            fragment.onHiddenChanged(hidden)
        }
    }

    //------------------------------Init Method------------------------------
    override fun providerVMClass(): Class<MainCategoryViewModel> {
        return MainCategoryViewModel::class.java
    }

    override fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { _, _, position ->
            if (categoryAdapter.selectPosition != position) {
                categoryAdapter.selectPosition = position
                categoryAdapter.notifyDataSetChanged()
                if (position == 0) {
                    addFragment(binding.container.id, recommendFragment, "recommend")
                } else {
                    // Example: with three categories, tapping position 2 opens the page for
                    // categoryList[1] under the tag "category2"; each selection creates a new
                    // fragment instance.
                    addFragment(binding.container.id, HomeCategoryFragment.newInstance(categoryList[position - 1].id), "category$position")
                }
            }
        }
        // The recommend page is shown first, before any category data has loaded.
        addFragment(binding.container.id, recommendFragment, "recommend")
    }

    override fun initListener() {
        with(binding.tvSearch) {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            SearchActivity::class.java
                        )
                    )
                }
            }
        }

        with(binding.ivPortrait) {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    onActionListener?.onMineClick()
                }
            }
        }
    }

    /**
     * 开始观察
     */
    override fun startObserve() {
        mViewModel.categoryLiveData.observe(this, object : BaseObserver<List<CategoryBean>> {
            override fun onSuccess(t: List<CategoryBean>?, msg: String?) {
                categoryList = t ?: emptyList()
                // The adapter receives indices, not beans: two categories give [0, 1, 2], and a
                // null result gives [0], which leaves only the recommend entry.
                categoryAdapter.setNewData((0..categoryList.size).toMutableList<Int?>())
                // The strip becomes visible only on success; onError and onLoading leave it as it
                // was.
                binding.recycler.visibility = View.VISIBLE
            }

            override fun onError(t: List<CategoryBean>?, msg: String?) {
            }

            override fun onLoading() {
            }
        })
        appViewModel.userInfoLiveData.observe(this) {
            // A null user or a null headUrl keeps the current portrait, and a failed load shows
            // the default drawable.
            it?.let { user ->
                user.headUrl?.let { url ->
                    Glide.with(this).load(url).error(R.drawable.ic_portrait_home_default)
                        .into(binding.ivPortrait)
                }
            }
        }
    }

    override fun initData() {
        // The result arrives through categoryLiveData, which startObserve has subscribed to.
        mViewModel.getCategory()
    }
}
