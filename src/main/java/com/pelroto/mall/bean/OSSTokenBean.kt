package com.pelroto.mall.bean

/**
 * Temporary (STS) credentials for uploading to OSS, with the bucket and endpoint to use.
 */
data class OSSTokenBean(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val bucket: String?,
    val endpoint: String?,
    val stsToken: String?
)
