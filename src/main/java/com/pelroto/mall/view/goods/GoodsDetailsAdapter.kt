/*
 * Binds goods detail media resources to list rows, each showing one image loaded by Glide from the
 * resource url, with a fallback drawable when loading fails; the image view is given the
 * resource's width and height before the load starts.
 */
package com.pelroto.mall.view.goods

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.widget.AdjustImageView
import com.pelroto.mall.R
import com.pelroto.mall.bean.MediaResources

/**
 * 商品详情适配器
 */
internal class GoodsDetailsAdapter : BaseQuickAdapter<MediaResources, BaseViewHolder>(R.layout.item_goods_details) {

    override fun convert(helper: BaseViewHolder, item: MediaResources?) {
        item?.run {
            helper.getView<AdjustImageView>(R.id.iv).setSize(width, height)
            Glide
                .with(helper.itemView)
                .load(url)
                .error(R.drawable.load_failed)
                .into(helper.getView<ImageView>(R.id.iv))
        }
    }

}
