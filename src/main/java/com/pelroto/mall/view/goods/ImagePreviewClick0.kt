/*
 * Click listener that opens the ImagePreview viewer over the given url list at index 0, the first
 * image, but only when clickView passes clickEnable.
 */
package com.pelroto.mall.view.goods

import android.view.View
import cc.shinichi.library.ImagePreview
import com.google.android.material.imageview.ShapeableImageView
import com.pelroto.baselibrary.utils.clickEnable

class ImagePreviewClick0(val clickView: View, private val activity: GoodsDetailsActivity, val urls : List<String>) : View.OnClickListener {

    override fun onClick(v: View) {
        if (clickView.clickEnable()) {
            // clickView must be a ShapeableImageView, or this cast throws.
            val iv: ShapeableImageView = clickView as ShapeableImageView
            ImagePreview.getInstance()
                // 上下文
                .setContext(activity)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(0)
                // 图片的路径
                .setImageList(urls)
                .start() // 启动
        }
    }

}
