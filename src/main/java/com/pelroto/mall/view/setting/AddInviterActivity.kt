/*
 * Lets the user submit an inviter's phone number or invite code from the toolbar's right button;
 * blank input only shows a toast. The add call on the view model feeds addLiveData, which
 * startObserve watches: loading shows the spinner, success hides it, returns RESULT_OK and closes,
 * and error hides it and toasts the message.
 */
package com.pelroto.mall.view.setting

import android.app.Activity
import android.view.LayoutInflater
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.mall.databinding.ActivityAddInviterBinding
import com.pelroto.mall.viewmodel.AddInviterViewModel

/**
 * 添加邀请人
 */
class AddInviterActivity : BaseVMActivity<AddInviterViewModel>() {
    override fun providerVMClass(): Class<AddInviterViewModel> {
        return AddInviterViewModel::class.java
    }

    // Inflates the binding via its static inflate method and sets it as the content view
    private val binding by lazy {
        val binding = ActivityAddInviterBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAddInviterBinding
        setContentView(binding.root)
        binding
    }

    override fun initView() {

    }

    override fun initListener() {
        binding.mainToolbar5.setBarRightClickListener {
            // isNullOrBlank also rejects whitespace-only input such as "   ".
            if (binding.edtInvite.text.isNullOrBlank()) {
                showToast("请输入邀请人的手机号或邀请码")
            } else {
                // The text is sent as typed, without trimming, so " 123" keeps its leading space.
                mViewModel.add(binding.edtInvite.text.toString())
            }
        }
    }

    override fun startObserve() {
        mViewModel.addLiveData.observe(this, object : BaseObserver<Any> {
            override fun onChanged(response: BaseResponse<Any?>?) {
                super.onChanged(response)
            }

            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
                // The result is set before finish so the launching screen receives RESULT_OK; on
                // error the screen stays open for another try.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

        })
    }

    override fun initData() {

    }
}
