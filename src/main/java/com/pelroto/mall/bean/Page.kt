/*
 * Holds one page of results with its page and total counts.
 */
package com.pelroto.mall.bean

data class Page<T>(
    val list: List<T>?,
    val pages: Int?,
    val total: Int?
)
