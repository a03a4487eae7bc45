/*
 * Binds each category tab: position 0 always shows a fixed label, other positions show a prefix
 * followed by the item, and the row at selectPosition gets the dark text color while the others
 * get the light one.
 */
package com.pelroto.mall.view.main.home

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R

class HomeCategoryAdapter : BaseQuickAdapter<Int?, BaseViewHolder>(R.layout.item_home_category) {
   /**
    * Only read inside convert, so changing it does not recolor any row until the adapter rebinds.
    */
   var selectPosition = 0
    override fun convert(helper: BaseViewHolder, item: Int?) {
        helper.setText(R.id.tv, if (helper.adapterPosition == 0) "推荐" else "分类$item")
            .setTextColor(
                R.id.tv,
                if (helper.adapterPosition == selectPosition)
                    ContextCompat.getColor(mContext, R.color.text_dark)
                else
                    ContextCompat.getColor(mContext, R.color.text_light)
            )
    }
}
