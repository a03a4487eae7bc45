/*
 * Shows one CashSettleDetailsFragment with an estimated-commission detail list, picked by the
 * intent's "type" extra, which defaults to 2 and renames the toolbar only when it is 3.
 */
package com.pelroto.mall.view.profit.cash

import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.replaceFragment
import com.pelroto.mall.databinding.ActivityCashPredictPromoteBinding

/**
 * 预估业绩明细提成或管理提成
 */
class CashPredictPromoteActivity : BaseActivity() {

    private val binding by lazy { ActivityCashPredictPromoteBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun initView() {
        val type = intent.getIntExtra("type", 2)
        if (type == 3) {
            binding.mainToolbar.setMidTitle("管理预估收益明细")
        }

        // Every type other than 2 maps to fragment mode 3. An unknown value such as 5 therefore
        // gets mode 3 but keeps the default title.
        replaceFragment(binding.container.id, CashSettleDetailsFragment.newInstance(if (type == 2) 2 else 3), "fragment")
    }

}
