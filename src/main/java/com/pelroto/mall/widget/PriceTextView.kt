/*
 * Shows a price string split across four text views. The first character goes to tv1 and the
 * digits before the first dot go to tv2. The text after that dot goes to tv4, and tv3 is shown
 * only when a dot exists. Sizes and colours come from PriceTextView styled attributes, with one
 * shared colour as each part's fallback. The reported baseline is tv2's, so the view lines up by
 * the integer part in baseline-aligned layouts.
 */
package com.pelroto.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ViewPriceTextBinding

class PriceTextView : ConstraintLayout {
    private var binding: ViewPriceTextBinding? = null

    var text: String? = null
        set(value) {
            // A null or blank value leaves the views showing their previous text, though the field
            // is still updated.
            if (!value.isNullOrBlank()) {
                binding?.apply {
                    // Example "$12.50" gives tv1 "$", tv2 "12" and tv4 "50". With further dots,
                    // tv4 keeps everything after the first one. A one-character value gives tv2 an
                    // empty string.
                    tv1.text = value.substring(0, 1)
                    if (value.contains(".")) {
                        tv2.text = value.substring(1, value.indexOf("."))
                        tv4.text = value.substring(value.indexOf(".") + 1)
                        tv3.visibility = View.VISIBLE
                        tv4.visibility = View.VISIBLE
                    } else {
                        tv2.text = value.substring(1)
                        tv3.visibility = View.GONE
                        tv4.visibility = View.GONE
                    }
                }
            }
            field = value
        }

    constructor(context: Context) : super(context) {
        initLayout(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        initLayout(attrs)
    }

    private fun initLayout(attrs: AttributeSet?) {
        binding = ViewPriceTextBinding.inflate(LayoutInflater.from(context), this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView)
        // Read after inflation so the setter can reach the views; before that, binding is null and
        // nothing is shown.
        text = array.getString(0)

        // Index 1 is the colour each part falls back to when its own colour is not set.
        val textcolor = array.getColor(1, ContextCompat.getColor(context, R.color.red))
        //tv1
        val textsize1 = array.getDimensionPixelSize(9, resources.getDimensionPixelOffset(R.dimen.sp_14))
        val textcolor1 = array.getColor(8, textcolor)
        //tv2
        val textsize2 = array.getDimensionPixelSize(7, resources.getDimensionPixelOffset(R.dimen.sp_18))
        val textcolor2 = array.getColor(6, textcolor)
        //tv3
        val textsize3 = array.getDimensionPixelSize(5, resources.getDimensionPixelOffset(R.dimen.sp_16))
        val textcolor3 = array.getColor(4, textcolor)
        //tv4
        val textsize4 = array.getDimensionPixelSize(3, resources.getDimensionPixelOffset(R.dimen.sp_14))
        val textcolor4 = array.getColor(2, textcolor)

        // Sizes are applied as raw pixels, since getDimensionPixelSize already converted them.
        binding?.let {
            it.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize1.toFloat())
            it.tv1.setTextColor(textcolor1)
            it.tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize2.toFloat())
            it.tv2.setTextColor(textcolor2)
            it.tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize3.toFloat())
            it.tv3.setTextColor(textcolor3)
            it.tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize4.toFloat())
            it.tv4.setTextColor(textcolor4)
        }
        array.recycle()
    }

    /**
     * Expects a colour resource id, not a colour value, because it is resolved through
     * ContextCompat.getColor.
     */
    fun setTextColor(color: Int) {
        binding?.apply {
            val c = ContextCompat.getColor(context, color)
            tv1.setTextColor(c)
            tv2.setTextColor(c)
            tv3.setTextColor(c)
            tv4.setTextColor(c)
        }
    }

    override fun getBaseline(): Int {
        // Falls back to the layout's own baseline only before the binding exists.
        return binding?.tv2?.baseline ?: super.getBaseline()
    }
}
