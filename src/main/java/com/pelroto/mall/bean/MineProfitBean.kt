package com.pelroto.mall.bean

/**
 * The user's earnings summary; every amount is a numeric string such as "0.00". drawingsMoney
 * (the withdrawable balance) is updated in place after a withdrawal.
 */
data class MineProfitBean(
    val currentMonthEstimate: String?,
    val currentMonthSettle: String?,
    var drawingsMoney: String?,
    val lastMonthSettle: String?,
    val todayEstimate: String?
)
