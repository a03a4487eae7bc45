package com.pelroto.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托：var token: String by SharedPref(context, "token", "")
 *
 * Reading gives the value stored under name, or default when none is stored. Assigning stores the
 * value at once. The type of default decides how the value is stored: String, Long, Int, Boolean
 * or Float.
 *
 * The preferences are opened on first use, not here, so a delegate may be built in a field
 * initializer before the context is attached.
 */
class SharedPref<T>(
    private val context: Context,
    private val name: String,
    private val default: T,
) : ReadWriteProperty<Any?, T> {

    companion object {
        /**所有值保存在这个文件中*/
        private const val FILE_NAME = "shared_pref"
    }

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return when (default) {
            is String -> prefs.getString(name, default)
            is Long -> prefs.getLong(name, default)
            is Int -> prefs.getInt(name, default)
            is Boolean -> prefs.getBoolean(name, default)
            is Float -> prefs.getFloat(name, default)
            else -> throw IllegalArgumentException("SharedPref cannot read type of $name")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        prefs.edit().apply {
            when (value) {
                is String -> putString(name, value)
                is Long -> putLong(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("SharedPref cannot store type of $name")
            }
        }.apply()
    }
}
