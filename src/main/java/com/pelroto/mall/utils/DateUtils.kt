/*
 * Converts between Date and text with SimpleDateFormat, using PATTERN_API when no source pattern
 * is given. Null input, and text that cannot be formatted or parsed, yield null instead of an
 * exception.
 */
package com.pelroto.mall.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    const val PATTERN_API = "yyyy-MM-dd HH:mm:ss"

    /**
     * date类型转字符串
     */
    @SuppressLint("SimpleDateFormat")
    fun date2String(source: Date?, pattern: String): String? {
        // A new formatter is built on each call, so no instance is shared between threads.
        // Locale.US keeps digits and month names the same on every device.
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.US)
        return if (source == null) {
            null
        } else {
            try {
                simpleDateFormat.format(source)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 字符串转date类型
     */
    @SuppressLint("SimpleDateFormat")
    fun str2Date(source: String?): Date? {
        return str2Date(source, PATTERN_API)
    }

    @SuppressLint("SimpleDateFormat")
    fun str2Date(source: String?, pattern: String): Date? {
        return if (source == null) {
            null
        } else {
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.US)
            try {
                // parse reads from the start of the text and ignores trailing characters after a
                // match. Text that does not match the pattern throws, and that becomes null here.
                simpleDateFormat.parse(source)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 原字符格式转为特定字符格式
     */
    @SuppressLint("SimpleDateFormat")
    fun str2Str(source: String?, pattern: String, newPattern: String): String? {
        // The result is null when the source is null or fails to parse with pattern.
        return date2String(str2Date(source, pattern), newPattern)
    }

    /**
     * The source is assumed to be in PATTERN_API, for example "yyyy-MM-dd HH:mm:ss" text
     * reformatted to newPattern.
     */
    fun str2Str(source: String?, newPattern: String): String? {
        return str2Str(source, PATTERN_API, newPattern)
    }

}
