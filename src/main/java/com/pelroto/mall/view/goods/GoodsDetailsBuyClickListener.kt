/*
 * Buys right away when the activity already holds a valid SKU position and quantity, and otherwise
 * opens the specs dialog so the user can choose them.
 */
package com.pelroto.mall.view.goods

import android.view.View
import android.widget.TextView

import com.pelroto.baselibrary.utils.clickEnable

// 立即购买
class GoodsDetailsBuyClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as TextView).also {
                // Nothing happens before goodsDetails is loaded.
                activity.goodsDetails?.let {
                    // Valid means num above 0 and skuPosition inside skuList's indices. A null
                    // skuList counts as size 0, so skuPosition 0 with no list opens the dialog.
                    if (activity.num > 0 && activity.skuPosition > -1 && activity.skuPosition < (it.skuList?.size ?: 0)) {
                        activity.buy(activity.skuPosition, activity.num)
                    } else {
                        activity.specsDialog.setData(activity.userType, activity.type, it, activity.binding.tvBuy.isClickable).show(
                            activity.supportFragmentManager, "specs_dialog"
                        )
                    }
                }
            }
        }
    }
}
