/*
 * Carries a goods item's sale-window and delisting settings; every field is nullable and the flags
 * are plain Ints.
 */
package com.pelroto.mall.bean

data class GoodsSaleSetting(
        /**超出库存下架*/
        val isInventoryOverDown: Int?,
        /**到达截至时间时下架*/
        val isSaleEndDown: Int?,
        /**销售开始时间*/
        val saleBeginTime: String?,
        /**销售开始时间类型*/
        val saleBeginType: Int?,
        /**销售截至时间*/
        val saleEndTime: String?,
        /**销售截至时间类型*/
        val saleEndType: Int?,
)
