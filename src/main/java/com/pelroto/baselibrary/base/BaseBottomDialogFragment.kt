/*
 * Bottom dialog base: builds a plain Dialog from the subclass's style and layout and stretches its
 * window to full width at the bottom edge. Once the fragment view exists it runs initView, then
 * initData. Subclasses supply the layout, view setup and data loading, and may change the style,
 * window layout or cancel behaviour.
 */
package com.pelroto.baselibrary.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelroto.baselibrary.R

/**
 * 底部弹窗
 */
abstract class BaseBottomDialogFragment:BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutView=LayoutInflater.from(requireContext()).inflate(getLayoutResId(),null)

        val dialog= Dialog(requireContext(),getDialogStyle()).apply {
            setContentView(layoutView)
            // One flag sets both cancelable and cancel-on-outside-touch.
            setCancelable(canCanceledOnTouchOutside())
            setCanceledOnTouchOutside(canCanceledOnTouchOutside())
        }

        // Applied after the dialog has its content, before it is shown.
        setWindowAttributes(dialog.window)

        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        // initView receives this inflated view, not the one given to the dialog in onCreateDialog.
        return inflater.inflate(getLayoutResId(),container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)//初始化视图
        initData()//初始化数据
    }

    /**宽度铺满屏幕，高度自适应*/
    open fun setWindowAttributes(window:Window?){
        window?.run {
            //背景宽度
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            //位置位于下方
            setGravity(Gravity.BOTTOM)
        }

    }
    /**布局id*/
    abstract fun getLayoutResId():Int

    open fun getDialogStyle():Int{
        return R.style.BottomDialogTheme
    }

    /**初始化视图*/
    abstract fun initView(view: View)

    /**初始化数据*/
    abstract fun initData()

    open fun canCanceledOnTouchOutside():Boolean{
        return true
    }
}
