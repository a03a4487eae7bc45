/*
 * Stores the quantity chosen in the specs dialog in the activity's num.
 */
package com.pelroto.mall.view.goods

internal class SpecsDialogQuantityChanged(val activity: GoodsDetailsActivity) : (Int) -> Unit{
    override fun invoke(num: Int) {
        activity.num = num
    }
}
