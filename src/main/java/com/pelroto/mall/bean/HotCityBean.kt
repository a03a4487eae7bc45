/*
 * Pairs a city name and number with its province name and number, all nullable strings.
 */
package com.pelroto.mall.bean

data class HotCityBean(
        val citiesName: String?,
        val citiesNum: String?,
        val proName: String?,
        val proNum: String?,
)
