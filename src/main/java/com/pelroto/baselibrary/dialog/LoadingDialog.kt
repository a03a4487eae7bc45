package com.pelroto.baselibrary.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialogFragment

import com.pelroto.baselibrary.R

/**
 * 加载弹窗：屏幕中间一个转圈的进度条
 */
class LoadingDialog : AppCompatDialogFragment() {

    /**
     * Touching outside does not close it; the back key does.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = FrameLayout(requireContext()).apply {
            addView(
                ProgressBar(requireContext()),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
        return Dialog(requireContext(), R.style.DialogTheme).apply {
            setContentView(content)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Does nothing while the dialog is not shown, so hiding the loading before it was ever shown
     * is safe.
     */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }
}
