/*
 * Adapts a flat list of MessageItem entries for a sectioned list: header entries carry a label
 * shown in item_notice_title, and the others wrap a NoticeBean whose title and content fill
 * item_message.
 */
package com.pelroto.mall.view.notice

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.pelroto.mall.R
import com.pelroto.mall.bean.NoticeBean

class MessageAdapter(data: MutableList<MessageItem<NoticeBean>>) :
    BaseSectionQuickAdapter<MessageAdapter.MessageItem<NoticeBean>, BaseViewHolder>(
        R.layout.item_message,
        R.layout.item_notice_title,
        data
    ) {




    /**
     * The two constructors match the two row kinds: a header with its label, or a content row that
     * holds the data item t.
     */
    class MessageItem<T> : SectionEntity<T> {

        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(t: T) : super(t)
    }


    override fun convert(helper: BaseViewHolder, item: MessageItem<NoticeBean>) {
        item.t?.let {
            helper.setText(R.id.tv_title, it.title)
                .setText(R.id.tv_content, it.content)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: MessageItem<NoticeBean>) {
        helper.setText(R.id.tv, item.header)
    }


}
