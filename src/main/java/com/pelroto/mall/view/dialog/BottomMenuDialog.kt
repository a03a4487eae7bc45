/*
 * Shows a bottom sheet with a title and up to two optional menu rows, each an icon, a label and a
 * click action. The title travels in the arguments Bundle through newInstance, while menus are
 * kept only in fields set through chainable setters. initView reads both once, when the view is
 * built, so menus must be set before the sheet is shown. A row click runs that menu's action and
 * then dismisses the sheet, and the close icon only dismisses.
 */
package com.pelroto.mall.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.pelroto.baselibrary.base.BaseBottomDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R

/**
 * Bundle key shared by newInstance, which stores the title, and initView, which reads it back.
 */
private const val ARG_PARAM1 = "param1"

class BottomMenuDialog : BaseBottomDialogFragment() {

    private var menu1: Menu? = null
    private var menu2: Menu? = null

    companion object {

        @JvmStatic
        fun newInstance(title: String) = BottomMenuDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, title)
            }
        }
    }

    /**
     * Returns this so setters chain after newInstance; a call made after initView changes the
     * field but not the row already shown.
     */
    fun setMenu1(menu: Menu): BottomMenuDialog {
        menu1 = menu
        return this
    }

    fun setMenu2(menu: Menu): BottomMenuDialog {
        menu2 = menu
        return this
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_bottom_menu
    }

    override fun initView(view: View) {
        // With no arguments or no stored title this is null, and the title view is left empty.
        val title = arguments?.getString(ARG_PARAM1)
        view.findViewById<TextView>(R.id.tv_title).text = title
        // Clicks are throttled: the base library reads the delay from this tag
        val close = view.findViewById<View>(R.id.iv_close)
        close.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        close.setOnClickListener {
            if (close.clickEnable()) dismiss()
        }
        // With no menu1 set, this row keeps whatever the layout defines and gets no click
        // listener; the same holds for menu2 below.
        menu1?.also { menu ->
            view.findViewById<TextView>(R.id.tv_menu1).text = menu.text
            view.findViewById<ImageView>(R.id.iv_menu1).setImageResource(menu.img)
            val item = view.findViewById<View>(R.id.ll_menu1)
            item.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            item.setOnClickListener {
                if (item.clickEnable()) {
                    menu.onClick()
                    dismiss()
                }
            }
        }
        menu2?.also { menu ->
            view.findViewById<TextView>(R.id.tv_menu2).text = menu.text
            view.findViewById<ImageView>(R.id.iv_menu2).setImageResource(menu.img)
            val item = view.findViewById<View>(R.id.ll_menu2)
            item.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            item.setOnClickListener {
                if (item.clickEnable()) {
                    menu.onClick()
                    dismiss()
                }
            }
        }
    }

    override fun initData() {

    }

    /**
     * Holds one row's icon resource, label and the action run when that row is tapped.
     */
    class Menu(@DrawableRes val img: Int, val text: String, val onClick: () -> Unit)
}
