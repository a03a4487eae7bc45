/*
 * Shows a static super level page from a layout resource, with the same fixed status bar colour
 * override and no listeners.
 */
package com.pelroto.mall.view.level

import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.mall.R

class LevelSuperActivity : BaseActivity() {

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        super.initImmersionBar(R.color.bg_level, true, false)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_level_super
    }

    override fun initView() {

    }
}
