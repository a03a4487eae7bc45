/*
 * Settlement record for diamond payouts: when it happened, the amount, and the member's id, level,
 * nickname and phone.
 */
package com.pelroto.mall.bean

import java.math.BigDecimal

data class DiamondSettleManagerBean(
    /**
     * 结算时间
     */
    val dealTime: String?,
    /**
     * 结算钻石
     */
    val diamond: BigDecimal?,
    /**
     * 结算用户id
     */
    val id: String?,
    /**
     * 会员等级
     */
    val level: Int?,
    /**
     * 结算用户昵称
     */
    val name: String?,
    /**
     * 结算用户手机号
     */
    val phone: String?
)
