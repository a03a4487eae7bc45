package com.pelroto.mall.bean

/**
 * data
 *      address：收件人地址
 *      name：名字
 *      phone：联系手机
 *
 */
data class ReturnGoodsContactInfo(
    val address: String?,
    val name: String?,
    val phone: String?
)
