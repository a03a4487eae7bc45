/*
 * WeChat Pay order parameters as nullable strings, including prepay ID and signature.
 */
package com.pelroto.mall.bean

data class WXPayBean(
    val appId: String?,
    val nonceStr: String?,
    val `package`: String?,
    val packageValue: String?,
    val partnerId: String?,
    val prepayId: String?,
    val sign: String?,
    val timeStamp: String?
)
