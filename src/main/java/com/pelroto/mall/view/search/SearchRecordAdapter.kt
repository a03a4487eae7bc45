/*
 * Binds each SearchRecord to an item_search_record row by setting its value on the tv text view; a
 * null item leaves the row unchanged.
 */
package com.pelroto.mall.view.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.db.entity.SearchRecord

/**
 *@desc:     搜索历史记录列表
 */
class SearchRecordAdapter : BaseQuickAdapter<SearchRecord, BaseViewHolder>(R.layout.item_search_record) {

    override fun convert(helper: BaseViewHolder, item: SearchRecord?) {
        item?.let {
            helper.setText(R.id.tv, it.value)
        }
    }

}
