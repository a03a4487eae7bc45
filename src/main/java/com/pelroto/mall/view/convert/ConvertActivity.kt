/*
 * Hosts the exchange-goods list fragment and shows the user's diamond balance above it. initView
 * adds ConvertFragment into the container, and shows the diamond area only for a logged-in user.
 * When the fragment attaches, it finds this activity as its OnDiamondRefreshListener and later
 * pushes balance text through refresh. The back button closes the screen, and textView59 opens a
 * description dialog.
 */
package com.pelroto.mall.view.convert

import android.view.View
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.databinding.ActivityConvertBinding
import com.pelroto.mall.view.dialog.ConvertDescDialog

/**
 *@描述 兑换专区
 */
class ConvertActivity:BaseVMActivity<ApiViewModel>() ,ConvertFragment.OnDiamondRefreshListener{
    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        // The passed arguments are ignored, so this screen always uses a transparent bar that does
        // not fit system windows, with dark mode on.
        super.initImmersionBar(R.color.transparent, false, true)
    }
    // Inflating the binding also sets its root as the content view
    private val binding:ActivityConvertBinding by lazy {
        ActivityConvertBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val fragment by lazy { ConvertFragment() }
    override fun providerVMClass(): Class<ApiViewModel> {
        return ApiViewModel::class.java
    }

    override fun initView() {
        addFragment(R.id.container,fragment,"convert")

        // Login is read once, when the view is set up.
        binding.viewDiamond.visibility = if (MallApplication.instant.isLogin()) View.VISIBLE else View.GONE
    }

    override fun initData() {

    }

    override fun initListener() {
        // Click delay read by clickEnable
        binding.ivBack.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    finish()
                }
            }
        }

        binding.textView59.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    val dialog = ConvertDescDialog()
                    dialog.show(supportFragmentManager,"desc")
                }
            }
        }
    }

    /**
     * Receives text the fragment has already formatted, so it is shown as is.
     */
    override fun refresh(diamond: String) {
        binding.tvDiamond.text = diamond
    }
}
