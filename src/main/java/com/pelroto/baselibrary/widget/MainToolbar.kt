/*
 * Custom title bar that inflates its layout as children of itself during construction and
 * configures a title, subtitle, and left and right icon or text buttons from XML attributes read
 * in initLayout. All four buttons send clicks to the view's own onClick, which picks the left or
 * right listener stored in fields by view id. Those listeners, and the setters for title, right
 * text and right icon, can be applied after construction; the listener setters return this for
 * chaining. With no left listener, a left click finishes the hosting Activity.
 */
package com.pelroto.baselibrary.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.databinding.LayoutMainToolbarBinding

// 通用标题栏
class MainToolbar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Read at click time, so it can be set at any point after construction; while null, a left
     * click finishes the hosting Activity instead.
     */
    private var barLeftClickListener: OnClickListener? = null
    /**
     * While null, clicks on the right icon or text do nothing.
     */
    private var barRightClickListener: OnClickListener? = null
    /**
     * Assigned in initLayout from the init block, so it is already set when any public setter
     * runs.
     */
    private var binding: LayoutMainToolbarBinding? = null

    /**
     * Wraps the lambda in an OnClickListener that ignores the clicked view.
     */
    fun setBarRightClickListener(barRightClick: () -> Unit): MainToolbar {
        this.barRightClickListener = OnClickListener { barRightClick() }
        return this
    }

    /**
     * Accepts null, which clears the right action so right clicks do nothing.
     */
    fun setBarRightClickListener(barRightClickListener: OnClickListener?): MainToolbar {
        this.barRightClickListener = barRightClickListener
        return this
    }

    /**
     * Replaces the default left action of finishing the Activity.
     */
    fun setBarLeftClickListener(barLeftClick: () -> Unit): MainToolbar {
        this.barLeftClickListener = OnClickListener { barLeftClick() }
        return this
    }

    fun setBarLeftClickListener(barLeftClickListener: OnClickListener): MainToolbar {
        this.barLeftClickListener = barLeftClickListener
        return this
    }

    private fun initLayout(attrs: AttributeSet?) {
        // attachToParent is true, so the inflated views become children of this ConstraintLayout.
        binding = LayoutMainToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.MainToolbar)
        val leftImgVisible = array.getBoolean(R.styleable.MainToolbar_bar_left_iv_visible, true)
        val leftImgRes = array.getResourceId(R.styleable.MainToolbar_bar_left_iv_resource, 0)
        val midText = array.getString(R.styleable.MainToolbar_bar_mid_tv_text)
        // Sizes are read as plain integers and applied in sp below; unset, the title gets 20sp,
        // the subtitle 13sp and the right text 15sp.
        val midTextSize = array.getInteger(R.styleable.MainToolbar_bar_mid_tv_size, 20)
        val midTextColor = array.getColor(R.styleable.MainToolbar_bar_mid_tv_color, ContextCompat.getColor(context, R.color.text_dark))
        val subText = array.getString(R.styleable.MainToolbar_bar_sub_tv_text)
        val subTextSize = array.getInteger(R.styleable.MainToolbar_bar_sub_tv_size, 13)
        val subTextColor = array.getColor(R.styleable.MainToolbar_bar_sub_tv_color, ContextCompat.getColor(context, R.color.text_dark))
        val barLeftText = array.getString(R.styleable.MainToolbar_bar_left_tv_text)
        val barRightText = array.getString(R.styleable.MainToolbar_bar_right_tv_text)
        val barLeftTextColor = array.getColor(R.styleable.MainToolbar_bar_left_tv_color, ContextCompat.getColor(context, R.color.text_dark))
        val barLeftBackground = array.getResourceId(R.styleable.MainToolbar_bar_left_tv_background, R.color.transparent)
        val barRightTextColor = array.getColor(R.styleable.MainToolbar_bar_right_tv_color, ContextCompat.getColor(context, R.color.text_dark))
        val barRightBackground = array.getResourceId(R.styleable.MainToolbar_bar_right_tv_background, R.color.transparent)
        val barRightImgRes = array.getResourceId(R.styleable.MainToolbar_bar_right_iv_resource, 0)
        val rightTextSize = array.getInteger(R.styleable.MainToolbar_bar_right_tv_size, 15)
        val background = array.getResourceId(R.styleable.MainToolbar_bar_background, R.color.main_background)
        val topVisible = array.getBoolean(R.styleable.MainToolbar_bar_top_visible, false)
        // Every value is copied out before this call because the TypedArray must not be read after
        // recycle.
        array.recycle()
        //布局背景
        binding?.rootView?.setBackgroundResource(background)
        //中间标题
        if (!midText.isNullOrEmpty()) {
            binding?.tvBarTitle?.let {
                it.text = midText
                it.setTextColor(midTextColor)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, midTextSize.toFloat())
                it.visibility = VISIBLE
            }
        }
        if (!subText.isNullOrEmpty()) {
            binding?.tvBarSubtitle?.let {
                it.text = subText
                it.setTextColor(subTextColor)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, subTextSize.toFloat())
                it.visibility = VISIBLE
            }
        }
        //还回按钮
        if (leftImgRes != 0) {
            binding?.ivBarLeft?.let {
                it.setImageResource(leftImgRes)
                it.visibility = VISIBLE
            }
        }
        // Checked after the image resource, so bar_left_iv_visible set to false hides the left
        // icon even when a resource was given.
        if (!leftImgVisible) {
            binding?.ivBarLeft?.visibility = GONE
        }
        //右边图片
        if (barRightImgRes != 0) {
            binding?.ivBarRight?.let {
                it.setImageResource(barRightImgRes)
                it.visibility = VISIBLE
            }
        }
        //左边按钮
        if (!barLeftText.isNullOrEmpty()) {
            // Left text takes precedence: the left icon is hidden whenever left text is set,
            // whatever the visibility flag says.
            binding?.ivBarLeft?.visibility = GONE
            binding?.tvBarLeft?.let {
                it.text = barLeftText
                it.setTextColor(barLeftTextColor)
                it.setBackgroundResource(barLeftBackground )
                it.visibility = VISIBLE
            }
        }
        //右边按钮
        if (!barRightText.isNullOrEmpty()) {
            binding?.tvBarRight?.let {
                it.text = barRightText
                it.setTextColor(barRightTextColor)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize.toFloat())
                it.setBackgroundResource(barRightBackground )
                it.visibility = VISIBLE
            }
        }
        //点击监听
        binding?.ivBarLeft?.setOnClickListener(this)
        binding?.tvBarRight?.setOnClickListener(this)
        binding?.tvBarLeft?.setOnClickListener(this)
        binding?.ivBarRight?.setOnClickListener(this)
    }

    init {
        initLayout(attrs)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBarLeft, R.id.tvBarLeft -> {
                // The fallback casts context to Activity, so without a left listener the view must
                // be created with an Activity context.
                if (barLeftClickListener != null) {
                    barLeftClickListener?.onClick(view)
                } else (context as Activity).finish()
            }

            R.id.tvBarRight, R.id.ivBarRight -> barRightClickListener?.onClick(view)
        }
    }

    /**
     * Shows the title even for null or empty text, unlike the XML path; colour and size keep
     * whatever initLayout applied.
     */
    fun setMidTitle(title: String?) {
        binding?.run {
            tvBarTitle.visibility = VISIBLE
            tvBarTitle.text = title
        }
    }

    fun setRightText(rightTxt: String?) {
        binding?.run {
            tvBarRight.visibility = VISIBLE
            tvBarRight.text = rightTxt
        }
    }

    /**
     * The icon is made visible regardless of which resource is passed.
     */
    fun setRightResource(rightRes: Int) {
        binding?.run {
            ivBarRight.visibility = VISIBLE
            ivBarRight.setImageResource(rightRes)
        }
    }
}
