/*
 * Feeds a sectioned list of CityItem rows: titles, a located city, hot cities and plain city
 * entries, each with its own layout. Plain rows highlight the entry whose num equals selectNum.
 * They show an index label only where ind differs from the row before. Hot and location rows read
 * a HotCityBean instead of a CityBean.
 */
package com.pelroto.mall.view.address

import android.graphics.Color

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionMultiEntity
import com.pelroto.mall.R
import com.pelroto.mall.bean.CityBean
import com.pelroto.mall.bean.HotCityBean

class CityAdapter(data: MutableList<CityItem>) : BaseSectionMultiItemQuickAdapter<CityAdapter.CityItem, BaseViewHolder>(R.layout.item_city_title, data) {

    /**
     * This is the num of the picked entry. The row whose bean has this num turns orange and shows
     * its check mark.
     */
    var selectNum:String?=null

    init {
        addItemType(CityItem.TYPE_LOCATION, R.layout.item_city_location)  // 定位
        addItemType(CityItem.TYPE_HOT, R.layout.item_city_hot)    // 热门城市
        addItemType(CityItem.TYPE_NORMAL, R.layout.item_city)
    }

    /**
     * Title rows only show their header text.
     */
    override fun convertHead(helper: BaseViewHolder, item: CityItem?) {
        item?.let {
            helper.setText(R.id.tv, item.header)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CityItem) {
        when (getItemViewType(helper.adapterPosition)) {
            CityItem.TYPE_NORMAL -> {
                // tv_label's visibility ends up following the later setVisible call, which
                // compares this row with the previous item.
                helper.setVisible(R.id.tv_label, helper.adapterPosition == 0)
                    .setTextColor(R.id.tv_name, if (item.t.num == selectNum) Color.parseColor("#FF6633") else Color.parseColor("#5B5B5B"))
                    .setText(R.id.tv_name, item.t.name)
                    .setVisible(R.id.iv_select, item.t.num == selectNum)
                    .setVisible(R.id.tv_label, item.isShowInd(getItem(helper.adapterPosition - 1)))
                    .setText(R.id.tv_label, item.t.ind)
            }
            CityItem.TYPE_HOT -> {
                helper.setText(R.id.tv, item.hot?.citiesName)
            }
            CityItem.TYPE_LOCATION -> {
                // A null hot bean on a location row means no city was located, so a grey failure
                // text is shown.
                if (item.hot == null) {
                    helper.setText(R.id.tv, "定位失败")
                        .setTextColor(R.id.tv, Color.parseColor("#999999"))
                } else {
                    helper.setText(R.id.tv, item.hot?.citiesName)
                        .setTextColor(R.id.tv, Color.parseColor("#FF6633"))
                }
            }
        }
    }

    /**
     * Fixed types span a whole row under a grid layout, so hot cities alone can share a row.
     */
    override fun isFixedViewType(type: Int): Boolean {
        return super.isFixedViewType(type) || type == CityItem.TYPE_NORMAL || type == CityItem.TYPE_LOCATION
    }

    class CityItem : SectionMultiEntity<CityBean> {
        companion object {
            const val TYPE_NORMAL = 1
            const val TYPE_HOT = 2
            const val TYPE_LOCATION = 3
        }

        /**
         * This caches the label decision, so once computed it is kept even if the list around the
         * item changes.
         */
        var isShowInd: Boolean? = null

        var type = -1
        var hot: HotCityBean? = null

        constructor(type: Int, t: CityBean) : super(t) {
            this.type = type
        }

        /**
         * Used for hot and location rows, which are not headers and carry no CityBean. The hot
         * bean may be null.
         */
        constructor(type: Int, hot: HotCityBean?) : super(false, "") {
            this.type = type
            this.hot = hot
        }


        /**
         * Title rows leave type at -1.
         */
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)

        override fun getItemType(): Int = type

        /**
         * For example, a previous ind of "A" and this ind of "B" gives true, while both "A" gives
         * false. A null previous item gives true whenever this row has a bean.
         */
        fun isShowInd(item: CityItem?): Boolean {
            if (isShowInd == null) {
                isShowInd = if (item == null) {
                    t != null
                } else {
                    when (itemType) {
                        TYPE_HOT, TYPE_LOCATION -> false
                        TYPE_NORMAL -> {
                            if (t != null) {
                                if (item.t == null) {
                                    true
                                } else {
                                    t.ind != item.t.ind
                                }
                            } else {
                                false
                            }
                        }
                        else -> false
                    }
                }
            }
            return isShowInd!!
        }
    }
}
