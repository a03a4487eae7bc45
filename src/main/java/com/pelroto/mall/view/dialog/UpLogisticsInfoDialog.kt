/*
 * Collects a logistics number and a logistics company name and hands both to the listener set
 * through setConfirmListener. btn1 only dismisses the dialog. btn2 checks the number first, then
 * the company, and shows a toast for the first blank field. Only when both are filled does btn2
 * dismiss the dialog and invoke the listener. setConfirmListener returns the dialog for chaining;
 * with no listener set, a valid confirm just closes the dialog.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogUpLogisticsInfoBinding

class UpLogisticsInfoDialog : BaseDialogFragment() {
    /**
     * Stays null until setConfirmListener is called.
     */
    private var confirmClick: ((logisticsNum: String, logisticsCompany: String) -> Unit)? = null
    private lateinit var binding: DialogUpLogisticsInfoBinding

    override fun getLayoutResId(): Int = com.pelroto.mall.R.layout.dialog_up_logistics_info


    fun setConfirmListener(confirmClick: (logisticsNum: String, logisticsCompany: String) -> Unit): UpLogisticsInfoDialog {
        this.confirmClick = confirmClick
        return this
    }

    override fun canCanceledOnTouchOutside(): Boolean = false


    override fun initView(view: View) {
        binding = DialogUpLogisticsInfoBinding.bind(view)

        binding.btn1.setTag(R.id.triggerDelayKey, 500L)
        binding.btn1.setOnClickListener {
            if (it.clickEnable()) {
                dismiss()
            }
        }
        binding.btn2.setTag(R.id.triggerDelayKey, 500L)
        binding.btn2.setOnClickListener {
            if (it.clickEnable()) {
                // Because the number is checked before the company, when both are blank only the
                // number's toast shows.
                if (binding.edtNum.text.isNullOrBlank()) {
                    ToastUtil.show(requireContext(), "请填写退货寄件物流单号")
                } else if (binding.edtName.text.isNullOrBlank()) {
                    ToastUtil.show(requireContext(), "请填写退货寄件物流公司")
                } else {
                    dismiss()
                    // Both values are passed as typed, without trimming.
                    confirmClick?.invoke(binding.edtNum.text.toString(), binding.edtName.text.toString())
                }

            }
        }
    }

    override fun initData() {
    }


}
