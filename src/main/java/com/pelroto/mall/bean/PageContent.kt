/*
 * Wraps a Page together with a count kept as text.
 */
package com.pelroto.mall.bean

data class PageContent<T>(
    val page: Page<T>?,
    val count: String?
)
