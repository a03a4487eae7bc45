/*
 * Fills each row of the item_main_vip list from a GoodsBean: the name always goes into tv_name,
 * and the image view is filled by Glide from the bean's head image, whose width and height are
 * handed to setSize before the load starts.
 */
package com.pelroto.mall.view.main.vip

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.widget.AdjustShapeableImageView
import com.pelroto.mall.R
import com.pelroto.mall.bean.GoodsBean

class MainVipAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_main_vip) {
    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        item?.let {
            helper.setText(R.id.tv_name, it.goodsName)
            // Size and image are bound only when a head image exists; otherwise the image is
            // cleared.
            it.headImg?.let {
                helper.getView<AdjustShapeableImageView>(R.id.iv_goods)
                    .setSize(it.width, it.height)
                Glide.with(helper.itemView)
                    .load(it.url)
                    .error(R.drawable.load_failed)
                    .into(helper.getView<ImageView>(R.id.iv_goods))


            } ?: run {
                val goodsView = helper.getView<ImageView>(R.id.iv_goods)
                // Clearing both the Glide request and the drawable keeps a recycled row from
                // showing the previous item's picture or receiving its late load.
                Glide.with(helper.itemView).clear(goodsView)
                goodsView.setImageDrawable(null)
            }
        }
    }

}
