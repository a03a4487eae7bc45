/*
 * Holds one withdrawal list entry: amount, time string, id and status.
 */
package com.pelroto.mall.bean

import java.math.BigDecimal

data class WithdrawalRecord(
    val drawingsMoney:BigDecimal?,
    val drawingsTime:String?,
    val id:Int?,
    val status:Int?
)
