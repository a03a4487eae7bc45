package com.pelroto.mall.bean

import java.math.BigDecimal

/**
 * One order of a monthly cash bill. type 1 is a manager earning, type 2 a promotion (direct)
 * earning.
 */
data class CashBillDetails(
    val count: Int?,
    val createTimeShow: String?,
    val earnings: BigDecimal?,
    val goodsName: String?,
    val goodsUrl: String?,
    val orderNum: String?,
    val overTimeShow: String?,
    val realityPayPrice: BigDecimal?,
    val type: Int?,
    val userName: String?,
    val userPhone: String?
)
