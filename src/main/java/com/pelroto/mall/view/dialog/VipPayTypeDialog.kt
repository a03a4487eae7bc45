package com.pelroto.mall.view.dialog

import android.os.Bundle
import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseBottomDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogVipPayTypeBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bundle key for the price. It lives in arguments, so it comes back when the fragment is recreated.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 支付类型选择弹窗
 */
class VipPayTypeDialog() : BaseBottomDialogFragment() {
    constructor(price: String?) : this() {
        arguments = Bundle().apply { putString(ARG_PARAM1, price) }
    }

    val price: String? get() = arguments?.getString(ARG_PARAM1)

    private lateinit var binding: DialogVipPayTypeBinding
    /**
     * Callbacks live only in fields set through the setters. Unset ones are skipped and the dialog
     * still closes. A dialog rebuilt by the fragment manager has none, so it closes at once.
     */
    private var wxClick: (() -> Unit)? = null
    private var aliClick: (() -> Unit)? = null

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_vip_pay_type
    }

    override fun initView(view: View) {
        binding = DialogVipPayTypeBinding.bind(view)
        if (wxClick == null && aliClick == null) dismiss()
        // A null or zero price shows "0.00". compareTo ignores scale, so "0.00" also counts as
        // zero. Other values are truncated to two places, so "12.345" becomes "12.34" and "5"
        // becomes "5.00". A non-numeric string makes BigDecimal throw.
        binding.tvTitle.text = "会员大礼包实付金额：${
            price?.let { BigDecimal(it) }
                ?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }
                ?.setScale(2, RoundingMode.DOWN)
                ?.toPlainString() ?: "0.00"
        }元"
        // 500ms 内防重复点击
        binding.tvCancel.apply {
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    dismiss()
                }
            }
        }
        binding.llMenu1.apply {
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    // The callback runs before dismiss(), while the dialog is still attached.
                    wxClick?.invoke()
                    dismiss()
                }
            }
        }
        binding.llMenu2.apply {
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    aliClick?.invoke()
                    dismiss()
                }
            }
        }
    }

    override fun initData() {

    }

    fun setWxClickListener(wxClick: () -> Unit): VipPayTypeDialog {
        this.wxClick = wxClick
        return this
    }

    fun setAliClickListener(aliClick: () -> Unit): VipPayTypeDialog {
        this.aliClick = aliClick
        return this
    }
}
