/*
 * Registration request that takes a phone number and a nullable invitation code.
 */
package com.pelroto.mall.bean.req

data class RegisterReq(
    val code: String,
    val invitationCode: String?,
    val phone: String,
    val registrationID: String
)
