/*
 * Shows order-state tabs for one team order period and puts a TeamOrderListFragment for the chosen
 * state into R.id.container. The period arrives through the bundle from newInstance and is read in
 * onCreate; onCreateView shows the ALL list first, then wires the tab listener. List fragments are
 * cached by tab position, so each one is built once and reused on later selections and when the
 * view is rebuilt.
 */
package com.pelroto.mall.view.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.R

/**
 * Bundle key for the period's sort int, written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 团队订单 Tab fragment
 *
 */
class TeamOrderTabFragment : Fragment() {

    /**
     * Set in onCreateView, so goTabPage must not run before the view exists.
     */
    private lateinit var tabLayout: TabLayout

    //当前订单 tab 状态
    private var sort = TeamOrderActivity.OrderSort.TODAY

    //TeamOrderListFragment 缓存
    private val fragments: Array<TeamOrderListFragment?> by lazy { arrayOfNulls<TeamOrderListFragment>(4) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sort = TeamOrderActivity.OrderSort.find(it.getInt(ARG_PARAM1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.fragment_team_order_tab, container, false)

        tabLayout = view.findViewById(R.id.tab_layout)

        initView()
        initListener()
        return view
    }

    /**
     * 订单列表[TeamOrderListFragment]
     * [tabLayout]的位置与[OrderStateSort]对应
     */
    private fun initView() {

        // A cached ALL list, kept when the view is rebuilt, is reused; the return leaves initView
        // so no second instance is made.
        fragments[0]?.let {
            addFragment(R.id.container, it, OrderStateSort.ALL.name)
            return
        }

        // On first show, build the list for the current period with state ALL (0).
        fragments[0] = TeamOrderListFragment.newInstance(
            sort.sort,
            OrderStateSort.ALL.sort
        )
        fragments[0]?.let {
            addFragment(R.id.container, it, OrderStateSort.ALL.name)
            return
        }
    }

    private fun initListener() {

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val index = it.position

                    // Tab position doubles as cache slot and OrderStateSort.sort, e.g. position 2
                    // maps to FINISHED; the return stops onTabSelected so a cached list is not
                    // rebuilt.
                    fragments[index]?.let { fragment ->
                        addFragment(
                            R.id.container,
                            fragment,
                            OrderStateSort.find(index).name
                        )
                        return
                    }

                    fragments[index] = TeamOrderListFragment.newInstance(
                        sort.sort,
                        OrderStateSort.find(index).sort
                    )
                    fragments[index]?.let { newFragment ->
                        addFragment(
                            R.id.container,
                            newFragment,
                            OrderStateSort.find(index).name
                        )
                        return
                    }
                }
            }

            // Reselecting the shown tab does nothing, so its list is not reloaded.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 点击 tab 条目
     */
    fun goTabPage(stateSort: OrderStateSort) {
        // Clicking the tab view selects it, which runs onTabSelected above; a position with no tab
        // gives null and nothing happens.
        val tab = tabLayout.getTabAt(stateSort.sort)
        tab?.view?.performClick()
    }

    enum class OrderStateSort(val sort: Int, val value: Int?) {
        ALL(0, null), UNFINISHED(1, 0), FINISHED(2, 1), REFUND(3, 2);

        companion object {
            /**
             * Unknown positions fall back to ALL, e.g. find(7) gives ALL.
             */
            fun find(sort: Int): OrderStateSort {
                return when (sort) {
                    0 -> ALL
                    1 -> UNFINISHED
                    2 -> FINISHED
                    3 -> REFUND
                    else -> ALL
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(orderSort: TeamOrderActivity.OrderSort) =
            TeamOrderTabFragment().apply {
                // Only the period's sort int is stored; onCreate turns it back into an OrderSort.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, orderSort.sort)
                }
            }
    }
}
