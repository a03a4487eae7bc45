package com.pelroto.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 宽度固定、高度按图片宽高比自适应的 ImageView
 *
 * The ratio comes from setSize when both sizes there are positive, else from the drawable's own
 * size. With neither, when the width is not known, or when the layout sets the height exactly,
 * the view measures as a plain ImageView.
 */
class AdjustImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var sizeWidth = 0
    private var sizeHeight = 0

    /**
     * Sets the image's size before it is loaded, so the view has its final height at once. A null
     * or non-positive size falls back to the drawable's size.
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

/**
 * The height that keeps the ratio sizeWidth:sizeHeight (or the drawable's, when either is not
 * positive) at the view's measured width, or null when there is no ratio to keep.
 */
internal fun adjustHeight(view: AppCompatImageView, sizeWidth: Int, sizeHeight: Int): Int? {
    var w = sizeWidth
    var h = sizeHeight
    if (w <= 0 || h <= 0) {
        w = view.drawable?.intrinsicWidth ?: 0
        h = view.drawable?.intrinsicHeight ?: 0
    }
    if (w <= 0 || h <= 0 || view.measuredWidth <= 0) return null
    return (view.measuredWidth.toLong() * h / w).toInt()
}
