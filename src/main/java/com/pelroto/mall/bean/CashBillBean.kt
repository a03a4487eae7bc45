package com.pelroto.mall.bean

import java.math.BigDecimal

/**
 * 现金账单月度金额
 */
data class CashBillBean(
    val directMoney: BigDecimal?,
    val managerMoney: BigDecimal?,
    val moneySum: BigDecimal?,
    val month: String?
)
