/*
 * Shows a withdrawal summary with total, fee and balance amounts and two buttons. Callers chain
 * setContent and setConfirmClickListener before the view is built, because initView reads those
 * fields once. The values live in plain fields, not arguments, so unset amounts show as "¥null".
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogWithdrawalBinding

class WithdrawalDialog : BaseDialogFragment() {
    /**
     * Null until initView binds the inflated view.
     */
    private var binding: DialogWithdrawalBinding? = null
    private var total: String? = null
    private var fee: String? = null
    private var balance: String? = null

    /**
     * Receives the dialog itself so the caller can act on it.
     */
    private var confirmClick: ((WithdrawalDialog) -> Unit)? = null
    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_withdrawal
    }

    override fun initView(view: View) {
        binding = DialogWithdrawalBinding.bind(view)
        binding?.run {
            textView6.text = "¥" + total
            textView33.text = "¥" + fee
            textView36.text = "¥" + balance
            // 500ms 内防重复点击
            btn1.apply {
                setTag(R.id.triggerDelayKey, 500L)
                setOnClickListener {
                    if (clickEnable()) {
                        dismiss()
                    }
                }
            }
            btn2.apply {
                setTag(R.id.triggerDelayKey, 500L)
                setOnClickListener {
                    if (clickEnable()) {
                        // dismiss is requested first, then the callback runs with this dialog.
                        dismiss()
                        confirmClick?.invoke(this@WithdrawalDialog)
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    /**
     * Only stores the strings. Calling it after initView does not update the shown text.
     */
    fun setContent(total: String, fee: String, balance: String): WithdrawalDialog {
        this.total = total
        this.fee = fee
        this.balance = balance
        return this
    }

    override fun canCanceledOnTouchOutside(): Boolean {
        return false
    }

    fun setConfirmClickListener(confirmClick: (WithdrawalDialog) -> Unit): WithdrawalDialog {
        this.confirmClick = confirmClick
        return this
    }
}
