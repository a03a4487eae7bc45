/*
 * Fills each item_direct row from a DirectUserBean with its phone number, name, count, creation
 * time and a level label. DateUtils.str2Str reformats the creation time into date and time on two
 * lines.
 */
package com.pelroto.mall.view.team

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.DirectUserBean
import com.pelroto.mall.utils.DateUtils

class DirectAdapter : BaseQuickAdapter<DirectUserBean, BaseViewHolder>(R.layout.item_direct) {
    /**
     * A null item sets nothing, so the holder keeps whatever it last showed.
     */
    override fun convert(helper: BaseViewHolder, item: DirectUserBean?) {
        item?.apply {
            // setGone receives whether the name is non-blank, so that flag alone decides the name
            // view's state.
            helper.setText(R.id.textView66, phonenumber)
                .setText(R.id.textView67, name)
                .setGone(R.id.textView67, !name.isNullOrBlank())
                .setText(R.id.textView71, count.toString())
                .setText(R.id.textView69, DateUtils.str2Str(createTime, "yyyy-MM-dd\nHH:mm"))
            // Levels 0, 3 and 6 share one colour and 9 uses another. Any other level sets neither
            // the text nor the colour of textView68.
            when (level) {
                0 -> helper.setText(R.id.textView68, "超级合伙人")
                    .setTextColor(R.id.textView68, Color.parseColor("#FF6633"))
                3 -> helper.setText(R.id.textView68, "合伙人")
                    .setTextColor(R.id.textView68, Color.parseColor("#FF6633"))
                6 -> helper.setText(R.id.textView68, "VIP")
                    .setTextColor(R.id.textView68, Color.parseColor("#FF6633"))
                9 -> helper.setText(R.id.textView68, "普通用户")
                    .setTextColor(R.id.textView68, Color.parseColor("#333333"))
            }
        }
    }
}
