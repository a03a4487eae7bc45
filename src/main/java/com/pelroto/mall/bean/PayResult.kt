package com.pelroto.mall.bean

/**
 * data : {"status":false,"orderNum":"","reason":""}
 */
data class PayResult(
    val status: Boolean?,
    val orderNum: String?,
    val reason: String?,
)
