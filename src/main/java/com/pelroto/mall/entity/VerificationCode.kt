/*
 * Checks that a verification code has at least six characters, otherwise toasting a prompt and
 * returning false.
 */
package com.pelroto.mall.entity

import android.content.Context
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.mall.R
import kotlin.jvm.JvmInline

@JvmInline
value class VerificationCode(val value: String) {
    fun legal(context: Context): Boolean {
        // Only the length is checked, so longer or non-digit codes pass.
        return if (value.length < 6) {
            ToastUtil.show(context, context.getString(R.string.input_right_verification))
            false
        } else true
    }
}
