/*
 * Generic reply envelope: a nullable code and msg plus a typed data payload.
 */
package com.pelroto.mall.api

data class BaseResp<T>(
    val code: Int?,
    val msg: String?,
    val data: T,
)
