package com.pelroto.mall.bean

/**
 * "data": {
 *         "reckon": 金额, ： 保存的钻石
 *         "shopDiamondSum": 金额, ： 可提现立减金
 *         "vipDiamond": 金额, ： 可冻结立减金
 *         "diamondSum": 金额, None ： 无权限
 *         "usableDiamondSum": 金额 ： 可用钻石数 None ： 无权限
 * }
 */
data class ProfitDiamondBean(
    val diamondSum: String?,
    val shopDiamondSum: String?,
    val reckon: String?,
    val vipDiamond: String?,
    val usableDiamondSum: String?
)
