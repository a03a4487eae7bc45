/*
 * Validates a mobile number string, showing a toast prompt and returning false when it does not
 * match.
 */
package com.pelroto.mall.entity

import android.content.Context
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.mall.R
import kotlin.jvm.JvmInline

@JvmInline
value class PhoneNumber(val value: String) {
    fun legal(context: Context): Boolean {
        // Accepts exactly 11 digits whose first two are 13 through 19.
        val re = Regex("^(13|14|15|16|17|18|19)\\d{9}$")
        return if (value.length >= 11 && re.matches(value)) {
            true
        } else {
            ToastUtil.show(context, context.getString(R.string.input_right_phone))
            false
        }
    }
}
