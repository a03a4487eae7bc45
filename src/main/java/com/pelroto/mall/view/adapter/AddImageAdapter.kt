/*
 * Binds two view types for a picked-image list, chosen by the type each Image reports: type 1
 * loads the image path through Glide and registers its delete button, and type 0 inflates the add
 * layout with nothing bound.
 */
package com.pelroto.mall.view.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.entity.Image

class AddImageAdapter(data: MutableList<Image>) :
    BaseMultiItemQuickAdapter<Image, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_add_image_image)
        addItemType(0, R.layout.item_add_image_add)
    }

    override fun convert(helper: BaseViewHolder, item: Image?) {
        when(helper.itemViewType) {
            1 -> {
                // Registering iv_delete routes its taps to the adapter's child-click listener,
                // which receives the tapped position.
                helper.addOnClickListener(R.id.iv_delete)
                item?.let { Glide.with(mContext).load(it.path).into(helper.getView<ImageView>(R.id.iv)) }
            }
        }
    }


}
