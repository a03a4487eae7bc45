package com.pelroto.mall.bean

/**
 * The located district, city and province. Location gives names only, so the nums may be empty.
 */
data class LocationCityBean(
    val areaName: String?,
    val areaNum: String?,
    val citiesName: String?,
    val citiesNum: String?,
    val proName: String?,
    val proNum: String?
)
