/*
 * Hides loading first. A null bitmap shows a load-failure toast, and any other bitmap is shared
 * under a fixed title.
 */
package com.pelroto.mall.view.goods

import android.graphics.Bitmap

internal class GoodsDetailsShareImageCallback(private val activity: GoodsDetailsActivity) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        activity.hideLoading()
        if (bitmap == null) {
            activity.showToast("图片加载失败")
        } else {
            activity.shareHelper.shareImage("织叶蚁", bitmap, true)
        }
    }
}
