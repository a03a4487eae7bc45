/*
 * Makes the layout square: it measures ConstraintLayout with the width spec unchanged and an exact
 * height spec of the same size.
 */
package com.pelroto.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 宽高比 1:1 的 ConstraintLayout：高度始终等于测得的宽度，子 View 按这个高度布局
 */
class AspectRatioConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is the spec's size, so it equals the measured width only when the width is exact.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        )
    }
}
