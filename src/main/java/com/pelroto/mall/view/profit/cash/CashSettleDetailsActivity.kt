/*
 * Hosts two lazily built CashSettleDetailsFragment instances, modes 0 and 1, behind a two-tab
 * TabLayout in one container. The intent's "type" extra picks the fragment added first and, for 1,
 * the selected tab. After that, each tab selection adds the matching fragment.
 */
package com.pelroto.mall.view.profit.cash

import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.databinding.ActivityCashSettleDetailsBinding

/**
 * 结算业绩明细
 */
class CashSettleDetailsActivity : BaseActivity() {

    private val binding by lazy { ActivityCashSettleDetailsBinding.inflate(layoutInflater).apply { setContentView(root) } }
    /**
     * Each fragment is created once on first use and then reused, so repeated tab switches pass
     * the same instance rather than a new one.
     */
    private val promoteFragment by lazy { CashSettleDetailsFragment.newInstance(0) }
    private val managerFragment by lazy { CashSettleDetailsFragment.newInstance(1) }

    override fun initView() {
        val type = intent.getIntExtra("type", 0)

        // A type other than 0 or 1 adds nothing, so the container stays empty until a tab is
        // selected.
        when(type) {
            0 -> addFragment(binding.container.id, promoteFragment, "promote")
            1 -> {
                addFragment(binding.container.id, managerFragment, "manager")
                // This runs before the listener below is registered, so this selection does not
                // add the manager fragment a second time.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position other than 0 or 1 does nothing.
                when (tab?.position) {
                    0 -> addFragment(binding.container.id, promoteFragment, "promote")
                    1 -> addFragment(binding.container.id, managerFragment, "manager")
                }
            }

        })
    }

}
