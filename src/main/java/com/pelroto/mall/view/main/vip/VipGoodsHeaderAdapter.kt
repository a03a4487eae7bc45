/*
 * Shows a banner of MediaResources images by loading each url into the iv view with Glide, and
 * keeps urlList as a plain list of the same urls in data order.
 */
package com.pelroto.mall.view.main.vip

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelroto.mall.R
import com.pelroto.mall.bean.MediaResources

class VipGoodsHeaderAdapter :
    BaseQuickAdapter<MediaResources, BaseViewHolder>(R.layout.item_goods_details_header_banner) {

    val urlList: MutableList<String> = mutableListOf()

    override fun convert(helper: BaseViewHolder, item: MediaResources?) {
        item?.let {
            Glide.with(helper.itemView)
                .load(it.url)
                .error(R.drawable.load_failed)
                .into(helper.getView<ImageView>(R.id.iv))
        }
    }

    /**
     * Each new data set rebuilds urlList from scratch, so it never holds urls from an earlier set;
     * a null list leaves it empty.
     */
    override fun setNewData(data: MutableList<MediaResources>?) {
        super.setNewData(data)
        urlList.clear()
        data?.forEach {
            urlList.add(it.url)
        }
    }
}
