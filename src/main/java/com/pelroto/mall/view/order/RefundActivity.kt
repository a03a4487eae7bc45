/*
 * Lets the user request a refund for the OrderBean passed in the "data" extra, after showing its
 * time, number, goods, price, diamonds and estimated points income. initView fills the screen from
 * the order. startObserve updates the user level and reports the outcome of the request.
 * initListener checks the reason, contact and phone, then calls ReturnViewModel.returnOrRefund.
 * The points row's visibility depends on both the order and the level, so showTvIntegralIncome
 * runs again whenever either one arrives.
 */
package com.pelroto.mall.view.order

import android.text.InputFilter
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.databinding.ActivityRefundBinding
import com.pelroto.mall.entity.PhoneNumber
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.view.dialog.RefundReasonDialog
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.ReturnViewModel
import java.math.BigDecimal

/**
 * Screen for requesting a refund on the order passed as the "data" extra. Submitting sends a
 * refund with type = 0 and no photograph.
 */
class RefundActivity : BaseVMActivity<ReturnViewModel>() {
    /**
     * Stays null only if the extra is missing, and initView then finishes the screen; the submit
     * handler also returns early when it is null.
     */
    var orderBean: OrderBean? = null

    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]
    }


    private val binding: ActivityRefundBinding by lazy {
        ActivityRefundBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }


    /**
     * The dialog is built on first use, and each reason picked is written into tvReason, where the
     * submit check reads it.
     */
    private val reasonDialog: RefundReasonDialog by lazy {
        RefundReasonDialog().setReasonSelectListener {
            binding.tvReason.text = it
        }
    }

    /**
     * Each new user-info value stores the level and re-evaluates the points row, because the order
     * may already be shown while the level was still the default.
     */
    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this) {
            level = it.level
            showTvIntegralIncome()
        }
        mViewModel.returnGoodsLiveData.observe(this, object : BaseObserver<Any> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
                showToast("您已提交申请退款!等待商家处理...")
                // RESULT_OK is set before finish so the caller can tell that a request was sent.
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

        })
    }

    override fun initView() {
        orderBean = intent.getParcelableExtra("data")
        if (orderBean == null) {
            // finish() does not stop this method; the filter below is still added, and the elvis
            // return stops the field filling.
            finish()
        }
        // Newlines are not allowed in the contact name
        binding.edtName.filters =
            binding.edtName.filters.plus(InputFilter { source, _, _, _, _, _ ->
                if (source.toString().contentEquals("\n")) "" else null
            })
        val book = orderBean ?: return
        binding.tvTime.text =
            DateUtils.str2Str(
                book.createTime,
                "yyyy/MM/dd HH:mm:ss"
            )
        binding.tvOrderNo.text = "订单号：${book.orderNum}"
        binding.tvGoodsQuantity.text = "x${book.count}"
        binding.tvGoodsName.text = book.goodsName
        // Non-zero earnings are cut down to 8 decimals and trailing zeros are removed, so
        // 0.123456789 shows 0.12345678 and 1.50000000 shows 1.5; null or zero shows 0.00.
        binding.tvIntegralIncome.text = "预估积分收益：${
            book.diamondEarnings?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.run {
                setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
            }?: "0.00"
        }"
        showTvIntegralIncome()

        // The price is cut down, not rounded, to 2 decimals, so 12.349 shows ¥12.34; null shows
        // ¥0.00.
        binding.priceView.text =
            "¥${book.realityPayPrice?.takeIf { it != BigDecimal.ZERO }?.run {
                setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
            } ?: "0.00"}"
        // The diamond views are made visible only when the count is positive and are not hidden
        // here otherwise.
        book.diamondCount?.run {
            if (this > 0) {
                binding.tvConvertAdd.isVisible = true
                binding.tvConvertDiamond.isVisible = true
                binding.tvConvertDiamond.text = book.diamondCount.toString()
            }
        }
        binding.edtName.setText(book.consignee)
        binding.edtPhone.setText(book.phone)
    }


    /**
     * Starts at 9, which keeps the points row invisible until the user info reports another level.
     */
    private var level: Int? = 9
    /**
     * Goods type 2 removes the row with GONE. The listed status2 values, zero or null earnings, or
     * level 9 only make it INVISIBLE, so it keeps its space. Any other level shows it.
     */
    private fun showTvIntegralIncome() {
        orderBean?.run {
            binding.tvIntegralIncome.visibility =
                when (goodsType) {
                    2 -> View.GONE
                    else -> when {
                        status2 == 20202 -> View.INVISIBLE
                        (status2 == 202161) -> View.INVISIBLE
                        diamondEarnings == null || BigDecimal.ZERO.compareTo(diamondEarnings) == 0 -> View.INVISIBLE
                        else -> when (level) {
                            9 -> View.INVISIBLE
                            else -> View.VISIBLE
                        }
                    }
                }
        }
    }

    override fun initListener() {
        // The 500L tag is stored on the view before the listener is set, and the click handler
        // acts only when clickEnable() returns true.
        binding.clReason.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.clReason.setOnClickListener {
            if (binding.clReason.clickEnable()) {
                reasonDialog.show(supportFragmentManager, "reason")
            }
        }
        binding.tvConfirm.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.tvConfirm.setOnClickListener {
            if (!binding.tvConfirm.clickEnable()) return@setOnClickListener
            val bean = orderBean ?: return@setOnClickListener
            if (binding.tvReason.text.isNullOrBlank()) {
                showToast("请选择退款原因")
                return@setOnClickListener
            }
            if (binding.edtName.text.isNullOrBlank()) {
                showToast("请填写退款联系人")
                return@setOnClickListener
            }
            // The length test only needs at least 11 characters; PhoneNumber.legal then decides if
            // the request is sent, and nothing here runs when it returns false.
            if (binding.edtPhone.text.isNullOrBlank() || binding.edtPhone.text!!.length < 11) {
                showToast("请填写11位手机号码")
                return@setOnClickListener
            }
            val phoneNumber = PhoneNumber(binding.edtPhone.text.toString())
            if (phoneNumber.legal(this)) {
                mViewModel.returnOrRefund(
                    contact = binding.edtName.text.toString(),
                    contactNumber = phoneNumber.value,
                    orderNum = bean.orderNum,
                    photograph = null,
                    reason = binding.tvReason.text.toString(),
                    type = 0
                )

            }
        }
    }

    override fun initData() {
    }

    override fun providerVMClass(): Class<ReturnViewModel>? = ReturnViewModel::class.java
}
