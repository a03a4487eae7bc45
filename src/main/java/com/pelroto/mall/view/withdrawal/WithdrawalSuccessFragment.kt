/*
 * Shows the confirmation after a withdrawal, built only from a record id. initData asks
 * WithdrawalDetailsViewModel for that record, and the detailsLiveData observer writes the credited
 * amount and the expected arrival time. initView sets nothing, so both views show their layout
 * defaults until a response arrives. A loading indicator covers the request, and errors appear as
 * a toast. Two debounced links lead to the withdrawal record list and to the settlement order
 * screen.
 */
package com.pelroto.mall.view.withdrawal

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.WithdrawalDetails
import com.pelroto.mall.databinding.FragmentWithdrawalSuccessBinding
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.viewmodel.WithdrawalDetailsViewModel

import java.math.BigDecimal

/**
 * The only Bundle key; here param1 holds the record id, while in the review page it holds a
 * parcelable.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [WithdrawalSuccessFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WithdrawalSuccessFragment : BaseVMFragment<WithdrawalDetailsViewModel>(R.layout.fragment_withdrawal_success) {
    private val binding by FragmentBindingDelegate(FragmentWithdrawalSuccessBinding::class.java)

    // 提现ID
    private var recordId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            recordId = it.getInt(ARG_PARAM1, -1)
        }
    }

    override fun initData() {
        // With the -1 sentinel, no request is made and the amount and time views keep their layout
        // defaults.
        if (recordId != -1) {
            mViewModel.getWithdrawalRecord(recordId.toString())
        }
    }

    override fun initListener() {
        binding.tvRecord.apply {
            // Click delay read back by clickEnable()
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    startActivity(Intent(requireActivity(), WithdrawalRecordActivity::class.java))
                }
            }
        }
        binding.tvOrder.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    startActivity(Intent(requireActivity(), CashSettleOrderActivity::class.java))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        // The observer follows the fragment's lifecycle; onLoading shows the indicator, and both
        // outcomes hide it.
        mViewModel.detailsLiveData.observe(this, object : BaseObserver<WithdrawalDetails> {
            override fun onSuccess(data: WithdrawalDetails?, dataSource: String?) {
                hideLoading()
                // A null payload only hides the indicator; the views stay unchanged.
                data ?: return
                binding.apply {
                    val actualToAccountMoney = data.actualToAccountMoney
                    // compareTo treats 0.00 as zero, giving "0.00"; otherwise the amount is
                    // truncated to two places, so 50.129 becomes "¥50.12".
                    val value = if (actualToAccountMoney != null && actualToAccountMoney.compareTo(
                            BigDecimal.ZERO
                        ) != 0
                    ) {
                        actualToAccountMoney.setScale(
                            2,
                            BigDecimal.ROUND_DOWN
                        ).toPlainString()
                    } else {
                        "0.00"
                    }
                    priceView.text = "¥$value"
                    // The arrival time is inserted as given into text meaning "funds are expected
                    // to arrive before {time}".
                    tvTime.text = "资金到账时间预计为 ${data?.predictReceiveTime} 之前"
                }
            }

            override fun onLoading() {
                showLoading()
            }

            override fun onError(data: WithdrawalDetails?, error: String?) {
                hideLoading()
                showToast(error)
            }
        })
    }

    /**
     * Left empty because both views depend on the fetched record.
     */
    override fun initView() {}

    override fun providerVMClass(): Class<WithdrawalDetailsViewModel> =
        WithdrawalDetailsViewModel::class.java


    companion object {

        /**
         * The id goes into the arguments Bundle, so it is restored when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(recordId: Int) =
            WithdrawalSuccessFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, recordId)
                }
            }
    }
}
