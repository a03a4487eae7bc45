/*
 * Shows a dialog for a member with no delivery address. It offers three buttons: cancel closes it,
 * confirm only shows a toast and leaves it open, and the manage button opens AddressActivity and
 * then closes it. initView binds the inflated view before any click handler is set.
 */
package com.pelroto.mall.view.dialog

import android.content.Intent
import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogVipNoAddressBinding
import com.pelroto.mall.view.address.AddressActivity

/**
 * 功能：会员无收货地址弹窗
 */
class VipNoAddressDialog : BaseDialogFragment() {

    private lateinit var binding: DialogVipNoAddressBinding

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_vip_no_address
    }

    override fun initView(view: View) {
        binding = DialogVipNoAddressBinding.bind(view)
        // 500ms 内防重复点击
        binding.tvCancel.apply {
            // Each of the three buttons gets the same 500L value under triggerDelayKey before its
            // listener is set.
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    dismiss()
                }
            }
        }
        binding.tvConfirm.apply {
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                // Confirm never dismisses, so the user stays on the dialog until they cancel or go
                // to manage addresses.
                if (clickEnable()) {
                    ToastUtil.show(requireContext(), "请填写地址")
                }
            }
        }
        binding.tvManager.apply {
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    // The activity is started from the host activity before dismiss.
                    // requireActivity throws if the fragment is no longer attached.
                    requireActivity().startActivity(Intent(requireActivity(), AddressActivity::class.java))
                    dismiss()
                }
            }
        }
    }

    override fun initData() {
    }
}
