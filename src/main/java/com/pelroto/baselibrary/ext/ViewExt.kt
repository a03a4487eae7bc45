package com.pelroto.baselibrary.ext

import android.view.View
import com.pelroto.baselibrary.utils.clickWithTrigger as throttledClick

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** The click throttle of utils (delay and last click time kept as view tags), under this package's name. */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) = throttledClick(delay, block)
