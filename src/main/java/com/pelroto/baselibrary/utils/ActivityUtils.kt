package com.pelroto.baselibrary.utils

import android.app.Activity

/**
 * Activity 栈管理：ActivityUtils.getInstance()
 *
 * BaseActivity adds each activity when it is created and removes it when it is destroyed.
 */
class ActivityUtils private constructor() {

    companion object {
        private val activityUtils by lazy { ActivityUtils() }

        fun getInstance(): ActivityUtils = activityUtils
    }

    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every activity in the stack and empties it. Each finished activity later calls
     * removeActivity itself, which then finds nothing to remove.
     */
    fun clearActivity() {
        val list = activities.toList()
        activities.clear()
        list.forEach {
            if (!it.isFinishing) it.finish()
        }
    }

    /**退出应用：关闭所有 Activity，包括 context*/
    fun exitApp(context: Activity) {
        clearActivity()
        if (!context.isFinishing) context.finish()
    }

    /**是否有存活的 Activity，即应用是否在运行*/
    fun isAlive(): Boolean {
        return activities.isNotEmpty()
    }
}
