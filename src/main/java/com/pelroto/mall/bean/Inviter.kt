package com.pelroto.mall.bean

/**
 * The user found by an invite code or phone number.
 */
data class Inviter(
    val alias: String?,
    val phonenumber: String?,
    val userName: String?
)
