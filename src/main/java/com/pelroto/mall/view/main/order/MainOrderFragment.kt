/*
 * Hosts the order pages in one container and switches between a "buy" page and a "promotion" page
 * through a radio group. The radio group is shown only when the application's isShowInvite flag is
 * set. Each page is created once and reused on later switches. goMyOrder lets callers jump to the
 * buy page at a given order state. Before the first resume, that request is kept in stateSort and
 * replayed from onResume.
 */
package com.pelroto.mall.view.main.order

import android.view.View
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.databinding.FragmentMainOrderBinding
import com.pelroto.mall.viewmodel.MainOrderViewModel

class MainOrderFragment : BaseVMFragment<MainOrderViewModel>(R.layout.fragment_main_order) {
    //------------------------------Enum------------------------------
    enum class OrderSort(val sort: Int, val value: String) {
        MY(0, "buy"),
        PROMOTE(1, "promotion");

        companion object {
            fun find(sort: Int): OrderSort {
                // Every value other than 1, unknown ones included, maps to MY.
                return if (sort == 1) PROMOTE else MY
            }
        }
    }

    //------------------------------View------------------------------
    private val binding: FragmentMainOrderBinding by FragmentBindingDelegate(
        FragmentMainOrderBinding::class.java
    )

    //------------------------------Value------------------------------
    private var myFragment: OrderTabFragment? = null
    private var promoteFragment: OrderTabFragment? = null
    /**
     * Set on the first onResume and never reset here, so later goMyOrder calls act at once.
     */
    private var isResume: Boolean = false
    private var stateSort: OrderTabFragment.OrderStateSort? = null

    //------------------------------Init Method------------------------------
    override fun providerVMClass(): Class<MainOrderViewModel> {
        return MainOrderViewModel::class.java
    }

    override fun initView() {
        myFragment = OrderTabFragment.newInstance(OrderSort.MY)
        // The buy page is shown at start whatever the radio group shows, tagged with the enum
        // name.
        addFragment(R.id.container, myFragment!!, OrderSort.MY.name)

        binding.run {
            radioGroup.visibility =
                if (MallApplication.instant.isShowInvite) View.VISIBLE else View.GONE
        }
    }

    override fun initListener() {
        binding.run {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.radio_buy -> {
                        // Created on first use; later checks add the same instance again.
                        if (myFragment == null) {
                            myFragment = OrderTabFragment.newInstance(OrderSort.MY)
                        }
                        addFragment(R.id.container, myFragment!!, OrderSort.MY.name)
                    }
                    R.id.radio_promote -> {
                        if (promoteFragment == null) {
                            promoteFragment = OrderTabFragment.newInstance(OrderSort.PROMOTE)
                        }
                        addFragment(R.id.container, promoteFragment!!, OrderSort.PROMOTE.name)
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Replays a request made before resume once, then clears it. Posted, so that the first
        // order list is laid out before a tab switch hides it (its refresh header needs that).
        stateSort?.let { s -> binding.root.post { goMyOrder(s) } }
        stateSort = null

    }

    fun goMyOrder(stateSort: OrderTabFragment.OrderStateSort) {
        if (isResume) {
            // Checking the buy radio goes through the radio group listener, which shows the buy
            // page before its tab is switched.
            binding.radioBuy.performClick()
            myFragment?.run {
                goTabPage(stateSort)
            }
        } else {
            // Only the latest request is kept; an earlier unreplayed one is overwritten.
            this.stateSort = stateSort
        }

    }
}
