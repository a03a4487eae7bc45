/*
 * Shows the failure reason passed as the "data" string extra, and closes when the back icon is
 * clicked.
 */
package com.pelroto.mall.view.real

import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ActivityRealFailedBinding

class RealFailedActivity : BaseActivity() {

    private val binding by lazy { ActivityRealFailedBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        // Ignores the passed arguments and always requests a transparent, non-fitting, non-dark
        // bar.
        super.initImmersionBar(R.color.transparent, false, false)
    }

    override fun initView() {
        val data = intent.getStringExtra("data")
        // A missing extra gives null, which the TextView shows as empty text.
        binding.tvReason.text = data
        // debounce clicks with a 500 ms trigger delay
        binding.ivBack.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    finish()
                }
            }
        }

    }

}
