package com.pelroto.mall.bean

/**
 * The comment left on one order. evaluate: 1 good, 2 normal, 3 bad; star 1-5.
 */
data class CommentDetails(
    val content: String?,
    val evaluate: Int?,
    val evaluateImg: List<MediaResources>?,
    val goodsName: String?,
    val orderNum: String?,
    val star: Int?
)
