/*
 * Shows a user's cash profit figures and links to their detail screens. initData asks
 * ProfitCashViewModel to query the figures, and startObserve listens on its profitCashLiveData. A
 * loading state shows a spinner, success writes five amounts into text views, each truncated to
 * two decimals, and an error shows a toast. initView sets up six throttled rows, and each opens a
 * settle or predict activity, passing a "type" extra where needed. Optional string arguments are
 * packed by newInstance and unpacked in onCreate.
 */
package com.pelroto.mall.view.profit

import android.content.Intent
import android.os.Bundle
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.ProfitCashBean
import com.pelroto.mall.databinding.FragmentProfitCashBinding
import com.pelroto.mall.view.profit.cash.CashPredictPromoteActivity
import com.pelroto.mall.view.profit.cash.CashSettleDetailsActivity
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.viewmodel.ProfitCashViewModel
import java.math.BigDecimal

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ProfitCashFragment : BaseVMFragment<ProfitCashViewModel>(R.layout.fragment_profit_cash) {

    private val binding: FragmentProfitCashBinding by FragmentBindingDelegate(FragmentProfitCashBinding::class.java)
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle, for example when the fragment is built directly instead of
        // through newInstance, both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }


    override fun initView() {


        // Each click is throttled: the delay in ms is stored as a view tag and checked by clickEnable()
        binding.tvOrder.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    //提现明细
                    startActivity(Intent(requireActivity(),CashSettleOrderActivity::class.java))
                }
            }
        }
        binding.linearLayoutCompat.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    //入账总明细
                    Intent(requireActivity(),CashSettleDetailsActivity::class.java).run {
                        putExtra("type",0)
                        startActivity(this)
                    }
                }
            }
        }
        binding.llProfitPromote.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    //入账推广明细
                    Intent(requireActivity(),CashSettleDetailsActivity::class.java).run {
                        putExtra("type",0)
                        startActivity(this)
                    }
                }
            }
        }
        binding.llProfitManager.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    //入账管理明细
                    Intent(requireActivity(),CashSettleDetailsActivity::class.java).run {
                        putExtra("type",1)
                        startActivity(this)
                    }
                }
            }
        }
        // The predict rows use CashPredictPromoteActivity and pass types 2 and 3, so their values
        // do not overlap with the 0 and 1 sent to the settle details screen.
        binding.llPredictPromote.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    //预测推广无限收益
                    Intent(requireActivity(),CashPredictPromoteActivity::class.java).run {
                        putExtra("type",2)
                        startActivity(this)
                    }
                }
            }
        }
        binding.llPredictManager.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    //预测管理无限收益
                    Intent(requireActivity(),CashPredictPromoteActivity::class.java).run {
                        putExtra("type",3)
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun initData() {
        // This method returns nothing; the result comes back through profitCashLiveData, which
        // startObserve must already be observing.
        mViewModel.queryProfitCash()
    }


    override fun startObserve() {
        // The fragment is passed as the lifecycle owner, so updates reach the observer only while
        // the fragment is active.
        mViewModel.profitCashLiveData.observe(this, object : BaseObserver<ProfitCashBean> {
            override fun onLoading() {
                showLoading()
            }

            // If the bean is null, the loading state is cleared but every text view keeps its
            // previous text.
            override fun onSuccess(t: ProfitCashBean?, msg: String?) {
                hideLoading()
                if (t != null) {
                    // Each amount goes through the same path: zero in any scale is replaced by
                    // "0.00", and other values are cut to two places with ROUND_DOWN. For example,
                    // 12.349 becomes "¥12.34", and -1.239 becomes "¥-1.23" because the cut is
                    // toward zero. Only the total gets the "¥" prefix.
                    binding.priceViewTotal.text = "¥" + (BigDecimal(t.priceSum).takeIf {
                        it.compareTo(BigDecimal.ZERO) != 0
                    }?.setScale(2,BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00")
                    binding.tvProfitPromote.text = BigDecimal(t.directPriceSum).takeIf {
                        it.compareTo(BigDecimal.ZERO) != 0
                    }?.setScale(2,BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                    binding.tvProfitManager.text = BigDecimal(t.managePriceSum).takeIf {
                        it.compareTo(BigDecimal.ZERO) != 0
                    }?.setScale(2,BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"

                    // The two reckon values feed the predict rows and are formatted the same way
                    // as the settled sums above.
                    binding.tvProfitPromoteReckon.text = BigDecimal(t.promotionReckon).takeIf {
                        it.compareTo(BigDecimal.ZERO) != 0
                    }?.setScale(2,BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                    binding.tvProfitManagerReckon.text = BigDecimal(t.mangerReckon).takeIf {
                        it.compareTo(BigDecimal.ZERO) != 0
                    }?.setScale(2,BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                }
            }

            // The bean passed on error is ignored, and only the message is shown.
            override fun onError(t: ProfitCashBean?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

        })
    }

    /**
     * Returns the view-model class given to BaseVMFragment for creating mViewModel.
     */
    override fun providerVMClass(): Class<ProfitCashViewModel>? = ProfitCashViewModel::class.java

    companion object {
        /**
         * Lets Java code call ProfitCashFragment.newInstance without going through the Companion
         * object.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProfitCashFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
