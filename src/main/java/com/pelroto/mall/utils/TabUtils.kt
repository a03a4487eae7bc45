package com.pelroto.mall.utils

import android.app.Activity
import android.content.Intent
import com.pelroto.mall.view.main.MainActivity

/**
 * Goes back to MainActivity and selects one of its tabs.
 */
object TabUtils {
    /**首页*/
    const val TO_HOME = 0

    /**
     * Brings the running MainActivity to the front, closing the screens above it, so its
     * onNewIntent selects the tab. MainActivity selects only the home tab from an intent; any
     * other index just returns to it.
     */
    fun goto(activity: Activity, index: Int) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (index == TO_HOME) {
                putExtra(MainActivity.TO, MainActivity.TO_HOME)
            }
        })
    }
}
