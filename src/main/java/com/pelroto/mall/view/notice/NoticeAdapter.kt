/*
 * Renders notices as a sectioned list. Header entries show a grouping string with
 * item_notice_title, and content entries show a notice's title and content with item_notice.
 */
package com.pelroto.mall.view.notice

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.pelroto.mall.R
import com.pelroto.mall.bean.NoticeBean

class NoticeAdapter(data: MutableList<NoticeItem<NoticeBean>>) :
    BaseSectionQuickAdapter<NoticeAdapter.NoticeItem<NoticeBean>, BaseViewHolder>(
        R.layout.item_notice,
        R.layout.item_notice_title, data
    ) {
    override fun convert(helper: BaseViewHolder, item: NoticeItem<NoticeBean>) {
        item.t?.also {
            helper.setText(R.id.tv_title, it.title).
                setText(R.id.tv_content, it.content)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: NoticeItem<NoticeBean>) {
        helper.setText(R.id.tv, item.header)
    }

    /**
     * A header entry is built from the flag and a string and carries no bean. A content entry
     * wraps one bean, which convert reads through t.
     */
    class NoticeItem<T> : SectionEntity<T> {

        constructor(isHeader: Boolean, header: String) : super(isHeader, header)

        constructor(t: T) : super(t)
    }
}
