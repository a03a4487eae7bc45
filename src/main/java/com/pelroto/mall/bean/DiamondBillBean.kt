package com.pelroto.mall.bean

import java.math.BigDecimal

/**
 * 积兑账单金额度
 */
data class DiamondBillBean(
    val hatchDiamond: BigDecimal?,
    val diamondSum: BigDecimal?,
    val month: String?,
    val shopDiamond: BigDecimal?
)
