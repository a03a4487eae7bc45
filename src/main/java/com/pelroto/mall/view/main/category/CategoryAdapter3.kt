/*
 * Draws one strip item with a category name and an image. The item at selectPosition gets an
 * orange label and the rest are grey. Changing selectPosition redraws only the old and new items.
 */
package com.pelroto.mall.view.main.category

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.CategoryBean
import kotlin.properties.Delegates

class CategoryAdapter3 : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_category_child1) {
    var selectPosition by Delegates.observable(0) { p, old, new ->
        if (old != new) {
            notifyItemChanged(old)
            notifyItemChanged(new)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CategoryBean?) {
        item?.let {
            helper.setText(R.id.tv, it.categoryName).setTextColor(
                R.id.tv, if (selectPosition == helper.adapterPosition) {
                    Color.parseColor("#FF6633")
                } else {
                    Color.parseColor("#5B5B5B")
                }
            )
            // Reloads the image on every bind, using whatever imgUrl the bean has.
            Glide.with(mContext).load(it.imgUrl).into(helper.getView<ImageView>(R.id.iv))
        }
    }
}
