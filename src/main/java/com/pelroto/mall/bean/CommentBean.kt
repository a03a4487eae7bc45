package com.pelroto.mall.bean

/**
 * A goods comment as listed under the goods: the author's avatar, masked phone and level, and
 * the text and pictures.
 */
data class CommentBean(
    val content: String?,
    val evaluateImg: List<MediaResources>?,
    val headImg: String?,
    val level: Int?,
    val phone: String?
)
