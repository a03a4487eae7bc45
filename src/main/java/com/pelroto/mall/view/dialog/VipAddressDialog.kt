/*
 * Dialog that lists saved addresses and passes the id of the chosen one to a callback set by the
 * caller. The list travels in the fragment arguments as a parcelable ArrayList and is read back
 * through addressList on each access. The nested VipAddressAdapter tracks the chosen row in
 * selectedPosition. Callers build the dialog with the list constructor and call
 * setConfirmClickListener before showing it. initView then binds the views, fills the adapter and
 * wires the buttons. Confirm invokes the callback with the selected item's id and dismisses, and
 * the manage button opens AddressActivity and dismisses.
 */
package com.pelroto.mall.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.databinding.DialogVipAddressBinding
import com.pelroto.mall.view.address.AddressActivity

/**
 * Bundle key for the address list. It lives in arguments, so it comes back when the fragment is
 * recreated.
 */
private const val ARG_PARAM1 = "param1"

class VipAddressDialog() : BaseDialogFragment() {
    /**
     * The list is copied into a new ArrayList, which putParcelableArrayList requires, so later
     * changes to the caller's list do not reach the dialog.
     */
    constructor(addressList: List<AddressBean>) : this() {
        arguments = Bundle().apply { putParcelableArrayList(ARG_PARAM1, ArrayList(addressList)) }
    }

    /**
     * With no arguments or no entry under the key, this yields an empty list and the adapter shows
     * no rows.
     */
    val addressList: List<AddressBean>
        get() = arguments?.getParcelableArrayList<AddressBean>(ARG_PARAM1).orEmpty()

    private lateinit var binding: DialogVipAddressBinding
    val addressAdapter: VipAddressAdapter by lazy { VipAddressAdapter() }
    // A dialog rebuilt by the fragment manager has no confirmClick, so it closes at once.
    var confirmClick: ((String) -> Unit)? = null

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_vip_address
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        binding = DialogVipAddressBinding.bind(view)
        if (confirmClick == null) dismiss()
        binding.apply {
            // Each button ignores repeated clicks within 500 ms
            tvCancel.setTag(R.id.triggerDelayKey, 500L)
            tvCancel.setOnClickListener {
                if (tvCancel.clickEnable()) {
                    dismiss()
                }
            }
            tvConfirm.setTag(R.id.triggerDelayKey, 500L)
            tvConfirm.setOnClickListener {
                if (tvConfirm.clickEnable()) {
                    // getItem returns null when selectedPosition is outside the list, for example
                    // an empty list with the default 0. A null id also skips the callback, and in
                    // both cases the dialog stays open.
                    addressAdapter.getItem(addressAdapter.selectedPosition)?.id?.let {
                        confirmClick?.invoke(it)
                        dismiss()
                    }
                }
            }
            //recycler
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = addressAdapter
            addressAdapter.setNewData(addressList)
            // Clicking the row that is already selected does nothing. Otherwise the whole list is
            // redrawn so that convert moves the marker from the old row to the new one.
            addressAdapter.setOnItemClickListener { adapter, view, position ->
                if (addressAdapter.selectedPosition != position) {
                    addressAdapter.selectedPosition = position
                    addressAdapter.notifyDataSetChanged()
                }
            }
            tvManager.setTag(R.id.triggerDelayKey, 500L)
            tvManager.setOnClickListener {
                if (tvManager.clickEnable()) {
                    requireActivity().apply {
                        // The activity is started before dismiss because requireActivity throws
                        // once the fragment is no longer attached.
                        startActivity(Intent(this, AddressActivity::class.java))
                    }
                    dismiss()
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained between the constructor and show.
     */
    fun setConfirmClickListener(confirmClick: (String) -> Unit): VipAddressDialog {
        this.confirmClick = confirmClick
        return this
    }

    /**
     * Nested rather than inner, so it holds no reference to the dialog. selectedPosition starts at
     * 0, so the first address is selected by default.
     */
    class VipAddressAdapter :
        BaseQuickAdapter<AddressBean, BaseViewHolder>(com.pelroto.mall.R.layout.item_dialog_vip_address) {
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: AddressBean) {
            helper.apply {
                // The row's position is compared with selectedPosition to pick the icon. For
                // example, with selectedPosition 2 and no header rows, only the third row gets
                // ic_address_select_s.
                setImageResource(
                    com.pelroto.mall.R.id.iv,
                    if (adapterPosition == selectedPosition)
                        com.pelroto.mall.R.drawable.ic_address_select_s
                    else
                        com.pelroto.mall.R.drawable.ic_address_select_n
                )
                // Province, city, area and street address are joined in that order with single
                // spaces.
                setText(
                    com.pelroto.mall.R.id.textView22,
                    item.proName + " " + item.cityName + " " + item.areaName + " " + item.address
                )
                setText(com.pelroto.mall.R.id.textView87, item.consignee)
                setText(com.pelroto.mall.R.id.textView100, item.phone)
            }
        }

    }
}
