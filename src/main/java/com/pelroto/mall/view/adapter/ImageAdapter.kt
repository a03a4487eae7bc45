/*
 * Shows each string item as an image loaded by Glide from that string, with a fixed failure
 * drawable when loading fails; null items are left unbound.
 */
package com.pelroto.mall.view.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R

class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_only_image) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let { Glide.with(mContext).load(it).error(R.drawable.load_failed).into(helper.getView<ImageView>(R.id.iv)) }
    }
}
