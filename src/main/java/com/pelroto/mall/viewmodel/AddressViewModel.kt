/*
 * Loads the address list and deletes single addresses through mApiManager, reporting each request
 * into its own LiveData. Each call first posts loading; executeResponse then chooses the success
 * or error branch, and launch's second lambda reports a thrown failure with a null payload.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.AddressBean

class AddressViewModel : ApiViewModel() {
    val addressLiveData by lazy { MutableLiveData<BaseResponse<List<AddressBean>>>() }
    val deleteLiveData by lazy { MutableLiveData<BaseResponse<AddressBean>>() }

    fun getAddress() {
        launch({
            addressLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getAddress()
            executeResponse(resp, {
                addressLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                addressLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            addressLiveData.value = BaseResponse.error(null, it.message)
        })
    }


    fun deleteAddress(item: AddressBean) {
        // Addresses without an id are skipped, so deleteLiveData emits nothing, not even loading.
        if (item.id == null) return
        launch({
            deleteLiveData.value = BaseResponse.loading()
            val id = item.id
            val resp = mApiManager.deleteAddress(id)
            executeResponse(resp, {
                // The deleted item is passed back instead of resp.data, so observers can see which
                // entry was removed.
                deleteLiveData.value = BaseResponse.success(item, resp.msg)
            }, {
                deleteLiveData.value = BaseResponse.error(item, resp.msg)
            })
        }, {
            // Unlike the error branch above, a thrown failure drops the item and keeps only the
            // exception message.
            deleteLiveData.value = BaseResponse.error(null, it.message)
        })
    }

}
