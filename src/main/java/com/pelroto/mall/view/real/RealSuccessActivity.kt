/*
 * Shows the result of a real-name verification. It reads a RealNameBean from the "data" extra and
 * puts its name, ID card, bank card number and bank into four text views. The back button closes
 * the page. The binding is created on first access, and that first access also sets the content
 * view.
 */
package com.pelroto.mall.view.real

import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.RealNameBean
import com.pelroto.mall.databinding.ActivityRealSuccessBinding

/**
 *@desc:     实名认证的成功页面
 */
class RealSuccessActivity : BaseActivity() {

    // 首次访问时加载布局并设置为页面内容
    private val binding: ActivityRealSuccessBinding by lazy {
        ActivityRealSuccessBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * The arguments are ignored, so this page always gets a transparent bar that does not fit
     * system windows and does not use dark status bar content.
     */
    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        super.initImmersionBar(
            R.color.transparent,
            false,
            false
        )
    }

    override fun initView() {
        val realNameBean =
            intent.getParcelableExtra<RealNameBean>("data")

        if (realNameBean == null) {
            // finish() does not stop this method, so the let block below still runs; when the bean
            // is null, that block skips the text updates.
            finish()
        }
        realNameBean?.let {
            binding.textView78.text = it.userName
            binding.textView79.text = it.userIdCard
            binding.textView80.text = it.userBankNum
            binding.textView81.text = it.userBank
        }

        // 点击防抖：500ms 内只响应一次
        val ivBack = binding.ivBack
        ivBack.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        ivBack.setOnClickListener {
            if (ivBack.clickEnable()) {
                finish()
            }
        }
    }
}
