/*
 * Switches a single container between a cash and a diamond profit fragment by tab position,
 * starting with the cash one.
 */
package com.pelroto.mall.view.profit

import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.databinding.ActivityProfitBinding

class ProfitActivity : BaseActivity() {

    /**
     * First access inflates the layout and sets it as the content view, which happens in initView.
     */
    private val binding by lazy { ActivityProfitBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Each fragment is made once and reused on every later selection of its tab.
     */
    private val cashFragment by lazy { ProfitCashFragment() }
    private val diamondFragment by lazy { ProfitDiamondFragment() }

    override fun initView() {
        addFragment(binding.container.id, cashFragment, "cash")

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions other than 0 and 1, or a null tab, are ignored.
                when (tab?.position) {
                    0 -> {
                        addFragment(binding.container.id, cashFragment, "cash")
                    }

                    1 -> {
                        addFragment(binding.container.id, diamondFragment, "diamond")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }
}
