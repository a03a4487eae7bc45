/*
 * Handles taps on push notifications by reading their JSON extras and taking the "type" string. It
 * then starts the main activity with that string as an extra. Parse or lookup failures are logged
 * and swallowed.
 */
package com.pelroto.mall.jpush

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.view.main.MainActivity

class MyJPushMessageReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageOpened(p0: Context?, p1: NotificationMessage?) {
        // With blank extras the default handling runs, but execution still continues into the
        // parsing below.
        if (p1?.notificationExtras.isNullOrBlank()){
            super.onNotifyMessageOpened(p0, p1)
        }
        try {
            val gson = Gson()
            val jsonObject: JsonObject = gson.fromJson(p1?.notificationExtras,
                object : TypeToken<JsonObject>() {}.type)
            // If the key is absent this throws, and the catch turns that into a log line.
            val type = jsonObject["type"].asString
            p0?.apply {
                val intent = Intent(this, MainActivity::class.java)
                // NEW_TASK is required because a receiver context is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra(MainActivity.JPUSH_TO, type)
                startActivity(intent)
            }
        } catch (e: Exception) {
            LogHelper.log(e.message.toString())
        }
    }
}
