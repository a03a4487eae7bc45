/*
 * Holds one settled purchase with its deal time, diamond and order money amounts.
 */
package com.pelroto.mall.bean

import java.math.BigDecimal

data class DiamondSettleBuyBean(
    val dealTime: String?,
    val diamond: BigDecimal?,
    val id: String?,
    val orderMoney: BigDecimal?,
    val orderNum: String?
)
