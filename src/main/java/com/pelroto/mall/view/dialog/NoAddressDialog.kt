/*
 * Asks a user who has no address to add one or to cancel. The request code goes through the
 * secondary constructor into the arguments, and requestCode reads it back. The add button uses
 * that code to start AddAddressActivity for a result from the host activity. So the result goes to
 * the activity's onActivityResult, not to this dialog.
 */
package com.pelroto.mall.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.view.address.AddAddressActivity

/**
 * Bundle key for the request code. It lives in arguments, so it comes back when the fragment is
 * recreated.
 */
private const val ARG_PARAM1 = "param1"

/**
 * The empty primary constructor lets the framework recreate the fragment. The request code then
 * still comes back through the arguments.
 */
class NoAddressDialog() : BaseDialogFragment() {
    constructor(requestCode: Int) : this() {
        arguments = Bundle().apply { putInt(ARG_PARAM1, requestCode) }
    }

    /**
     * Gives 0 when the dialog was built with the empty constructor, because the arguments are null
     * then.
     */
    val requestCode: Int get() = arguments?.getInt(ARG_PARAM1) ?: 0

    override fun initView(view: View) {
        val addAddress = view.findViewById<View>(R.id.tv_add_address)
        // clickEnable() drops repeated clicks within the delay stored under triggerDelayKey
        addAddress.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        addAddress.setOnClickListener {
            if (addAddress.clickEnable()) {
                val activity = requireActivity()
                // Called on the activity, not the fragment, so the request code and result stay
                // with the activity after this dialog is dismissed.
                activity.startActivityForResult(Intent(activity, AddAddressActivity::class.java), requestCode)
                dismiss()
            }
        }
        val cancel = view.findViewById<View>(R.id.tv_cancel)
        cancel.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        cancel.setOnClickListener {
            if (cancel.clickEnable()) {
                dismiss()
            }
        }
    }

    override fun initData() {

    }

    /**
     * True lets a touch outside close the dialog, the same as the cancel button.
     */
    override fun canCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_no_address
    }
}
