/*
 * Shows a paged list of orders for one order sort and one order state, loaded through
 * OrderListViewModel and drawn by one of two adapters. onCreate reads the two sort values from the
 * arguments, and initView wires the refresh and load-more listeners and picks the adapter.
 * initData then starts an automatic refresh, and the observer in startObserve merges each returned
 * page into the shared orderList. Order actions, such as paying, refunding, returning goods,
 * commenting or opening details, either reload at once or open a screen with REQUEST_FOR_RELOAD
 * and reload when it returns RESULT_OK. A reload clears and refreshes every sibling fragment that
 * implements CleanDataListener.
 */
package com.pelroto.mall.view.main.order

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.bean.Page
import com.pelroto.mall.databinding.FragmentOrderListBinding
import com.pelroto.mall.utils.PayHelper
import com.pelroto.mall.view.buy.PayStateActivity
import com.pelroto.mall.view.comment.CommentActivity
import com.pelroto.mall.view.main.order.MainOrderFragment.OrderSort
import com.pelroto.mall.view.main.order.OrderTabFragment.OrderStateSort
import com.pelroto.mall.view.order.OrderDetailsActivity
import com.pelroto.mall.view.order.RefundActivity
import com.pelroto.mall.view.order.ReturnGoodsActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.OrderActionViewModel
import com.pelroto.mall.viewmodel.OrderListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Argument keys written by newInstance and read in onCreate: the first holds the OrderSort value
 * and the second the OrderStateSort value.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 订单列表
 * A simple [Fragment] subclass.
 * Use the [OrderListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderListFragment : BaseVMFragment<OrderListViewModel>(R.layout.fragment_order_list),
    OnRefreshListener, OnLoadMoreListener, CleanDataListener {

    private val binding by FragmentBindingDelegate(FragmentOrderListBinding::class.java)

    /**
     * Comes from a provider scoped to the application, so the user info is shared across screens;
     * here it is only used to pass the user's level to the mine adapter.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]
    }

    /**
     * One request code for every child screen whose RESULT_OK reply should trigger doReload.
     */
    private val REQUEST_FOR_RELOAD = 0x1111

    /**
     * Defaults that stay in place when the fragment has no arguments.
     */
    private var sort = OrderSort.MY
    private var stateSort = OrderStateSort.ALL

    private val listAdapterMine by lazy { MineOrderListAdapter() }
    private val listAdapterPromote by lazy { PromoteOrderListAdapter() }
    /**
     * The same list instance is handed to the adapter through setNewData, and the observer changes
     * it in place before calling notifyDataSetChanged, so it must never be reassigned.
     */
    private val orderList by lazy { mutableListOf<OrderBean>() }

    /**
     * A successful payment opens the pay state screen with state 0 and reloads at once. A failed
     * payment passes state 1 with the reason and order number, and reloads only if that screen
     * returns RESULT_OK.
     */
    private val payHelper by lazy {
        PayHelper(requireActivity(), this, this, object : PayHelper.CallBack {
            override fun onSuccess() {
                val intent = Intent(requireActivity(), PayStateActivity::class.java)
                intent.putExtra("state", 0)
                startActivity(intent)
                doReload()
            }

            override fun onFailed(reason: String?, orderNum: String?) {
                val intent = Intent(requireActivity(), PayStateActivity::class.java)
                intent.putExtra("state", 1)
                intent.putExtra("reason", reason)
                intent.putExtra("orderNum", orderNum)
                startActivityForResult(intent, REQUEST_FOR_RELOAD)
            }

            override fun loading(loading: Boolean) {
                if (loading) showLoading() else hideLoading()
            }
        })
    }
    /**
     * mViewModel is cast to OrderActionViewModel when this lazy value is first used, so a view
     * model of any other type throws ClassCastException on the first button tap.
     */
    private val actionHelper by lazy {
        OrderActionHelper(
            requireActivity() as BaseActivity,
            this,
            mViewModel as OrderActionViewModel,
            payHelper,
            object : OrderActionHelper.CallBack {
                override fun onRefund(orderBean: OrderBean) {
                    val intent = Intent(requireActivity(), RefundActivity::class.java)
                    intent.putExtra("data", orderBean)
                    startActivityForResult(intent, REQUEST_FOR_RELOAD)
                }

                override fun onReturnGoods(orderBean: OrderBean) {
                    val intent = Intent(requireActivity(), ReturnGoodsActivity::class.java)
                    intent.putExtra("data", orderBean)
                    startActivityForResult(intent, REQUEST_FOR_RELOAD)
                }

                override fun onComment(orderBean: OrderBean) {
                    val intent = Intent(requireActivity(), CommentActivity::class.java)
                    intent.putExtra("goodsId", orderBean.goodsId)
                    intent.putExtra("orderNum", orderBean.orderNum)
                    startActivityForResult(intent, REQUEST_FOR_RELOAD)
                }
                // Reloads after any completed action, whatever orderAction holds.
                override fun doSuccess(orderAction: OrderAction?) {
                    doReload()
                }
            })
    }

    /**
     * The page number starts at 1 and is sent with every request, always together with the fixed
     * page size of 20.
     */
    private var page = 1
    private var pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sort = OrderSort.find(it.getInt(ARG_PARAM1))
            stateSort = OrderStateSort.find(it.getInt(ARG_PARAM2))
        }
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setOnLoadMoreListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is chosen only once, from sort, so sort must already be set in onCreate
        // before this line runs.
        binding.recycler.adapter = findAdapter()
    }

    override fun initData() {
        // autoRefresh calls onRefresh through the listener registered in initView, so initView has
        // to run first.
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mViewModel.getOrderList(sort.value, stateSort.value, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number goes up before the request is sent; onError rolls it back so that the
        // next load-more asks for the same page again.
        page++
        mViewModel.getOrderList(sort.value, stateSort.value, page, pageSize)
    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this){
            listAdapterMine.level = it.level
        }

        mViewModel.orderListLiveData.observe(this, object : BaseObserver<Page<OrderBean>> {
            override fun onSuccess(t: Page<OrderBean>?, msg: String?) {
                // Example: with pages = 3, page 1 ends with finishRefresh, and loading page 3
                // meets 3 <= 3 and ends with no more data. A null pages value counts as 1, so the
                // first page then reports no more data. A null t finishes normally.
                if (page == 1) {
                    if (t != null && (t.pages ?: 1) <= page) binding.refreshView.finishRefreshWithNoMoreData()
                    else binding.refreshView.finishRefresh()
                    // The list is cleared only for page 1, so a refresh replaces the rows while a
                    // load-more appends to them.
                    orderList.clear()
                } else {
                    if (t != null && (t.pages ?: 1) <= page) binding.refreshView.finishLoadMoreWithNoMoreData()
                    else binding.refreshView.finishLoadMore()
                }
                t?.list?.let {
                    orderList.addAll(it)
                }
                if (orderList.isEmpty())
                    (binding.recycler.adapter as BaseQuickAdapter<*, *>).setEmptyView(R.layout.empty_order, binding.recycler)
                binding.recycler.adapter?.notifyDataSetChanged()
            }

            override fun onError(t: Page<OrderBean>?, msg: String?) {
                // Both finish calls run because either a refresh or a load-more may be in
                // progress.
                if (page > 1) page--
                binding.refreshView.finishRefresh()
                binding.refreshView.finishLoadMore()
                showToast(msg)
            }

            override fun onLoading() {

            }
        })
    }

    /**
     * MY orders get a row click that opens the details screen and a button click handled by
     * actionHelper; every other sort uses the promote adapter, which has no click handlers.
     */
    fun findAdapter(): BaseQuickAdapter<*, *> = if (sort == OrderSort.MY) {
        listAdapterMine.setNewData(orderList)
        listAdapterMine.setOnItemClickListener { _, _, position ->
            listAdapterMine.getItem(position)?.also { orderBean ->
                val intent = Intent(requireActivity(), OrderDetailsActivity::class.java)
                intent.putExtra("data", orderBean)
                startActivityForResult(intent, REQUEST_FOR_RELOAD)
            }
        }
        // Only TextView children act, and the button's visible label decides which action
        // actionHelper takes.
        listAdapterMine.setOnItemChildClickListener { _, view, position ->
            listAdapterMine.getItem(position)?.also { orderBean ->
                (view as? TextView)?.also { btn ->
                    actionHelper.handle(btn.text.toString(), orderBean)
                }
            }
        }
        listAdapterMine
    } else {
        listAdapterPromote.setNewData(orderList)
        listAdapterPromote
    }

    /**
     * Clearing first removes stale rows from view at once; autoRefresh then reloads from page 1.
     */
    override fun cleanData() {
        if (orderList.isNotEmpty()) {
            orderList.clear()
            binding.recycler.adapter?.notifyDataSetChanged()
        }
        binding.refreshView.autoRefresh()
    }

    fun doReload() {
        // parentFragmentManager.fragments includes this fragment as well, so every sibling tab
        // that implements CleanDataListener reloads, this one included.
        parentFragmentManager.fragments.filterIsInstance<CleanDataListener>()
            .forEach { it.cleanData() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to REQUEST_FOR_RELOAD reloads; a cancelled child screen leaves
        // the list unchanged.
        if (requestCode == REQUEST_FOR_RELOAD && resultCode == AppCompatActivity.RESULT_OK) {
            doReload()
        }
    }

    override fun providerVMClass(): Class<OrderListViewModel> = OrderListViewModel::class.java


    companion object {
        @JvmStatic
        fun newInstance(orderSort: Int, orderStateSort: Int) =
            OrderListFragment().apply {
                // The ints stored here are turned back into enums through find in onCreate.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, orderSort)
                    putInt(ARG_PARAM2, orderStateSort)
                }
            }
    }
}
