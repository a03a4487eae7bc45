/*
 * Returns a new GoodsHeaderAdapter on every invocation; nothing is cached.
 */
package com.pelroto.mall.view.goods

internal object GoodsDetailsBannerAdapterFactory : () -> GoodsHeaderAdapter {
    override fun invoke(): GoodsHeaderAdapter {
        return GoodsHeaderAdapter()
    }
}
