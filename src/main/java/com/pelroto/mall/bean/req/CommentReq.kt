/*
 * Review submission holding text, two integer scores, an optional media list, and the goods and
 * order it refers to.
 */
package com.pelroto.mall.bean.req

import com.pelroto.mall.bean.MediaResources

data class CommentReq(
    val content: String,
    val evaluate: Int,
    val evaluateImg: List<MediaResources>?,
    val goodsId: String,
    val orderNum: String,
    val star: Int
)
