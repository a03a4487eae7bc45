/*
 * Hosts the diamond settlement details screen: it reads type from the intent and shows a buy
 * fragment first. Tab 0 swaps the container back to the buy fragment, and tab 1 swaps in the
 * manager fragment. Both fragments are created lazily with the same type.
 */
package com.pelroto.mall.view.profit.diamond

import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.databinding.ActivityDiamondSettleDetailsBinding

/**
 * 钻石结算明细
 */
class DiamondSettleDetailsActivity : BaseActivity() {

    private val binding: ActivityDiamondSettleDetailsBinding by lazy {
        ActivityDiamondSettleDetailsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private var type = 0

    /**
     * The lazy creation captures type on first access, which happens only after initView has read
     * the intent.
     */
    private val buyFragment by lazy {
        DiamondSettleBuyFragment.newInstance(type)
    }
    private val managerFragment by lazy {
        DiamondSettleManagerFragment.newInstance(type)
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        // Only type 0 sets a title here; any other type keeps the layout's title.
        if (type == 0) {
            binding.mainToolbar.setMidTitle("预估购物钻石奖励")
        }

        addFragment(binding.container.id, buyFragment, "buy")

        binding.tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab?.position){
                    0->addFragment(binding.container.id, buyFragment, "buy")
                    1->addFragment(binding.container.id, managerFragment, "manager")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }
}
