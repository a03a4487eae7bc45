/*
 * Shows the diamond profit totals and links to the settlement screens. When initData runs, it asks
 * ProfitDiamondViewModel for the figures. The result comes back through profitDiamondLiveData, and
 * startObserve writes it into four text views, each truncated to two decimals. Four clickable
 * areas open either the settlement order screen or the settlement details screen.
 */
package com.pelroto.mall.view.profit

import android.content.Intent
import android.os.Bundle
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.ProfitDiamondBean
import com.pelroto.mall.databinding.FragmentProfitDiamondBinding
import com.pelroto.mall.view.profit.diamond.DiamondSettleDetailsActivity
import com.pelroto.mall.view.profit.diamond.DiamondSettleOrderActivity
import com.pelroto.mall.viewmodel.ProfitDiamondViewModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

@Suppress("PrivatePropertyName")
class ProfitDiamondFragment : BaseVMFragment<ProfitDiamondViewModel>(R.layout.fragment_profit_diamond) {


    /**
     * Filled in onCreate from the arguments Bundle; they stay null when no arguments were set.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The view binding is resolved through FragmentBindingDelegate from the generated binding
     * class, so views are reached by id without findViewById.
     */
    private val binding by FragmentBindingDelegate(FragmentProfitDiamondBinding::class.java)

    companion object {
        @JvmStatic
        @Suppress("KDocUnresolvedReference")
        fun newInstance(param1: String, param2: String) =
            ProfitDiamondFragment().apply {
                // The values are stored in arguments rather than in fields, so the system can
                // restore them when it recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Each click handler below sets the same delay tag and then checks clickEnable before starting
     * an activity.
     */
    override fun initView() {
        //订单结算
        binding.tvOrder.apply {
            // Debounce repeated clicks within 500 ms
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    startActivity(Intent(requireActivity(), DiamondSettleOrderActivity::class.java))
                }
            }
        }
        //累计收益
        binding.linearLayoutCompat.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    // Both this view and llProfitBuy open the details screen with the same extra,
                    // type 1.
                    startActivity(
                        Intent(
                            requireActivity(),
                            DiamondSettleDetailsActivity::class.java
                        ).apply {
                            putExtra("type", 1)//购买积分 1
                        })
                }
            }
        }

        //购买积分, 跳转到明细并展开购买积分
        binding.llProfitBuy.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            DiamondSettleDetailsActivity::class.java
                        ).apply {
                            putExtra("type", 1)//购买积分 1
                        })
                }
            }
        }

        //预计结算
        binding.clPredict.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    // No type extra is set here, so the details screen gets whatever default it
                    // reads when the extra is missing.
                    startActivity(
                        Intent(
                            requireActivity(),
                            DiamondSettleDetailsActivity::class.java
                        )
                    )
                }
            }
        }
    }


    override fun initData() {
        mViewModel.queryProfitDiamond()
    }


    override fun providerVMClass() = ProfitDiamondViewModel::class.java


    override fun startObserve() {
        // The fragment itself is the lifecycle owner, so updates are delivered only while it is
        // active.
        mViewModel.profitDiamondLiveData.observe(this, object : BaseObserver<ProfitDiamondBean> {
            override fun onLoading() = showLoading()
            override fun onSuccess(t: ProfitDiamondBean?, msg: String?) {
                hideLoading()
                // Zero shows as "0.00", anything else is truncated to two decimals
                fun format(decimal: BigDecimal): String =
                    if (decimal.compareTo(BigDecimal.ZERO) == 0) "0.00"
                    else decimal.setScale(2, RoundingMode.DOWN).toPlainString()
                // A null bean still hides the loader but leaves the previous texts unchanged.
                t?.apply {
                    // With RoundingMode.DOWN, 12.349 shows as 12.34 and -1.239 as -1.23. The zero
                    // check uses compareTo, so 0.000 also matches it.
                    binding.tvTotal.text =
                        format(BigDecimal(diamondSum))
                    binding.tvProfitShop.text =
                        format(BigDecimal(shopDiamondSum))
                    binding.tvProfitReckon.text =
                        format(BigDecimal(reckon))
                    binding.tvProfitVip.text =
                        format(BigDecimal(vipDiamond))
                }
            }

            // On failure the loader is dismissed and the message is shown, and the displayed
            // values are left unchanged.
            override fun onError(t: ProfitDiamondBean?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
    }
}
