package com.pelroto.mall.bean

/**
 * A banner image. type 1 opens turnUrl in a web page.
 */
data class BannerBean(
    val imagerUrl: String?,
    val turnUrl: String?,
    val type: Int?
)
