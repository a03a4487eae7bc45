/*
 * Shows one of three withdrawal result fragments in its container, chosen by the "state" intent
 * extra. The list screen sends a state and a record id. A parcelled WithdrawalResp under "data" is
 * also read, and only the review fragment gets it. Each fragment is added under its own tag.
 */
package com.pelroto.mall.view.withdrawal

import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.WithdrawalResp
import com.pelroto.mall.databinding.ActivityWithdrawalResultBinding

class WithdrawalResultActivity : BaseVMActivity<ApiViewModel>() {

    private val binding by lazy { ActivityWithdrawalResultBinding.inflate(layoutInflater).apply {
        setContentView(root)
    } }

    override fun initView() {
        // A missing extra reads as -1, which the checks below treat as absent.
        val state = intent.getIntExtra("state", -1)
        val data = intent.getParcelableExtra<WithdrawalResp>("data")
        val id = intent.getIntExtra("id", -1)

        if (state == -1) {
            finish()
        }
        // The screen closes here only when both the parcel and the id are missing; either one is
        // enough to go on.
        if (data == null && id == -1) {
            finish()
        }

        // A state outside 1 to 3 adds no fragment.
        when (state) {
            STATE_REVIEW -> {
                addFragment(
                    binding.container.id,
                    WithdrawalReviewFragment.newInstance(data, id),
                    "review"
                )
            }
            STATE_FAILED -> {
                addFragment(
                    binding.container.id,
                    WithdrawalFailedFragment.newInstance(id),
                    "failed"
                )
            }

            STATE_SUCCESS -> {
                addFragment(
                    binding.container.id,
                    WithdrawalSuccessFragment.newInstance(id),
                    "success"
                )
            }
        }
    }

    override fun initData() {
    }

    override fun providerVMClass(): Class<ApiViewModel>? {
        return ApiViewModel::class.java
    }

    companion object {
        /**
         * These values must match the states that WithdrawalRecordActivity puts into the intent.
         */
        const val STATE_REVIEW = 1           // 提现正在审核状态
        const val STATE_FAILED = 2           // 提现失败状态
        const val STATE_SUCCESS = 3          // 提现成功状态
    }
}
