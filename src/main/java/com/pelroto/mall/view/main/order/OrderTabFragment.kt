/*
 * Shows a row of order-state tabs and swaps a matching OrderListFragment into R.id.container,
 * keeping one cached list per state. The tab position is used directly as the OrderStateSort.sort
 * index, both into the cache array and in OrderStateSort.find. The owner sort is read from the
 * arguments in onCreate and passed to every list the fragment creates. onCreateView must bind
 * tabLayout and btnCommentCenter before initView and initListener run, and goTabPage also relies
 * on tabLayout being bound.
 */
package com.pelroto.mall.view.main.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.view.comment.MineCommentActivity
import android.content.Intent

private const val ARG_PARAM1 = "param1"

/**
 * 订单tab
 */
class OrderTabFragment : Fragment() {

    private lateinit var tabLayout: TabLayout
    private lateinit var btnCommentCenter: ImageView
    /**
     * Stays MY when the fragment has no arguments bundle.
     */
    private var sort: MainOrderFragment.OrderSort = MainOrderFragment.OrderSort.MY
    /**
     * The sort value matches both the tab position and the cache index; value is the status code
     * for that state, and ALL has none.
     */
    enum class OrderStateSort(val sort: Int, val value: String?) {
        ALL(0, null),
        WAIT_PAY(1, "101"),
        WAIT_SEND(2, "201"),
        WAIT_RECEIVE(3, "301"),
        WAIT_COMMENT(4, "600"),
        REFUND(5, "700");
        companion object {
            /**
             * For example, find(3) returns WAIT_RECEIVE, while 0, negatives or anything above 5
             * return ALL.
             */
            fun find(sort: Int): OrderStateSort {
                return when (sort) {
                    1 -> WAIT_PAY
                    2 -> WAIT_SEND
                    3 -> WAIT_RECEIVE
                    4 -> WAIT_COMMENT
                    5 -> REFUND
                    else -> ALL
                }
            }
        }
    }
    /**
     * One slot for each of the six states, indexed by sort. A slot stays null until that state's
     * list is first shown, then is reused for the life of this fragment.
     */
    private val fragments: Array<OrderListFragment?> by lazy {
        val array: Array<OrderListFragment?> = arrayOfNulls(6)
        array
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads back the int that newInstance stored under ARG_PARAM1.
            sort = MainOrderFragment.OrderSort.find(it.getInt(ARG_PARAM1))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_order_tab, container, false)
        tabLayout = view.findViewById(R.id.tab_layout)
        btnCommentCenter = view.findViewById(R.id.btn_comment_center)

        initView()
        initListener()

        return view
    }

    private fun initView() {
        // The ALL list is attached straight away, before any tab is selected. If the view is
        // recreated, the cached instance is reused.
        if (fragments[0] == null) {
            fragments[0] = OrderListFragment.newInstance(sort.sort, OrderStateSort.ALL.sort)
        }
        addFragment(R.id.container, fragments[0]!!, OrderStateSort.ALL.name)
    }

    private fun initListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    // The comment-center button shows only on tab 4 (WAIT_COMMENT) for the MY
                    // sort; every other case hides it.
                    btnCommentCenter.visibility = if (position == 4 && sort == MainOrderFragment.OrderSort.MY) View.VISIBLE else View.GONE
                    if (fragments[position] == null) {
                        // The position doubles as the state, so tab 2 creates a WAIT_SEND list
                        // with state sort 2.
                        fragments[position] = OrderListFragment.newInstance(sort.sort, OrderStateSort.find(position).sort)
                    }
                    addFragment(R.id.container, fragments[position]!!, OrderStateSort.find(position).name)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // 防重复点击间隔
        btnCommentCenter.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        // MineCommentActivity is started only when clickEnable() returns true for this button.
        btnCommentCenter.setOnClickListener {
            if (btnCommentCenter.clickEnable()) {
                startActivity(Intent(requireActivity(), MineCommentActivity::class.java))
            }
        }
    }

    /**
     * A list that already exists is reloaded first. A state never shown has nothing to reload.
     */
    fun goTabPage(stateSort: OrderStateSort) {
        if (fragments[stateSort.sort] != null && fragments[stateSort.sort] != null) {
            fragments[stateSort.sort]!!.doReload()
        }
        // Clicking the tab view fires onTabSelected, which creates the list if needed and attaches
        // it.
        tabLayout.getTabAt(stateSort.sort)?.view?.performClick()
    }

    companion object {
        @JvmStatic
        fun newInstance(orderSort: MainOrderFragment.OrderSort) =
            OrderTabFragment().apply {
                // The owner sort is stored as an int so that onCreate can turn it back into an
                // OrderSort with find.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, orderSort.sort)
                }
            }
    }
}
