/*
 * Sizes every sub-category cell to one fifth of the first value returned by getWindowSize,
 * computed once on first bind. If that value is 1080, each cell is set to 216 px wide, and item
 * values are not displayed.
 */
package com.pelroto.mall.view.main.home

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.baselibrary.utils.getWindowSize
import com.pelroto.mall.R

class HomeCategorySecondlyAdapter() : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_home_category_secondly) {
    private val itemWidth by lazy {
        mContext.getWindowSize()[0] / 5
    }
    override fun convert(helper: BaseViewHolder, item: Int?) {
        val lp = helper.itemView.layoutParams
        lp.width = itemWidth
        helper.itemView.layoutParams = lp
    }

}
