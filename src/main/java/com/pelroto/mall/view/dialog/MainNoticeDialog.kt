/*
 * A notice dialog that shows one text and can't be closed by touching outside, so its close icon
 * is the way out. The text may be given before or after the view exists: setValue stores it in a
 * field that initView applies, and also writes it straight to the binding once that is set.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogMainNoticeBinding

class MainNoticeDialog : BaseDialogFragment() {
    /**
     * Null until initView runs, so a setValue call made before the view exists only updates the
     * field.
     */
    private var binding:DialogMainNoticeBinding ? = null
    private var content:String ?= null
    /**
     * Returns this so the call can be chained onto construction before the dialog is shown.
     */
    fun setValue(content: String?):MainNoticeDialog{
        this.content = content
        binding?.tvContent?.text = content
        return this
    }
    override fun initView(view: View) {
        val bind = DialogMainNoticeBinding.bind(view)
        binding = bind
        bind.tvContent.text = content
        val ivClose = bind.ivClose
        // clickEnable() drops repeated clicks within the delay stored under triggerDelayKey
        ivClose.setTag(R.id.triggerDelayKey, 500L)
        ivClose.setOnClickListener {
            if (ivClose.clickEnable()) {
                dismiss()
            }
        }
    }

    override fun initData() {

    }

    /**
     * False keeps the dialog open on outside touches.
     */
    override fun canCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_main_notice
    }
}
