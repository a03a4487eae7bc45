package com.pelroto.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

/**
 * 高度按图片宽高比自适应的 ShapeableImageView，用法同 AdjustImageView
 */
class AdjustShapeableImageView(context: Context, attrs: AttributeSet?) : ShapeableImageView(context, attrs) {
    private var sizeWidth = 0
    private var sizeHeight = 0

    /**
     * Sets the image's size before it is loaded. A null or non-positive size falls back to the
     * drawable's size.
     */
    fun setSize(width: Int?, height: Int?) {
        sizeWidth = width ?: 0
        sizeHeight = height ?: 0
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A height set exactly in the layout is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return
        adjustHeight(this, sizeWidth, sizeHeight)?.let {
            setMeasuredDimension(measuredWidth, it)
        }
    }
}
