/*
 * Closes the goods details screen when the back image is clicked.
 */
package com.pelroto.mall.view.goods

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

import com.pelroto.baselibrary.utils.clickEnable

// 返回
class GoodsDetailsBackClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The cast throws ClassCastException unless the stored view is an AppCompatImageView; the
        // view passed to onClick is ignored.
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as AppCompatImageView).also {
                activity.finish()
            }
        }
    }
}
