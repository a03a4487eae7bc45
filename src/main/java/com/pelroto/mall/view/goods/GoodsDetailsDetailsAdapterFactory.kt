package com.pelroto.mall.view.goods

internal object GoodsDetailsDetailsAdapterFactory : () -> GoodsDetailsAdapter {
    /**
     * Returns a new GoodsDetailsAdapter on every call, never a shared one.
     */
    override fun invoke(): GoodsDetailsAdapter {
        return GoodsDetailsAdapter()
    }
}
