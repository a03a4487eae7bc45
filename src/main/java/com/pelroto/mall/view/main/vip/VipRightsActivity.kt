/*
 * Shows the activity_vip_rights layout under a transparent, non-fitting status bar and wires only
 * its back button, which finishes the activity; initData loads nothing.
 */
package com.pelroto.mall.view.main.vip

import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.ActivityVipRightsBinding

class VipRightsActivity : BaseVMActivity<ApiViewModel>() {

    /**
     * Inflating the binding also sets the content view, so the first access to binding, in
     * initView, is what puts the layout on screen.
     */
    private val binding by lazy {
        ActivityVipRightsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun providerVMClass(): Class<ApiViewModel> = ApiViewModel::class.java

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        super.initImmersionBar(R.color.transparent, false, false)
    }

    override fun initView() {
        binding.ivBack.run {
            // minimum interval between accepted clicks, in milliseconds
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    finish()
                }
            }
        }
    }

    override fun initData() {
    }

}
