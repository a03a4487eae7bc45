/*
 * One directly referred member: join time, level, nickname, alliance path, phone, and that
 * member's own direct referral count.
 */
package com.pelroto.mall.bean

data class DirectUserBean(
    /**
     * 直推人数
     */
    val count: Int?,
    /**
     * 注册时间
     */
    val createTime: String?,
    /**
     * 会员级别
     */
    val level: Int?,
    /**
     * 会员昵称
     */
    val name: String?,
    /**
     * 联盟
     */
    val path: String?,
    /**
     * 联系电话
     */
    val phonenumber: String?
)
