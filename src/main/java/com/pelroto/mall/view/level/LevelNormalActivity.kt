/*
 * Shows the normal level page with a fixed status bar colour. The buy button only returns
 * RESULT_OK and closes, leaving any follow-up to the activity that started it for a result.
 */
package com.pelroto.mall.view.level

import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ActivityLevelNormalBinding

class LevelNormalActivity : BaseActivity() {

    private val binding by lazy {
        ActivityLevelNormalBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        // The passed arguments are ignored, and the level background colour with fixed flags is
        // always used.
        super.initImmersionBar(R.color.bg_level, true, false)
    }


    override fun initView() {
        val tvBuy = binding.tvBuy
        // 防重复点击间隔
        tvBuy.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvBuy.setOnClickListener {
            if (tvBuy.clickEnable()) {
                // The result must be set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }


}
