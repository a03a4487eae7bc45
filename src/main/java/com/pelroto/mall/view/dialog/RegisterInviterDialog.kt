/*
 * Lets the user look up an inviter by invite code or phone number, confirm the match, and then
 * submit that inviter. In input state, btn2 sends the typed text to QueryInviterViewModel.query. A
 * successful lookup on inviterLiveData stores the inviter and switches to confirm state (2); an
 * error switches to state 1, which shows a warning. In confirm state, btn2 passes the inviter's
 * phone number to add. Success on addLiveData dismisses the dialog and hands the stored inviter to
 * Callback.finish. The click handlers and the observers share state and inviter, and
 * Callback.loading is told when each request starts and ends.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.Inviter
import com.pelroto.mall.databinding.DialogRegisterInviterBinding
import com.pelroto.mall.viewmodel.QueryInviterViewModel

/**
 * The callback is optional and every call on it is null-safe, so without one the dialog still
 * queries and adds but reports nothing outward.
 */
class RegisterInviterDialog(val callback: Callback? = null) : BaseDialogFragment() {
    interface Callback {
        fun loading(loading: Boolean)
        fun finish(inviter: Inviter?)
    }

    private lateinit var binding: DialogRegisterInviterBinding

    /**
     * Starts at 0, but refreshState(0) is not called when the dialog opens, so the first screen
     * comes from the layout's own defaults.
     */
    private var state: Int = 0
    /**
     * Set only by a successful query; it is read for the confirm text, the add call and finish.
     */
    private var inviter: Inviter? = null

    private val queryInviterViewModel: QueryInviterViewModel by lazy {
        ViewModelProvider(this).get(QueryInviterViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_register_inviter

    override fun canCanceledOnTouchOutside(): Boolean = false

    override fun initView(view: View) {
        binding = DialogRegisterInviterBinding.bind(view)

        binding.btn1.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.btn1.setOnClickListener {
            if (it.clickEnable()) {
                // In confirm state btn1 goes back to input and forgets the found inviter; in any
                // other state it closes the dialog.
                if (state == 2) {
                    refreshState(0)
                    inviter = null
                } else {
                    dismiss()
                }
            }
        }
        binding.btn2.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.btn2.setOnClickListener {
            if (it.clickEnable()) {
                if (state == 2) {
                    // If the found inviter has no phone number, nothing is sent and the dialog
                    // stays in confirm state.
                    inviter?.phonenumber?.run {
                        queryInviterViewModel.add(this)
                    }
                } else if (binding.edt.text.isNullOrBlank()) {
                    ToastUtil.show(requireContext(), "请输入邀请码或邀请人手机号")
                } else {
                    queryInviterViewModel.query(binding.edt.text.toString())
                }
            }
        }
    }

    // 0: input, 1: inviter not found, 2: confirm the found inviter
    private fun refreshState(state: Int) {
        this.state = state
        when (state) {
            0 -> {
                binding.tvTitle.setText("请输入邀请人")
                binding.btn1.setText("取消")
                binding.edt.visibility = View.VISIBLE
                binding.tvWarning.visibility = View.GONE
                binding.tvInviter.visibility = View.GONE
            }
            // State 1 only shows the warning; the title, button text and input stay as in state 0,
            // so the user can edit and query again.
            1 -> {
                binding.tvWarning.visibility = View.VISIBLE
                binding.tvInviter.visibility = View.GONE
            }
            2 -> {
                // If onSuccess delivered a null inviter, state still becomes 2 but the views are
                // unchanged, so btn2 does nothing and btn1 resets to input.
                inviter?.let {
                    binding.tvTitle.setText("请确认邀请人")
                    binding.btn1.setText("重填")
                    binding.tvWarning.visibility = View.GONE
                    binding.edt.visibility = View.GONE
                    binding.tvInviter.visibility = View.VISIBLE
                    // The displayed name falls back from userName to alias to an empty string.
                    binding.tvInviter.setText("是否确认：${it.userName ?: it.alias ?: ""} ${it.phonenumber}\n作为您的邀请人！")
                }
            }
        }
    }

    override fun initData() {
        queryInviterViewModel.inviterLiveData.observe(this, object : BaseObserver<Inviter> {
            override fun onLoading() {
                callback?.loading(true)
            }

            override fun onSuccess(t: Inviter?, msg: String?) {
                callback?.loading(false)
                inviter = t
                refreshState(2)
            }

            override fun onError(t: Inviter?, msg: String?) {
                callback?.loading(false)
                refreshState(1)
            }

        })

        queryInviterViewModel.addLiveData.observe(this, object : BaseObserver<Any> {
            override fun onLoading() {
                callback?.loading(true)
            }

            override fun onSuccess(t: Any?, msg: String?) {
                callback?.loading(false)
                // finish receives the inviter confirmed in state 2.
                dismiss()
                callback?.finish(inviter)
            }

            override fun onError(t: Any?, msg: String?) {
                callback?.loading(false)
                // On failure the dialog stays in confirm state, so the user can retry.
                ToastUtil.show(requireContext(), msg)
            }

        })
    }

}
