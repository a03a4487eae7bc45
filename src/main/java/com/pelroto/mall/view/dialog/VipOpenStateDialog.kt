/*
 * Shows the result of opening a membership: the layout's success texts by default, or a failure
 * title with an optional reason. newInstance packs the state and the reason into the fragment
 * arguments. initView reads them to restyle the texts. doDismiss reads the state again to decide
 * whether the dismiss reaches the base class. The confirm label is painted with a horizontal
 * gradient whose width comes from its own text.
 */
package com.pelroto.mall.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogVipOpenStateBinding

/**
 * Bundle keys: the first holds STATE_SUCCESS or STATE_FAILED, the second the failure reason.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 功能：会员开通结果弹窗
 */
class VipOpenStateDialog : BaseDialogFragment() {

    private lateinit var binding: DialogVipOpenStateBinding

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_vip_open_state
    }

    override fun initView(view: View) {
        binding = DialogVipOpenStateBinding.bind(view)
        // The width is text size times character count. For example, a 40px size and 4 characters
        // give a 160px gradient.
        val shadowWidth =
            binding.tvConfirm.paint.textSize * binding.tvConfirm.text.length * (1 + 0f)
        // The gradient runs from x=0 to shadowWidth. CLAMP keeps the end colour for any glyph
        // drawn past that width.
        binding.tvConfirm.paint.shader = android.graphics.LinearGradient(
            0f, 0f, shadowWidth, 0f,
            Color.parseColor("#ff7A492F"),
            Color.parseColor("#ffC97D3B"), Shader.TileMode.CLAMP
        )
        // Forces a redraw so the new shader on the paint is used.
        binding.tvConfirm.invalidate()
        // 500ms 内防重复点击
        binding.flConfirm.apply {
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    dismiss()
                }
            }
        }
        // Missing arguments give 0, which equals STATE_SUCCESS, so the success layout is left as
        // it is.
        val state = arguments?.getInt(ARG_PARAM1) ?: 0
        if (state == STATE_FAILED) {
            binding.tvState.text = "开通失败"
            binding.tvState.setTextColor(Color.parseColor("#A7A7A7"))
            binding.tvDesc.setTextColor(Color.parseColor("#5B5B5B"))
            arguments?.run {
                // A null reason leaves the layout's description text unchanged, with only its
                // colour altered.
                getString(ARG_PARAM2)?.let {
                    binding.tvDesc.text = "会员开通失败原因：\n${it}"
                }
            }

        }

    }

    override fun initData() {

    }

    override fun doDismiss(dialog: DialogInterface) {
        // The base doDismiss runs only when arguments exist and hold STATE_SUCCESS. A failed state
        // or null arguments skip it.
        if (arguments?.getInt(ARG_PARAM1, 0) == STATE_SUCCESS) {
            super.doDismiss(dialog)
        }
    }

    companion object {
        const val STATE_SUCCESS = 0
        const val STATE_FAILED = 1

        @JvmStatic
        fun newInstance(state: Int, desc: String?) =
            VipOpenStateDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, state)
                    putString(ARG_PARAM2, desc)
                }
            }
    }
}
