/*
 * Fetches a list of VO items through mApiManager and publishes its loading, success or error state
 * in one LiveData for observers.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.VO

class LevelVipViewModel : ApiViewModel() {
    val upgradePartnerLiveData by lazy { MutableLiveData<BaseResponse<List<VO>>>() }

    //升级合伙人
    fun getUpgradePartnerData() {
        launch({
            // Loading is set first, so observers see it before the request runs.
            upgradePartnerLiveData.value = BaseResponse.loading()
            val resp = mApiManager.getUpgradePartnerData()
            executeResponse(resp, {
                upgradePartnerLiveData.value = BaseResponse.success(resp.data, resp.msg)
            }, {
                upgradePartnerLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        }, {
            // This path has no response, so data is null and only the message is kept.
            upgradePartnerLiveData.value = BaseResponse.error(null, it.message)
        })
    }
}
