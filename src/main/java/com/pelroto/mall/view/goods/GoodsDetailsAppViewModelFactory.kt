/*
 * Returns the AppViewModel held by MallApplication.instant, so every caller gets the instance
 * stored in that one owner.
 */
package com.pelroto.mall.view.goods

import androidx.lifecycle.ViewModelProvider

import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.viewmodel.AppViewModel

internal object GoodsDetailsAppViewModelFactory : () -> AppViewModel {
    override fun invoke(): AppViewModel = ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
}
