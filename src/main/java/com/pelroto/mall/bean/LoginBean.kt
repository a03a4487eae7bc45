package com.pelroto.mall.bean

/**
 * The login reply: the session token and the logged-in user.
 */
data class LoginBean(
    val loginUser: UserInfo?,
    val token: String?
)
