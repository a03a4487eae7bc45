/*
 * Holds one team order record as nullable fields, with money amounts as BigDecimal; it has no
 * logic beyond what a data class generates.
 */
package com.pelroto.mall.bean

import java.math.BigDecimal

data class TeamOrderBean(
    val createTime: String?,
    val earnings: BigDecimal?,
    val goodsName: String?,
    val goodsUrl: String?,
    val orderNum: String?,
    val overTime: String?,
    val realityPayPrice: BigDecimal?,
    val status: Int?,
    val status2: Int?,
    val type: Int?,
    val userName: String?,
    val userPhone: String?,
    val count: Int?,
    val goodsType: Int?
)
