/*
 * Binds each CommentBean to one item_goods_comment row: the avatar through Glide with a default
 * portrait on load error, the phone as the nickname, the content text, a level badge and up to
 * five review images. A null item leaves the row untouched. The five image views are registered as
 * child click targets, so taps on them reach the adapter's child click listener rather than the
 * row's.
 */
package com.pelroto.mall.view.comment.goods

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.CommentBean

class GoodsCommentAdapter :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_goods_comment) {

    override fun convert(helper: BaseViewHolder, item: CommentBean?) {
        item?.let {
            Glide.with(helper.itemView)
                .load(it.headImg)
                .error(R.drawable.ic_portrait_home_default)
                .into(helper.getView<ImageView>(R.id.iv_portrait))
            helper.setText(R.id.tv_nickname, it.phone)
                .setText(R.id.tv_content, it.content)
                .setImageResource(
                    R.id.iv_level, when (it.level) {
                        6 -> R.drawable.ic_level_vip
                        3 -> R.drawable.ic_level_partner
                        0 -> R.drawable.ic_level_super
                        else -> R.drawable.ic_level_normal
                    }
                )
                .addOnClickListener(
                    R.id.iv_comment1,
                    R.id.iv_comment2,
                    R.id.iv_comment3,
                    R.id.iv_comment4,
                    R.id.iv_comment5
                )
            // Slot n is shown and loaded from index n-1 only when the list holds at least n
            // images; otherwise it is set gone. Both branches run on every bind, so a recycled row
            // never keeps a previous item's images. With 3 images, slots 1 to 3 show indexes 0 to
            // 2 and slots 4 and 5 are gone. A null list hides all five.
            it.evaluateImg.let { images ->
                if (images != null && images.size > 4) {
                    helper.setGone(R.id.iv_comment5, true)
                    Glide.with(helper.itemView)
                        .load(images[4].url)
                        .into(helper.getView<ImageView>(R.id.iv_comment5))
                } else {
                    helper.setGone(R.id.iv_comment5, false)
                }
                if (images != null && images.size > 3) {
                    helper.setGone(R.id.iv_comment4, true)
                    Glide.with(helper.itemView)
                        .load(images[3].url)
                        .into(helper.getView<ImageView>(R.id.iv_comment4))
                } else {
                    helper.setGone(R.id.iv_comment4, false)
                }
                if (images != null && images.size > 2) {
                    helper.setGone(R.id.iv_comment3, true)
                    Glide.with(helper.itemView)
                        .load(images[2].url)
                        .into(helper.getView<ImageView>(R.id.iv_comment3))
                } else {
                    helper.setGone(R.id.iv_comment3, false)
                }
                if (images != null && images.size > 1) {
                    helper.setGone(R.id.iv_comment2, true)
                    Glide.with(helper.itemView)
                        .load(images[1].url)
                        .into(helper.getView<ImageView>(R.id.iv_comment2))
                } else {
                    helper.setGone(R.id.iv_comment2, false)
                }
                if (images != null && images.isNotEmpty()) {
                    helper.setGone(R.id.iv_comment1, true)
                    Glide.with(helper.itemView)
                        .load(images[0].url)
                        .into(helper.getView<ImageView>(R.id.iv_comment1))
                } else {
                    helper.setGone(R.id.iv_comment1, false)
                }
            }
        }
    }


}
