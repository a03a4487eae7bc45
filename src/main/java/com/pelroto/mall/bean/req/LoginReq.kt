/*
 * Login request pairing a code and user name with a registration ID.
 */
package com.pelroto.mall.bean.req

data class LoginReq(
    val code: String,
    val userName: String,
    val registrationID: String
)
