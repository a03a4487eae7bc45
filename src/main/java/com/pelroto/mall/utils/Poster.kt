/*
 * Immutable holder for poster data: portrait, nickname, goods details, amounts, invite link.
 */
package com.pelroto.mall.utils

data class Poster(
    val type: Int,
    val portraitUrl: String,
    val nickname: String,
    val goodsUrl: String,
    val goodsName: String,
    val sales: String,
    val price: String,
    val shareMoney: String,
    val diamond: String,
    val inviteUrl: String
)
