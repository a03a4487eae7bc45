package com.pelroto.mall.bean

/***
 *
 * data:[{"id": 10,"dealTime": "日期时间",
 *  "money": 100, //业绩金额
 *  "orderNum": "",//业绩订单号
 *  "orderMoney": 100 //订单金额}
 */
data class SettleCashBean(
    val dealTime: String?,
    val id: Long?,
    val money: java.math.BigDecimal?,
    val orderMoney: java.math.BigDecimal?,
    val orderNum: String?
)
