/*
 * Opens the goods' after-sale notice image in a full-screen ImagePreview starting at index 0,
 * reading the notice from the activity's goodsDetails when the notice image is clicked.
 */
package com.pelroto.mall.view.goods

import android.view.View

import cc.shinichi.library.ImagePreview

import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.baselibrary.widget.AdjustImageView

// 售后须知
class GoodsDetailsAfterSaleNoticeClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as AdjustImageView).also {
                activity.goodsDetails?.let {
                    // Nothing opens while goodsDetails or its afterSaleNotice is still null.
                    it.afterSaleNotice?.let { afterSaleNotice ->
                        ImagePreview.getInstance().setContext(activity).setIndex(0).setImage(afterSaleNotice).start()
                    }
                }
            }
        }
    }
}
