package com.pelroto.mall.bean

/**
 * One order of a monthly cash bill.
 */
data class CashBillDetails(
    val count: Int?,
    val createTimeShow: String?,
    val goodsName: String?,
    val goodsUrl: String?,
    val orderNum: String?,
    val overTimeShow: String?,
    val userName: String?,
    val userPhone: String?
)
