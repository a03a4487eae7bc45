/*
 * Binds each GoodsBean search result to a row with an image, name, sale price, VIP price and two
 * reward labels. Two settings apply to every row, level (changed through setConfig) and
 * isShowInvite, and each redraws all rows only when its value actually changes. The reward labels
 * appear only when level is not 9 and isShowInvite is true. Both prices are cut, not rounded, to
 * two decimals.
 */
package com.pelroto.mall.view.search

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.widget.PriceTextView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.properties.Delegates

class SearchResultAdapter :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_search_result) {
    /**
     * Starts at 9, which keeps the reward labels hidden until setConfig supplies another level.
     */
    var level = 9
    var isShowInvite: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue)
            notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        item?.let {

            helper.apply {
                if (level == 9 || !isShowInvite) {
                    // setVisible(false) makes the labels INVISIBLE, so they keep their space,
                    // while setGone(false) removes the divider from the layout.
                    setVisible(R.id.tv_label2, false)
                    setVisible(R.id.tv_label3, false)
                    setGone(R.id.viewLine, false)
                } else {
                    setVisible(R.id.tv_label2, true)
                    setVisible(R.id.tv_label3, true)
                    setText(R.id.tv_label3, "推广赚最高¥${it.getVipPromotionEarnings(level)}")
                    setText(R.id.tv_label2, "购买奖最高${it.getVipDiamondsEarnings(level)}")
                    setGone(R.id.viewLine, true)
                }
                Glide.with(itemView)
                    .load(it.getImgUrl())
                    .error(R.drawable.load_failed)
                    .into(getView<ImageView>(R.id.imageView18))
                setText(R.id.tv_name, it.goodsName)
                setText(
                    R.id.tv_price_old,
                    "销售价¥${
                        BigDecimal(it.salePrice).let { salePrice ->
                            if (salePrice.compareTo(BigDecimal.ZERO) == 0) "0.00" else salePrice.setScale(
                                2,
                                RoundingMode.DOWN
                            ).toPlainString()
                        }
                    }")
                // Uses the same truncating format as the sale price, with a ¥ prefix, on the
                // PriceTextView.
                getView<PriceTextView>(R.id.price_view).text = ("¥${BigDecimal(it.vipPrice).let { vipPrice ->
                    if (vipPrice.compareTo(BigDecimal.ZERO) == 0) "0.00" else vipPrice.setScale(
                        2,
                        RoundingMode.DOWN
                    ).toPlainString()
                }}"
                )
            }
        }
    }

    fun setConfig(level: Int) {
        // Skips the full refresh when the level has not changed.
        if (this.level != level) {
            this.level = level

            notifyDataSetChanged()
        }
    }

}
