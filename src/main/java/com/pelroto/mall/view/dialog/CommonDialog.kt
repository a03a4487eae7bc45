/*
 * Builds a two-button alert whose title, content, button labels, content gravity and link handling
 * are kept in fields. Each setter writes its field and, once the view is bound, the live view too,
 * so configuration works both before and after showing. initView then copies every field into the
 * freshly bound layout. btn1 acts as cancel and btn2 as confirm: each dismisses first, then passes
 * the dialog to its optional callback. Touches outside the dialog do not close it.
 */
package com.pelroto.mall.view.dialog

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.databinding.DialogCommonBinding

class CommonDialog : BaseDialogFragment() {

    /**
     * Null until initView binds the layout, so setters called earlier only update the fields.
     */
    private var binding: DialogCommonBinding? = null
    /**
     * Default title, restored by setValue whenever it receives a null title.
     */
    private var title = "提示"
    private var content: CharSequence? = null
    private var btnText1: CharSequence = "取消"
    private var btnText2: CharSequence = "确定"
    /**
     * Centered both ways unless setContentGravity replaces it; takes Gravity flags combined with
     * or.
     */
    private var gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    private var isMovementMethod = false
    private var confirmClick: ((CommonDialog) -> Unit)? = null
    private var cancelClick: ((CommonDialog) -> Unit)? = null

    fun setConfirmClickListener(confirmClick: (CommonDialog) -> Unit): CommonDialog {
        this.confirmClick = confirmClick
        return this
    }

    fun setCancelClickListener(cancelClick: (CommonDialog) -> Unit): CommonDialog {
        this.cancelClick = cancelClick
        return this
    }

    fun setContentGravity(gravity: Int): CommonDialog {
        this.gravity = gravity
        binding?.tvContent?.gravity = gravity
        return this
    }

    fun setContentMovementMethod(isMovementMethod: Boolean): CommonDialog {
        this.isMovementMethod = isMovementMethod
        // Only true is pushed to a bound view; false just clears the flag that initView reads.
        if (isMovementMethod) binding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * Passes a null title, so any earlier title is replaced by the default.
     */
    fun setContent(
        content: CharSequence,
        btnText1: String = "取消",
        btnText2: String = "确定"
    ) = setValue(title = null, content = content, btnText1 = btnText1, btnText2 = btnText2)

    fun setValue(
        title: String?,
        content: CharSequence?,
        btnText1: String = "取消",
        btnText2: String = "确定"
    ): CommonDialog {
        this.title = title ?: "提示"
        this.content = content
        this.btnText1 = btnText1
        this.btnText2 = btnText2
        // While binding is still null these safe calls do nothing, and initView applies the stored
        // values later.
        binding?.tvTitle?.text = this.title
        binding?.tvContent?.text = content
        return this
    }

    override fun getLayoutResId(): Int {
        return com.pelroto.mall.R.layout.dialog_common
    }

    override fun initView(view: View) {
        binding = DialogCommonBinding.bind(view)
        binding?.also { bind ->
            bind.tvTitle.text = title
            bind.tvContent.also {
                it.gravity = gravity
                it.text = content
                if (isMovementMethod)
                    // LinkMovementMethod lets link spans in the content respond to taps.
                    it.movementMethod = LinkMovementMethod.getInstance()
            }
            bind.btn1.also { btn ->
                btn.text = btnText1
                // Clicks are throttled: the base library reads the delay from this tag
                btn.setTag(R.id.triggerDelayKey, 500L)
                btn.setOnClickListener {
                    if (btn.clickEnable()) {
                        dismiss()
                        cancelClick?.invoke(this)
                    }
                }
            }
            bind.btn2.also { btn ->
                btn.text = btnText2
                btn.setTag(R.id.triggerDelayKey, 500L)
                btn.setOnClickListener {
                    if (btn.clickEnable()) {
                        dismiss()
                        confirmClick?.invoke(this)
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    override fun canCanceledOnTouchOutside() = false

}
