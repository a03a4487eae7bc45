package com.pelroto.baselibrary.utils

import android.util.Log

/**
 * 日志工具
 */
object LogHelper {
    private const val TAG = "LogHelper"

    /**
     * Writes msg at debug level; a null msg is written as "null".
     */
    fun log(msg: String?) {
        Log.d(TAG, msg.toString())
    }
}
