/*
 * Reads and writes Android system properties through reflection on android.os.SystemProperties.
 * Each getter looks up its Method on the first call and caches it in a per-instance field. It then
 * invokes that Method statically with the key and default, and returns the default if the lookup
 * or the call throws. setProperty is static and uncached, and on failure it only prints the stack
 * trace.
 */
package com.pelroto.mall.utils

import java.lang.reflect.Method

class SystemUtil {

    /**
     * 获取系统长整型属性
     */
    fun getLong(key: String?, def: Long): Long {
        // Starts as the default, so any exception below leaves the caller's fallback as the
        // result.
        var ret: Long = def
        try {
            // The reflective lookup happens once per instance; a new SystemUtil repeats it.
            if (getLongMethod == null) {
                val SystemProperties = Class.forName("android.os.SystemProperties")
                getLongMethod = SystemProperties.getMethod(
                    "getLong",
                    String::class.java,
                    Long::class.javaPrimitiveType
                )
            }
            // The receiver is null because the target method is static; the boxed result is cast
            // back to Long.
            ret = getLongMethod!!.invoke(null, key, def) as Long
        } catch (e: java.lang.Exception) {
        }
        return ret
    }

    private var getLongMethod: Method? = null

    /**
     * 获取系统字符串属性
     */
    fun getStringMethod(key: String?, def: String): String {
        var ret: String = def
        try {
            if (getStringMethod == null) {
                val SystemProperties = Class.forName("android.os.SystemProperties")
                getStringMethod = SystemProperties.getMethod(
                    "get",
                    String::class.java,
                    String::class.java
                )
            }
            ret = getStringMethod!!.invoke(null, key, def) as String
        } catch (e: java.lang.Exception) {
        }
        return ret
    }


    private var getStringMethod: Method? = null

    /**
     * 获取系统整型属性
     */
    private fun getIntMethod(key: String?, def: Int): Int {
        var ret = def
        try {
            if (getIntMethod == null) {
                val SystemProperties = Class.forName("android.os.SystemProperties")
                getIntMethod = SystemProperties.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )
            }
            ret = getIntMethod!!.invoke(null, key, def) as Int
        } catch (e: java.lang.Exception) {
        }
        return ret
    }

    private var getIntMethod: Method? = null

    /**
     * 获取系统布尔值属性
     */
    private fun getBooleanMethod(key: String?, def: Boolean): Boolean {
        var ret = def
        try {
            if (getBooleanMethod == null) {
                val SystemProperties = Class.forName("android.os.SystemProperties")
                getBooleanMethod = SystemProperties.getMethod(
                    "getBoolean",
                    String::class.java,
                    Boolean::class.javaPrimitiveType
                )
            }
            ret = getBooleanMethod!!.invoke(null, key, def) as Boolean
        } catch (e: java.lang.Exception) {
        }
        return ret
    }

    private var getBooleanMethod: Method? = null

    companion object {
        /**
         * 设置系统属性
         */
        fun setProperty(key: String?, value: String?) {
            try {
                val c = Class.forName("android.os.SystemProperties")
                val set = c.getMethod("set", String::class.java, String::class.java)
                // The Class object is passed as the receiver; for a static method Method.invoke
                // ignores it.
                set.invoke(c, key, value)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
