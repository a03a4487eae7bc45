/*
 * Holds one withdrawal's amounts, fee, expected receipt time, remark and status code, all
 * nullable.
 */
package com.pelroto.mall.bean

import java.math.BigDecimal

data class WithdrawalDetails (

    val actualToAccountMoney: BigDecimal?,
    val drawingsMoney: BigDecimal?,
    val drawingsServiceMoney: Int?,
    val predictReceiveTime: String?,
    val remark: String?,
    val status: Int?
)
