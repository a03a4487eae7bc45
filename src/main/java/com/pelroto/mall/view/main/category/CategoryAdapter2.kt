/*
 * Shows a sectioned category list. Header items show only their header text; content items show a
 * category name and an image loaded with Glide. Each CategoryItem wraps a CategoryBean together
 * with its rootBean and a pair of positions that callers can attach.
 */
package com.pelroto.mall.view.main.category

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionMultiEntity
import com.pelroto.mall.R
import com.pelroto.mall.bean.CategoryBean

class CategoryAdapter2(data: MutableList<CategoryItem>) :
    BaseSectionMultiItemQuickAdapter<CategoryAdapter2.CategoryItem, BaseViewHolder>(
        R.layout.item_category_header, data
    ) {

    init {
        // Maps item type 1 to the child layout; getItemType returns 1 for every item, so this
        // layout is used for all non-header rows.
        addItemType(1, R.layout.item_category_child)
    }

    override fun convertHead(helper: BaseViewHolder?, item: CategoryItem?) {
        item?.let {
            helper?.setText(R.id.tv, it.header)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CategoryItem?) {
        item?.let {
            it.t?.let { t ->
                helper.setText(R.id.tv, t.categoryName)
                Glide.with(mContext).load(t.imgUrl).into(helper.getView<ImageView>(R.id.iv))
            }
        }
    }

    class CategoryItem : SectionMultiEntity<CategoryBean> {
        var parentPosition = 0
        var position = 0
        /**
         * The category this item belongs under, passed in by both constructors.
         */
        var rootBean: CategoryBean? = null

        constructor(t: CategoryBean, rootBean: CategoryBean) : super(t) {
            this.rootBean = rootBean
        }

        /**
         * Builds a header item whose text is the category's name.
         */
        constructor(isHeader: Boolean, t: CategoryBean, rootBean: CategoryBean) : super(
            isHeader,
            t.categoryName
        ) {
            this.rootBean = rootBean
        }

        override fun getItemType(): Int = 1

        /**
         * Stores both positions and returns the same item, so it can be chained right after a
         * constructor.
         */
        fun setPosition(parentPosition: Int, position: Int): CategoryItem {
            this.parentPosition = parentPosition
            this.position = position
            return this
        }

    }


}
