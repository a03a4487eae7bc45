/*
 * Runs activity.copy() when the copy text is clicked and ignores its Boolean result, unlike
 * GoodsDetailsCopyCallback, which shares only on true.
 */
package com.pelroto.mall.view.goods

import android.view.View
import android.widget.TextView

import com.pelroto.baselibrary.utils.clickEnable

// 复制
class GoodsDetailsCopyClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as TextView).also {
                activity.copy()
            }
        }
    }
}
