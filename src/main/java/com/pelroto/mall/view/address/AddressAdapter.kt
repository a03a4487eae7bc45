/*
 * Binds each address to a swipeable row with a selection icon, an edit button and a delete button.
 * It reports deletes through OnDeleteListener and leaves the row kept in the list to the activity.
 */
package com.pelroto.mall.view.address

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.AddressBean
import com.tubb.smrv.SwipeHorizontalMenuLayout

class AddressAdapter(val isSwipeEnable: Boolean) : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address_swipe) {
    var selectedPosition=0

    override fun convert(helper: BaseViewHolder, item: AddressBean?) {
        // Only the row whose adapter position equals selectedPosition gets the filled icon, so
        // changing selectedPosition needs a refresh to take effect.
        helper.setImageResource(R.id.iv_state,if(selectedPosition==helper.adapterPosition) R.drawable.ic_address_select_s else R.drawable.ic_address_select_n)
                .addOnClickListener(R.id.iv_edit)
        item?.let {
            helper.setText(R.id.tv_address,"${it.proName} ${it.cityName} ${it.areaName} ${it.address}")
                    .setText(R.id.tv_name,it.consignee)
                    .setText(R.id.tv_phone, it.phone)
            val deleteIv=helper.getView<ImageView>(R.id.iv_delete)
            // The click listener is replaced on every bind, so it always deletes the bean
            // currently shown. The swipe menu then snaps shut with zero duration.
            deleteIv?.setOnClickListener {
               onDeleteListener?.onDelete(item)
                helper.getView<SwipeHorizontalMenuLayout>(R.id.sml)?.smoothCloseMenu(0)
            }
            // When swiping is off, the delete menu stays hidden.
            helper.getView<SwipeHorizontalMenuLayout>(R.id.sml)?.setSwipeEnable(isSwipeEnable)
        }
    }

    interface OnDeleteListener{
        fun onDelete(item:AddressBean)
    }
    var onDeleteListener : OnDeleteListener?=null
}
