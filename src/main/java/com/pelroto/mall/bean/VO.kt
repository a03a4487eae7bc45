/*
 * Integer key, label and integer value, all nullable.
 */
package com.pelroto.mall.bean

data class VO(
    val key: Int?,
    val label: String?,
    val value: Int?
)
