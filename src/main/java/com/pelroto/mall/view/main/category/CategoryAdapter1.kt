/*
 * Lists category names and highlights the row at selectPosition with an orange label and a visible
 * icon; the other rows are grey with the icon hidden.
 */
package com.pelroto.mall.view.main.category

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.CategoryBean
import kotlin.properties.Delegates

class CategoryAdapter1 : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_category1) {
    /**
     * Redraws only the old and new rows, and only when the value actually changes.
     */
    var selectPosition by Delegates.observable(0) { p, old, new ->
        if (old != new) {
            notifyItemChanged(old)
            notifyItemChanged(new)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CategoryBean?) {
        item?.let {
            helper.setText(R.id.tv, it.categoryName)
                .setTextColor(
                    R.id.tv, if (selectPosition == helper.adapterPosition) {
                        Color.parseColor("#FF6633")
                    } else {
                        Color.parseColor("#A7A7A7")
                    }
                )
                .setVisible(R.id.iv, selectPosition == helper.adapterPosition)
        }
    }

    /**
     * Finds the row by equality; a bean that is not in the data gives -1, so no row is
     * highlighted.
     */
    fun setSelectItem(bean: CategoryBean?) {
        bean?.let {
            selectPosition = data.indexOf(it)
        }
    }


}
