/*
 * Shows why a withdrawal failed. The record id comes in as a fragment argument and is read in
 * onCreate, then initData asks the details view model to load that record. startObserve watches
 * the view model's details LiveData: it shows and hides the loading indicator, writes the record's
 * remark as the reason, and on error shows the message as a toast.
 */
package com.pelroto.mall.view.withdrawal

import android.os.Bundle
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.WithdrawalDetails
import com.pelroto.mall.databinding.FragmentWithdrawalFailedBinding
import com.pelroto.mall.viewmodel.WithdrawalDetailsViewModel

/**
 * Bundle key that both newInstance and onCreate use; the id only gets through if both use the same
 * key.
 */
private const val ARG_PARAM1 = "param1"

// 提现失败
class WithdrawalFailedFragment :
    BaseVMFragment<WithdrawalDetailsViewModel>(R.layout.fragment_withdrawal_failed) {

    private val binding: FragmentWithdrawalFailedBinding by FragmentBindingDelegate(FragmentWithdrawalFailedBinding::class.java)
    /**
     * -1 means no id was given, and initData then makes no request.
     */
    private var recordId: Int = -1

    companion object {
        @JvmStatic
        fun newInstance(recordId: Int) = WithdrawalFailedFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PARAM1, recordId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to -1 when the key is missing, so a fragment built without newInstance
            // loads nothing.
            recordId = it.getInt(ARG_PARAM1, -1)
        }
    }

    override fun initData() {
        if (recordId != -1) {
            // The view model takes the id as text, so an id of 42 is sent as "42".
            mViewModel.getWithdrawalRecord(recordId.toString())
        }
    }

    override fun initView() {}

    override fun providerVMClass(): Class<WithdrawalDetailsViewModel>? {
        return WithdrawalDetailsViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.detailsLiveData.observe(this, object : BaseObserver<WithdrawalDetails> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: WithdrawalDetails?, msg: String?) {
                hideLoading()
                // A null body still hides the loading indicator but leaves the reason text as it
                // was.
                t?.let {
                    binding.tvReason.text = "原因：${it.remark}"
                }
            }

            override fun onError(t: WithdrawalDetails?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

        })
    }
}
