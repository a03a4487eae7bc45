/*
 * Shows a withdrawal's amounts: the amount withdrawn, the service fee and the amount credited.
 * initView fills the views from the WithdrawalResp passed in the arguments. When a record id was
 * also passed, initData asks the view model for details, and the detailsLiveData observer rewrites
 * the same three views with the server's values. While that request runs a loading indicator is
 * shown; any error is shown as a toast. Two links open the withdrawal record list and the
 * settlement order screen, and each link is debounced.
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
import com.pelroto.mall.bean.WithdrawalResp
import com.pelroto.mall.databinding.FragmentWithdrawalReviewBinding
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.viewmodel.WithdrawalDetailsViewModel

import java.math.BigDecimal

/**
 * Bundle keys shared by newInstance and onCreate: param1 carries the parcelable WithdrawalResp and
 * param2 the record id.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WithdrawalReviewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WithdrawalReviewFragment : BaseVMFragment<WithdrawalDetailsViewModel>(R.layout.fragment_withdrawal_review) {
    private val binding by FragmentBindingDelegate(FragmentWithdrawalReviewBinding::class.java)

    /**
     * Snapshot from the arguments; when it is null, initView returns at once and the views keep
     * their layout defaults until the observer fills them.
     */
    private var data: WithdrawalResp? = null
    // 提现ID
    private var recordId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getParcelable(ARG_PARAM1)
            // The -1 default marks "no id given", and initData checks for that value before it
            // makes a request.
            recordId = it.getInt(ARG_PARAM2, -1)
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
        // The observer is tied to the fragment's lifecycle; onLoading shows the indicator, and
        // both success and error hide it again.
        mViewModel.detailsLiveData.observe(this, object : BaseObserver<WithdrawalDetails> {
            override fun onSuccess(data: WithdrawalDetails?, dataSource: String?) {
                hideLoading()
                // A null success payload hides the indicator but leaves whatever initView already
                // wrote.
                data ?: return
                binding.apply {
                    val drawingsMoney = data.drawingsMoney
                    val extractionMoney =
                        if (drawingsMoney != null && drawingsMoney.compareTo(BigDecimal.ZERO) != 0) {
                            drawingsMoney.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                        } else {
                            "0.00"
                        }
                    textView62.text = "¥$extractionMoney"
                    // The fee is inserted in its own string form, without the two-decimal
                    // truncation applied to the other two amounts.
                    textView65.text = "¥${data.drawingsServiceMoney}"
                    val actualToAccountMoney = data.actualToAccountMoney
                    // Uses the same zero check and truncation as the withdrawn amount, for example
                    // 99.999 becomes "¥99.99".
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
                    textView82.text = "¥$value"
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

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Formats exactly as the observer does, so a later successful response replaces these
        // texts without changing their format.
        val data = data ?: return
        binding.apply {
            val drawingsMoney = data.drawingsMoney
            val extractionMoney =
                if (drawingsMoney != null && drawingsMoney.compareTo(BigDecimal.ZERO) != 0) {
                    drawingsMoney.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                } else {
                    "0.00"
                }
            textView62.text = "¥$extractionMoney"
            textView65.text = "¥${data.drawingsServiceMoney}"
            val actualToAccountMoney = data.actualToAccountMoney
            val value = if (actualToAccountMoney != null && actualToAccountMoney.compareTo(
                    BigDecimal.ZERO
                ) != 0
            ) {
                actualToAccountMoney.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
            } else {
                "0.00"
            }
            textView82.text = "¥$value"
        }
    }

    override fun initData() {
        // No request is made without an id, and the page then relies only on the arguments
        // snapshot.
        if (recordId != -1) {
            mViewModel.getWithdrawalRecord(recordId.toString())
        }
    }

    override fun providerVMClass(): Class<WithdrawalDetailsViewModel> =
        WithdrawalDetailsViewModel::class.java

    companion object {

        /**
         * Both values travel in the arguments Bundle, so Android restores them when it recreates
         * the fragment, and onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(data: WithdrawalResp?, recordId: Int) =
            WithdrawalReviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, data)
                    putInt(ARG_PARAM2, recordId)
                }
            }
    }
}
