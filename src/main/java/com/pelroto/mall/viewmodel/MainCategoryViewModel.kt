/*
 * Loads the product category list: getCategory() publishes loading to categoryLiveData, fetches
 * the categories, then publishes success or error built from the reply.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.CategoryBean

/**
 * description：得到商品分类
 */
class MainCategoryViewModel : UserInfoViewModel() {
    val categoryLiveData by lazy {
        MutableLiveData<BaseResponse<List<CategoryBean>>>()
    }

    fun getCategory() {
        launch({
            categoryLiveData.value = BaseResponse.loading()
            val blogModel = mApiManager.getCategory()
            executeResponse(blogModel, {
                categoryLiveData.value = BaseResponse.success(blogModel.data, blogModel.msg)
            }, {
                // The error state keeps the reply's data as well as its msg, unlike the failure
                // branch below.
                categoryLiveData.value = BaseResponse.error(blogModel.data, blogModel.msg)
            })
        }, {
            // No reply exists on this path, so data is null and only the failure's message is
            // kept.
            categoryLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
