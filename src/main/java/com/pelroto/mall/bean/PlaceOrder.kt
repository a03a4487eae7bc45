/*
 * Immutable holder of four nullable order and payment strings.
 */
package com.pelroto.mall.bean

data class PlaceOrder(
    val mchOrderNo: String?,
    val orderNum: String?,
    val payNum: String?,
    val paySdk: String?,
)
