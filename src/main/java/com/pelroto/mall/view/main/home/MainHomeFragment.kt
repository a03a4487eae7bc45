package com.pelroto.mall.view.main.home

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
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

    //------------------------------Value------------------------------
    private var onActionListener: OnActionListener? = null

    //------------------------------viewModel------------------------------
    private val appViewModel: AppViewModel by lazy {
        // Scoped to the application's ViewModelStore, so user info set elsewhere in the app
        // reaches this screen.
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    //------------------------------Activity Method------------------------------


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Portrait clicks do nothing unless the hosting activity implements OnActionListener.
        if (requireActivity() is OnActionListener) {
            onActionListener = requireActivity() as OnActionListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment stops holding the activity.
        onActionListener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding this fragment is passed on to every child fragment, which would otherwise not
        // learn of the change.
        for (fragment in childFragmentManager.fragments) {
            fragment.onHiddenChanged(hidden)
        }
    }

    //------------------------------Init Method------------------------------
    override fun providerVMClass(): Class<MainCategoryViewModel> {
        return MainCategoryViewModel::class.java
    }

    override fun initView() {
        addFragment(binding.container.id, recommendFragment, "recommend")
    }

    override fun initListener() {
        with(binding.tvSearch) {
            // Stores a 500 ms delay under triggerDelayKey for clickEnable to drop repeated taps.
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
            // Same 500 ms throttle as the search box.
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
        appViewModel.userInfoLiveData.observe(this) {
            // A null user or null headUrl keeps the current portrait; a failed load shows the
            // default portrait.
            it?.let { user ->
                user.headUrl?.let { url ->
                    Glide.with(this).load(url).error(R.drawable.ic_portrait_home_default)
                        .into(binding.ivPortrait)
                }
            }
        }
    }

    override fun initData() {
    }
}
