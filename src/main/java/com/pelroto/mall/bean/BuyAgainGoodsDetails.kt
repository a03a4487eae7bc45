package com.pelroto.mall.bean

/**
 * Goods details fetched for "buy again", together with the SKU and goods type of the old order.
 */
class BuyAgainGoodsDetails(
    val skuId: String,
    val goodsType: Int?,
    val goodsDetails: GoodsDetails?
)
