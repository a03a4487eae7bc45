/*
 * Shares the bitmap under the goods name only after activity.copy() runs and returns true.
 */
package com.pelroto.mall.view.goods

import android.graphics.Bitmap

internal class GoodsDetailsCopyCallback(private val activity: GoodsDetailsActivity) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (activity.copy()) {
            activity.shareHelper.shareImage(activity.goodsDetails?.goodsName, bitmap)
        }
    }
}
