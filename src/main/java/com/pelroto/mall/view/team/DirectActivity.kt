/*
 * Shows four tabs of direct members, each backed by a DirectFragment for period type 0 to 3 that
 * is attached with addFragment when its tab is selected. Fragments write their counts into
 * voLiveData of the DirectViewModel scoped to this activity. startObserve observes
 * mViewModel.voLiveData and rewrites each tab title with the count in parentheses. The total
 * fragment is attached in initView, so content appears without any tab event.
 */
package com.pelroto.mall.view.team

import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.databinding.ActivityDirectBinding
import com.pelroto.mall.viewmodel.DirectViewModel

/**
 * 直属会员列表
 */
class DirectActivity : BaseVMActivity<DirectViewModel>() {
    
    /**
     * The first access inflates the layout and calls setContentView, so initView's read of
     * binding.container is what installs the screen.
     */
    private val binding: ActivityDirectBinding by lazy { ActivityDirectBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    
    /**
     * Each type passed to newInstance equals the position of the tab that shows it. Being lazy, a
     * fragment is built only on first selection, and later selections reuse that instance.
     */
    private val totalFragment by lazy { DirectFragment.newInstance(0) }
    private val todayFragment by lazy { DirectFragment.newInstance(1) }
    private val weekFragment by lazy { DirectFragment.newInstance(2) }
    private val monthFragment by lazy { DirectFragment.newInstance(3) }
    
    override fun providerVMClass(): Class<DirectViewModel>? = DirectViewModel::class.java
    
    override fun initView() {
        addFragment(binding.container.id, totalFragment, "total")
    }
    
    override fun initListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab, or a position outside 0 to 3, attaches nothing.
                when (tab?.position) {
                    0 -> addFragment(binding.container.id, totalFragment, "total")
                    1 -> addFragment(binding.container.id, todayFragment, "today")
                    2 -> addFragment(binding.container.id, weekFragment, "week")
                    3 -> addFragment(binding.container.id, monthFragment, "month")
                }
            }
            
            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
            
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
            
        })
    }
    
    override fun startObserve() {
        mViewModel.voLiveData.observe(this) {
            // The key picks the tab and any key other than 1 to 3 labels tab 0. For example, key 2
            // with value 5 titles tab 2 "本周(5)". A null list changes no title.
            it?.forEach { vo ->
                when (vo.key) {
                    1 -> binding.tabLayout.getTabAt(1)?.text = "今日" + "(${vo.value})"
                    2 -> binding.tabLayout.getTabAt(2)?.text = "本周" + "(${vo.value})"
                    3 -> binding.tabLayout.getTabAt(3)?.text = "本月" + "(${vo.value})"
                    else -> binding.tabLayout.getTabAt(0)?.text = "全部" + "(${vo.value})"
                }
            }
        }
    }
    
    override fun initData() {
    }
}
