/*
 * Binds one order row: the goods image through Glide, the order number, name and quantity, and a
 * rating area whose visibility depends on type. With type 0 the button shows a label derived from
 * evaluate. With any other type the rating area is hidden and button clicks go to the adapter's
 * child-click listener.
 */
package com.pelroto.mall.view.comment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.ratingbar.RatingBar
import com.pelroto.mall.R
import com.pelroto.mall.bean.CommentOrderBean

class MineCommentAdapter : BaseQuickAdapter<CommentOrderBean, BaseViewHolder>(R.layout.item_mine_comment) {
    /**
     * Read on every bind, so a change only shows on rows bound afterwards.
     */
    var type = 0
    override fun convert(helper: BaseViewHolder, item: CommentOrderBean?) {
        item?.run {
            if (type == 0) {
                helper.setText(R.id.btn, getStringByRating(evaluate))
            } else {
                helper.setGone(R.id.ll_rating, false).addOnClickListener(R.id.btn)
            }
            helper.setText(R.id.tv_order_no, "订单号：${orderNum}")
                .setText(R.id.tv_goods_name, goodsName)
                .setText(R.id.tv_goods_quantity, "x${count}")
            Glide.with(mContext)
                .load(goodsUrl)
                .error(R.drawable.load_failed)
                .into(helper.getView<ImageView>(R.id.iv_goods))
            // A null star hides the rating area; otherwise it is visible only when type is 0.
            star.let {
                if (it == null) {
                    helper.setGone(R.id.ll_rating, false)
                } else {
                    helper.setGone(R.id.ll_rating, type == 0)
                    helper.getView<RatingBar>(R.id.ratingBar).setRating(it)
                }
            }

        }
    }

    /**
     * Codes 3 and 2 get their own labels; anything else, null included, gets the default label.
     */
    private fun getStringByRating(level: Int?) = when (level) {
        3 -> "差评"
        2 -> "中评"
        else -> "好评"
    }
}
