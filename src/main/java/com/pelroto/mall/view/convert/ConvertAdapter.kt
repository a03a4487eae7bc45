/*
 * Binds each GoodsBean to an item_convert row. Each row gets the goods name, the sale price, the
 * diamond count, and a cover image. The cover view is sized from the image's width and height
 * before Glide loads the URL, and a failed load falls back to load_failed.
 */
package com.pelroto.mall.view.convert

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.widget.AdjustImageView
import com.pelroto.mall.R
import com.pelroto.mall.bean.GoodsBean
import java.math.BigDecimal

class ConvertAdapter:BaseQuickAdapter<GoodsBean,BaseViewHolder>(R.layout.item_convert){
    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        item?:return
        val salePrice = BigDecimal(item.salePrice)
        // Zero is shown as "0.00", and other prices are cut to two decimals without rounding, so
        // 12.349 becomes "12.34".
        val salePriceText = if (salePrice.compareTo(BigDecimal.ZERO) == 0) "0.00"
            else salePrice.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
        val diamondCount = BigDecimal(item.diamondCount)
        // The count is truncated to a whole number, so 7.9 shows "7".
        val diamondText = if (diamondCount.compareTo(BigDecimal.ZERO) == 0) "0"
            else diamondCount.setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
        helper.setText(R.id.tv_title,item.goodsName)
            .setText(R.id.tv_old_price,"销售价¥$salePriceText")
            .setText(R.id.tv_diamond, diamondText)

        // When headImg is null, the image view is neither resized nor loaded here.
        item.headImg?.let {
            helper.getView<AdjustImageView>(R.id.imageView2).setSize(it.width,it.height)

            Glide.with(helper.itemView)
                .load(it.url)
                .error(R.drawable.load_failed)
                .into(helper.getView<ImageView>(R.id.imageView2))
        }
    }
}
