package com.pelroto.baselibrary.utils

import android.content.Context
import android.widget.Toast

/**
 * Toast 工具
 */
object ToastUtil {

    /**
     * Shows msg as a short toast through the application context, so the toast may outlive the
     * caller. A null or empty msg shows nothing.
     */
    fun show(context: Context, msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
