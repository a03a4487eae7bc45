/*
 * Shows a dialog whose content comes entirely from its layout; the only wired view is a close
 * control that dismisses on a throttled click. Tapping outside the dialog also closes it, and
 * initData has nothing to load.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogConvertDescBinding

class ConvertDescDialog : BaseDialogFragment() {

    private var binding: DialogConvertDescBinding? = null

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_convert_desc
    }

    override fun initView(view: View) {
        // The binding is kept in a field but is used only here, to reach the close view.
        binding = DialogConvertDescBinding.bind(view)
        binding?.also { bind ->
            val close = bind.viewClose
            // Clicks are throttled: the base library reads the delay from this tag
            close.setTag(R.id.triggerDelayKey, 500L)
            close.setOnClickListener {
                if (close.clickEnable()) dismiss()
            }
        }
    }

    override fun initData() {

    }

    override fun canCanceledOnTouchOutside() = true
}
