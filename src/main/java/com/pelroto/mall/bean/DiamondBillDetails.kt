/*
 * Holds one order's bill detail and builds display strings for its create and over times on first
 * read, by passing each raw string to DateUtils.str2Str with the pattern yyyy-MM-dd HH:mm:ss and
 * keeping the result.
 */
package com.pelroto.mall.bean

import com.pelroto.mall.utils.DateUtils
import java.math.BigDecimal

/**
 * 积兑订单账单详情（孵化，购物）
 */
data class DiamondBillDetails(
        val createTime: String?,
        val earnings: BigDecimal?,
        val goodsName: String?,
        val goodsUrl: String?,
        val orderNum: String?,
        val overTime: String?,
        val realityPayPrice: BigDecimal?,
        val type: Int?,
        val userName: String?,
        val userPhone: String?,
        val count: String?
) {
    var createTimeShow: String? = null
        get() {
            // Converts while the kept value is null or blank, so an empty result is retried on
            // each read.
            if (field.isNullOrBlank()) {
                try {
                    val str = DateUtils.str2Str(createTime, "yyyy-MM-dd HH:mm:ss")
                    // A null result leaves the previous value in place.
                    if (str != null) {
                        field = str
                    }
                } catch (e: Exception) {
                    // A failed conversion stores an empty string, which the blank check treats as
                    // unset.
                    field = ""
                }
            }
            return field
        }

    /**
     * Same lazy conversion as createTimeShow, applied to overTime.
     */
    var overTimeShow: String? = null
        get() {
            if (field.isNullOrBlank()) {
                try {
                    val str = DateUtils.str2Str(overTime, "yyyy-MM-dd HH:mm:ss")
                    if (str != null) {
                        field = str
                    }
                } catch (e: Exception) {
                    field = ""
                }
            }
            return field
        }
}
