/*
 * Centered dialog base built like the bottom variant but with its own style and a window
 * animation, and with no window layout changes by default. It also keeps a list of dismiss
 * listeners that onDismiss notifies through doDismiss after the fragment's own dismiss handling.
 */
package com.pelroto.baselibrary.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDialogFragment

import com.pelroto.baselibrary.R

/**
 * 自定义弹窗基类
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    /**
     * Listeners stay for the fragment's lifetime, so they fire on every dismiss; adding one twice
     * makes it fire twice.
     */
    private val onDismissListeners by lazy {
        mutableListOf<DialogInterface.OnDismissListener>()
    }

    /**
     * Returns this so calls can be chained before show.
     */
    fun addOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): BaseDialogFragment {
        onDismissListeners.add(onDismissListener)
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutView = LayoutInflater.from(requireContext()).inflate(getLayoutResId(), null)
        val dialog = Dialog(requireContext(), getDialogStyle()).apply {
            setContentView(layoutView)
            setCancelable(canCanceledOnTouchOutside())
            setCanceledOnTouchOutside(canCanceledOnTouchOutside())
            // Set after setContentView; when the window is null no animation is applied.
            window?.setWindowAnimations(R.style.defaultDialogAnim)
        }

        setWindowAttributes(dialog.window)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    open fun setWindowAttributes(window: Window?) {

    }

    /**获取弹窗样式*/
    open fun getDialogStyle(): Int {
        return R.style.DialogTheme
    }
    /**布局id*/
    abstract fun getLayoutResId(): Int
    /**初始化视图*/
    abstract fun initView(view: View)
    /**初始化数据*/
    abstract fun initData()

    open fun canCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        doDismiss(dialog)
    }

    /**弹窗关闭回调*/
    open fun doDismiss(dialog: DialogInterface) {
        onDismissListeners.forEach {
            it?.onDismiss(dialog)
        }
    }
}
