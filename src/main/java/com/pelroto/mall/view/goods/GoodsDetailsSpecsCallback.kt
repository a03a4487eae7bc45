package com.pelroto.mall.view.goods

internal class GoodsDetailsSpecsCallback(private val activity: GoodsDetailsActivity) : (Int, Int) -> Unit {
    override fun invoke(position: Int, num: Int) {
        // Storing the choice first lets later buy taps pass GoodsDetailsBuyClickListener's check and
        // skip the dialog.
        activity.skuPosition = position
        activity.num = num
        activity.buy(position, num)
    }
}
