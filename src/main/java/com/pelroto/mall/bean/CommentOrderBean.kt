package com.pelroto.mall.bean

/**
 * 评论所需订单信息
 */
data class CommentOrderBean(
    val count: Int?,
    val evaluate: Int?,
    val goodsId: String?,
    val goodsName: String?,
    val goodsUrl: String?,
    val orderNum: String?,
    val star: Int?
)
