/*
 * Shows the user's stored real-name record. initData asks the view model to load it, and
 * startObserve subscribes to realLiveData. The BaseObserver callbacks then show loading, fill the
 * bank, identity, contact and time fields on success, or hide loading and toast the message on
 * error.
 */
package com.pelroto.mall.view.real

import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.bean.RealNameBean
import com.pelroto.mall.databinding.FragmentRealFinishedBinding
import com.pelroto.mall.viewmodel.RealFinishedViewModel

class RealFinishedFragment : BaseVMFragment<RealFinishedViewModel>(R.layout.fragment_real_finished) {

    /**
     * The binding is built from the class by the delegate, not inflated here, since the layout id
     * goes to the superclass constructor.
     */
    private val binding: FragmentRealFinishedBinding by FragmentBindingDelegate(
        FragmentRealFinishedBinding::class.java
    )

    override fun initView() {
    }

    override fun initData() {
        mViewModel.getRealName()
    }

    override fun startObserve() {
        // The fragment itself is the LifecycleOwner, so updates stop once it is destroyed.
        mViewModel.realLiveData.observe(this, object : BaseObserver<RealNameBean> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: RealNameBean?, msg: String?) {
                hideLoading()
                // A successful response with a null bean leaves every field as the layout defines
                // it.
                t?.let { bean ->
                    binding.tvBankAddress.text = bean.userBankOpen
                    binding.tvBankName.text = bean.userBank
                    binding.tvBankNum.text = bean.userBankNum
                    binding.tvIdCode.text = bean.userIdCard
                    binding.tvName.text = bean.userName
                    binding.tvPhone.text = bean.phone
                    binding.tvTime.text = bean.createTime
                }
            }

            // Loading is hidden before the toast so the indicator does not outlast a failed
            // request.
            override fun onError(t: RealNameBean?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
    }

    override fun providerVMClass(): Class<RealFinishedViewModel> = RealFinishedViewModel::class.java
}
