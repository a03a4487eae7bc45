/*
 * Shows team orders in one of two TeamOrderTabFragment tabs, today or total, which the radio group
 * switches between. The "action" extra picks the first tab: 2 opens the total tab, and any other
 * value or no extra opens today. Each fragment is created at most once per activity instance and
 * kept in its field. Whenever its radio button is checked, it is passed to addFragment with the
 * OrderSort name as tag.
 */
package com.pelroto.mall.view.order

import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.ActivityTeamOrderBinding

class TeamOrderActivity : BaseVMActivity<ApiViewModel>() {
    private var myFragment: TeamOrderTabFragment? = null
    private var promoteFragment: TeamOrderTabFragment? = null

    private val binding: ActivityTeamOrderBinding by lazy {
        ActivityTeamOrderBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Each tab has a numeric sort and a short type string; find maps 1 to TOTAL and any other
     * number, such as 0 or 5, to TODAY.
     */
    enum class OrderSort(val sort: Int, val type: String) {
        TODAY(0, "t"),
        TOTAL(1, "a");

        companion object {
            fun find(sort: Int): OrderSort {
                return when (sort) {
                    1 -> TOTAL
                    else -> TODAY
                }
            }
        }
    }

    override fun initView() {
        when (intent.getIntExtra("action", 1)) {
            2 -> {
                // The total radio button is clicked before the fragment is added, so the checked
                // button matches the tab shown.
                binding.radioTotal.performClick()
                promoteFragment = TeamOrderTabFragment.newInstance(OrderSort.TOTAL)
                addFragment(
                    R.id.container,
                    promoteFragment!!,
                    OrderSort.TOTAL.name
                )
            }
            else -> {
                myFragment = TeamOrderTabFragment.newInstance(OrderSort.TODAY)
                addFragment(
                    R.id.container,
                    myFragment!!,
                    OrderSort.TODAY.name
                )
            }
        }
    }

    override fun initListener() {
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_total -> {
                    // The stored fragment is reused if it exists; otherwise a new one is stored
                    // first, so the non-null assertion below holds.
                    promoteFragment ?: TeamOrderTabFragment.newInstance(OrderSort.TOTAL).also {
                        promoteFragment = it
                    }
                    addFragment(
                        R.id.container,
                        promoteFragment!!,
                        OrderSort.TOTAL.name
                    )
                }
                R.id.radio_today -> {
                    myFragment ?: TeamOrderTabFragment.newInstance(OrderSort.TODAY).also {
                        myFragment = it
                    }
                    addFragment(
                        R.id.container,
                        myFragment!!,
                        OrderSort.TODAY.name
                    )
                }
            }
        }
    }

    override fun initData() {

    }

    override fun providerVMClass(): Class<ApiViewModel>? = ApiViewModel::class.java
}
