package com.pelroto.mall.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * An ImageSpan drawn centred on the text line instead of on its baseline.
 */
class CenterImageSpan(context: Context, drawableRes: Int) : ImageSpan(context, drawableRes) {

    /**
     * Also widens the line's font metrics when the image is taller than the text, keeping the
     * image centred.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            if (rect.height() > fontHeight) {
                val centerY = fontFm.ascent + fontHeight / 2
                fm.ascent = centerY - rect.height() / 2
                fm.descent = fm.ascent + rect.height()
                fm.top = fm.ascent
                fm.bottom = fm.descent
            } else {
                fm.ascent = fontFm.ascent
                fm.descent = fontFm.descent
                fm.top = fontFm.top
                fm.bottom = fontFm.bottom
            }
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // y is the baseline; the text's centre lies between ascent and descent below it.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
