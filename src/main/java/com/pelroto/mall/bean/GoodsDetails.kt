/*
 * Holds one goods item's detail data in nullable fields, so any field may be null. It adds two
 * helpers that turn the per-role earnings maps into display strings. Both read key 6, truncate the
 * amount to two decimals and fall back to "0.00". They share no state and can be called in any
 * order.
 */
package com.pelroto.mall.bean

import java.math.BigDecimal
import java.util.HashMap

data class GoodsDetails(
    /**售后说明*/
    val afterSaleNotice: String?,
    /**详情图*/
    val detailImg: List<MediaResources>?,
    /**钻石数量*/
    val diamondCount: java.math.BigDecimal?,
    val goodsId: String?,
    val goodsName: String?,
    /**商品类型*/
    val goodsType: Int?,
    /**详情头部图*/
    val headImg: List<MediaResources>?,
    val is7days: Int?,
    val logistics: Logistics?,
    val maxPrice: String?,
    val minPrice: String?,
    /**推荐理由*/
    val recommendReason: String?,
    /**销量*/
    val saleCount: Int?,
    val salePrice: String?,
    /**销售类型*/
    val saleType: Int?,
    //规格
    val skuList: List<Sku>?,
    val usableInventory: Int?,
    val vipPrice: String?,

    val content: String?,
    val saleSetting: GoodsSaleSetting?,
    //代理预计获得利润
    val rolePromotionEarnings: HashMap<Int, java.math.BigDecimal>?,
    //代理预计获得钻石
    val roleDiamondsEarnings: HashMap<Int, java.math.BigDecimal>?,
){


    //获取VIP代理会员预计获得的利润
    fun getVipPromotionEarnings(): String {
        // Default result whenever the map, key 6 or a non-zero amount is missing, so callers
        // always get a string.
        var returnPrice = "0.00"
        rolePromotionEarnings?.apply {
            //vip
            val index = 6
            val earnings = this[index]
            earnings?.apply {
                // compareTo ignores scale, so 0 and 0.00 both keep the default. ROUND_DOWN
                // truncates toward zero, e.g. 12.349 gives "12.34" and -1.239 gives "-1.23".
                if (compareTo(java.math.BigDecimal.ZERO) != 0){
                    //截断为两位小数
                    returnPrice = setScale(2,java.math.BigDecimal.ROUND_DOWN).toPlainString()
                }
            }
        }

        return returnPrice
    }

    //获取VIP代理会员预计获得钻石
    fun getVipDiamondsEarnings(): String {
        var returnValue = "0.00"
        roleDiamondsEarnings?.apply {
            //vip
            val index = 6
            val earnings = this[index]
            earnings?.apply {
                // Same rule as the profit helper: a zero amount keeps "0.00", and 5.999 becomes
                // "5.99".
                if (compareTo(java.math.BigDecimal.ZERO) != 0){
                    //截断为两位小数
                    returnValue = setScale(2,java.math.BigDecimal.ROUND_DOWN).toPlainString()
                }
            }
        }

        return returnValue
    }

}
