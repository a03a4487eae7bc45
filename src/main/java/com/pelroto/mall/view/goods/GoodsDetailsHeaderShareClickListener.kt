package com.pelroto.mall.view.goods

import android.view.View
import android.widget.TextView

import com.pelroto.baselibrary.utils.clickEnable

// 分享
class GoodsDetailsHeaderShareClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as TextView).also {
                // Same action as GoodsDetailsShareClickListener; both call share with no arguments.
                activity.share()
            }
        }
    }
}
