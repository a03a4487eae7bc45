package com.pelroto.mall.bean

/**
 * "data": {
 *         "mangerReckon": 金额,
 *         "promotionReckon": 金额,
 *         "priceSum": 金额
 * }
 */
data class ProfitCashBean(
    val directPriceSum: String?,
    val managePriceSum: String?,
    val mangerReckon: String?,
    val priceSum: String?,
    val promotionReckon: String?,
)
