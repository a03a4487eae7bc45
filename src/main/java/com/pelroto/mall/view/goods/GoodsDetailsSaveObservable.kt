/*
 * An observable Int property that shows the saved toast and hides loading when its value becomes
 * 0.
 */
package com.pelroto.mall.view.goods

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GoodsDetailsSaveObservable(
    initialValue : Int,
    private val activity: GoodsDetailsActivity
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // This also fires when 0 is assigned over an old value of 0.
        if (newValue == 0) {
            activity.showToast("已保存")
            activity.hideLoading()
        }
    }
}
