/*
 * Reports the progress and result of saving an address, for both creating and editing, through one
 * LiveData. Each call posts a loading state, then turns the API response into a success or error
 * state. Both operations post to addLiveData, so an observer cannot tell which one produced a
 * state.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.AddressBean

class AddAddressViewModel : ApiViewModel() {

    /**
     * Created on first access.
     */
    val addLiveData by lazy {
        MutableLiveData<BaseResponse<Any>>()
    }

    fun addAddress(addressBean: AddressBean) {
        launch({
            // Loading is posted before the request so observers can show progress until the result
            // replaces it.
            addLiveData.value = BaseResponse.loading()

            val resp = mApiManager.addAddress(addressBean)
            executeResponse(resp, {
                addLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                // The error state keeps the response's data and msg.
                addLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // A failure thrown inside the launched block becomes an error with no data and only
            // its message.
            addLiveData.value = BaseResponse.error(null, it.message)
        })
    }

    /**
     * Same flow as addAddress, but calls editAddress.
     */
    fun editAddress(addressBean: AddressBean) {
        launch({
            addLiveData.value = BaseResponse.loading()

            val resp = mApiManager.editAddress(addressBean)
            executeResponse(resp, {
                addLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                addLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            addLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
