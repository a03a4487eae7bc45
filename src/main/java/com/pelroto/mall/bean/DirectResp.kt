/*
 * Response pairing a nullable list of VO with a paged DirectUserBean list.
 */
package com.pelroto.mall.bean

data class DirectResp(
    val count: List<VO>?,
    val page: Page<DirectUserBean>?
)
