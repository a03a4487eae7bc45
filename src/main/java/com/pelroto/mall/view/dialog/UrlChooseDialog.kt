/*
 * Bottom-sheet dialog for switching the app's server URL at runtime. Two rows write a fixed URL
 * into MallApplication.instant.bateUrl, show a toast and close. Two other rows only show a toast
 * and close, and the cancel row just closes. initView binds the layout given by getLayoutResId and
 * wires each row's click handler. A handler does its work only when clickEnable on that row
 * returns true.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseBottomDialogFragment
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.databinding.DialogChooseUrlBinding

class UrlChooseDialog : BaseBottomDialogFragment() {
    private lateinit var binding: DialogChooseUrlBinding

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_choose_url
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        // ViewBinding bind throws if the inflated view lacks any of the expected IDs, so this
        // layout must match the one returned by getLayoutResId.
        binding = DialogChooseUrlBinding.bind(view)
        binding.apply {
            // Each button ignores repeated clicks within 500 ms
            tvDev.setTag(R.id.triggerDelayKey, 500L)
            tvDev.setOnClickListener {
                if (tvDev.clickEnable()) {
                    // The value is stored on the shared application instance, so it outlives this
                    // dialog; any later read of bateUrl sees the new URL.
                    MallApplication.instant.bateUrl = "http://dev.shop.example:8080/"
                    ToastUtil.show(requireContext(), "地址切换为：http://dev.shop.example:8080/")
                    dismiss()
                }
            }
            tvBate.setTag(R.id.triggerDelayKey, 500L)
            tvBate.setOnClickListener {
                if (tvBate.clickEnable()) {
                    MallApplication.instant.bateUrl = "http://192.168.10.97:8080/"
                    ToastUtil.show(requireContext(), "地址切换为：http://192.168.10.97:8080/")
                    dismiss()
                }
            }
            tvPre.setTag(R.id.triggerDelayKey, 500L)
            tvPre.setOnClickListener {
                if (tvPre.clickEnable()) {
                    // This row and the next leave bateUrl unchanged; they only show the toast and
                    // dismiss.
                    ToastUtil.show(requireContext(), "未设置")
                    dismiss()
                }
            }
            tvPro.setTag(R.id.triggerDelayKey, 500L)
            tvPro.setOnClickListener {
                if (tvPro.clickEnable()) {
                    ToastUtil.show(requireContext(), "未设置")
                    dismiss()
                }
            }
            tvCancel.setTag(R.id.triggerDelayKey, 500L)
            tvCancel.setOnClickListener {
                if (tvCancel.clickEnable()) {
                    dismiss()
                }
            }
        }
    }
}
