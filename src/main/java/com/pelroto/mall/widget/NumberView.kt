/*
 * A quantity stepper: it inflates a layout with a count label and reduce and add buttons, and
 * keeps an integer count between 0 and maxNumber. Every change to the count goes through the
 * number setter. This includes the styled initial value, both click handlers, the maxNumber setter
 * and setData. The setter clamps the value, writes the label, recolours the buttons and notifies
 * the listener. A listener set after construction does not hear the initial value.
 */
package com.pelroto.mall.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ViewNumberBinding

class NumberView : LinearLayout {
    /**
     * Stays null until initLayout inflates the layout, so the setters use safe calls on it.
     */
    private var binding: ViewNumberBinding? = null
    var number: Int = 0
        set(value) {
            // A local copy, so the branches below read one fixed reference rather than the mutable
            // property.
            val binding = binding
            // Below 1 the label always reads 0 and all three parts take the colour the reduce
            // click treats as unable to act. The stored field still keeps the value passed in.
            if (value < 1) {
                field = value
                binding?.tvNum?.text = 0.toString()
                binding?.viewReduce?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                binding?.viewAdd1?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                binding?.viewAdd2?.setBackgroundColor(Color.parseColor("#EBEBEB"))
            } else if (value >= 1) {
                // With maxNumber 0 or less, any positive value lands here and stores 0, because of
                // the coercion.
                if (value >= maxNumber) {
                    field = maxNumber.coerceAtLeast(0)
                    binding?.tvNum?.text = field.toString()
                    // Reduce only acts above 1, so a limit of 1 gives it the same colour as the
                    // add parts.
                    if (maxNumber <= 1) {
                        binding?.viewReduce?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                    } else {
                        binding?.viewReduce?.setBackgroundColor(Color.parseColor("#A7A7A7"))
                    }
                    binding?.viewAdd1?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                    binding?.viewAdd2?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                } else {
                    field = value
                    binding?.tvNum?.text = field.toString()
                    // With value 1 the reduce click does nothing, so it takes the inactive colour.
                    // The add parts get the active colour because value is still below the limit.
                    if (value <= 1) {
                        binding?.viewReduce?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                    } else {
                        binding?.viewReduce?.setBackgroundColor(Color.parseColor("#A7A7A7"))
                    }
                    binding?.viewAdd1?.setBackgroundColor(Color.parseColor("#A7A7A7"))
                    binding?.viewAdd2?.setBackgroundColor(Color.parseColor("#A7A7A7"))
                }
            }
            // The listener gets the value stored and shown: with maxNumber 5, setting 7 reports 5.
            onNumberChangedListener?.onNumberChanged(field)
        }
    var onNumberChangedListener: OnNumberChangedListener? = null
    var maxNumber: Int = Int.MAX_VALUE
        set(value) {
            // Stores the new limit first, then re-applies number, so a smaller limit also shrinks
            // the current count and the buttons' colours follow the new limit.
            field = value
            // Re-assigning through the setter also calls the listener with the clamped count.
            number = number
        }

    /**
     * Property initializers run before this body, so maxNumber is already Int.MAX_VALUE when
     * initLayout sets number.
     */
    constructor(context: Context) : super(context) {
        initLayout(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout(attrs)
    }

    private fun initLayout(attrs: AttributeSet?) {
        binding = ViewNumberBinding.inflate(LayoutInflater.from(context), this, true)
        // Index 0 of the NumberView styleable supplies the starting count, defaulting to 0.
        val array = context.obtainStyledAttributes(attrs, R.styleable.NumberView)
        number = array.getInt(0, 0)
        array.recycle()
        binding?.btnReduce?.setOnClickListener {
            // Never steps below 1. From 1, reduce does nothing, so a count can only reach 0
            // through the setter.
            if (number > 1) {
                number -= 1
            }
        }
        binding?.btnAdd?.setOnClickListener {
            // From 0 nothing happens, and at the limit nothing happens: add only works from 1 up
            // to maxNumber minus 1.
            if (number in 1 until maxNumber) {
                number += 1
            }
        }
    }

    /**
     * The limit goes first so the new count is clamped against it. The listener fires twice: once
     * for the old count under the new limit, then for the new count. For example, setData(7, 3)
     * ends with the count at 3.
     */
    fun setData(number: Int, maxNumber: Int) {
        this.maxNumber = maxNumber
        this.number = number
    }

    interface OnNumberChangedListener {
        fun onNumberChanged(num: Int)
    }
}
