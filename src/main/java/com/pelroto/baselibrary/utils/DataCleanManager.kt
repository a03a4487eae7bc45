package com.pelroto.baselibrary.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小计算与清理，缓存包括内部缓存和外部缓存
 */
object DataCleanManager {

    /**
     * The size of both caches as text, for example "0K", "512.5KB", "1.25MB" or "2.1GB".
     */
    fun getTotalCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        context.externalCacheDir?.let {
            size += getFolderSize(it)
        }
        return getFormatSize(size)
    }

    /**删除两个缓存目录中的全部内容，目录本身保留*/
    fun clearAllCache(context: Context) {
        deleteContent(context.cacheDir)
        context.externalCacheDir?.let {
            deleteContent(it)
        }
    }

    private fun deleteContent(dir: File) {
        dir.listFiles()?.forEach {
            it.deleteRecursively()
        }
    }

    private fun getFolderSize(file: File): Long {
        return file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /**
     * Under 1 KB gives "0K"; larger sizes are shown in KB, MB, GB or TB with at most two
     * decimals.
     */
    private fun getFormatSize(size: Long): String {
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        if (value < 1) {
            return "0K"
        }
        var index = 0
        while (value >= 1024 && index < units.size - 1) {
            value /= 1024
            index++
        }
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
            .toPlainString() + units[index]
    }
}
