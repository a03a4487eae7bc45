/*
 * Passes bannerAdapter.imgUrlList to activity.downloadPicture when the save-image text is clicked.
 */
package com.pelroto.mall.view.goods

import android.view.View
import android.widget.TextView

import com.pelroto.baselibrary.utils.clickEnable

// 保存图片
class GoodsDetailsSaveImageClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as TextView).also {
                // The list is read at click time, so it holds whatever URLs the adapter has now.
                activity.downloadPicture(activity.bannerAdapter.imgUrlList)
            }
        }
    }
}
