/*
 * A bottom dialog where the user picks one refund reason from nine radio buttons. Each change of
 * the checked button stores that button's label in reason. Confirm passes the stored label to the
 * registered listener and closes the dialog, or shows a toast and stays open if nothing has been
 * picked. The close icon dismisses without calling the listener.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseBottomDialogFragment
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogRefundReasonBinding

class RefundReasonDialog : BaseBottomDialogFragment() {
    /**
     * Assigned in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogRefundReasonBinding

    /**
     * Holds the label text of the checked button, not its id. It stays null until a button is
     * checked.
     */
    private var reason:String ?= null
    /**
     * Receives the chosen label when confirm succeeds. If none is set, confirm just closes the
     * dialog.
     */
    private var reasonSelect:((reason:String)-> Unit)? = null
    fun setReasonSelectListener(reasonSelect: (reason:String)-> Unit):RefundReasonDialog{
        this.reasonSelect = reasonSelect
        return this
    }
    override fun initView(view: View) {
        val bind = DialogRefundReasonBinding.bind(view)
        binding = bind
        val ivClose = bind.ivClose
        // clickEnable() drops repeated clicks within the delay stored under triggerDelayKey
        ivClose.setTag(R.id.triggerDelayKey, 500L)
        ivClose.setOnClickListener {
            if (ivClose.clickEnable()) {
                dismiss()
            }
        }
        // An id that matches none of the nine branches, such as -1 when the group is cleared,
        // leaves reason unchanged because the when has no else.
        bind.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                bind.radio1.id -> {
                    reason = bind.radio1.text.toString()
                }
                bind.radio2.id -> {
                    reason = bind.radio2.text.toString()
                }
                bind.radio3.id -> {
                    reason = bind.radio3.text.toString()
                }
                bind.radio4.id -> {
                    reason = bind.radio4.text.toString()
                }
                bind.radio5.id -> {
                    reason = bind.radio5.text.toString()
                }
                bind.radio6.id -> {
                    reason = bind.radio6.text.toString()
                }
                bind.radio7.id -> {
                    reason = bind.radio7.text.toString()
                }
                bind.radio8.id -> {
                    reason = bind.radio8.text.toString()
                }
                bind.radio9.id -> {
                    reason = bind.radio9.text.toString()
                }
            }
        }
        val tvConfirm = bind.tvConfirm
        tvConfirm.setTag(R.id.triggerDelayKey, 500L)
        tvConfirm.setOnClickListener {
            if (tvConfirm.clickEnable()) {
                // isNullOrBlank also rejects a label made only of whitespace, so that case shows
                // the toast too.
                if (reason.isNullOrBlank()){
                    ToastUtil.show(requireContext(),"请选择退款原因")
                }else{
                    // Non-null here because the check above ruled out null. The listener runs
                    // before dismiss(), while the fragment is still attached.
                    reasonSelect?.invoke(reason!!)
                    dismiss()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_refund_reason
    }
}
