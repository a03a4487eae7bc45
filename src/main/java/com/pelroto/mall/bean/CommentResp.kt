/*
 * Pairs a list of VO counts with a page of CommentBean entries.
 */
package com.pelroto.mall.bean

data class CommentResp(
    val count: List<VO>?,
    val page: Page<CommentBean>?
)
