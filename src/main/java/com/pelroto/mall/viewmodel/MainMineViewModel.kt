/*
 * Fetches four separate pieces of data for the user's own screen (profit, team size, order
 * statistics and withdrawal settings) and exposes each through its own LiveData of BaseResponse.
 * Every getter follows the same path: it sets a loading state, awaits the matching mApiManager
 * call inside launch, then hands the response to executeResponse, which runs either the success
 * branch or the error branch. A thrown exception goes instead to launch's second lambda and
 * becomes an error with null data and the exception's message. The four requests share no state,
 * so they can be called in any order, and each LiveData is created on first access.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.bean.MineProfitBean
import com.pelroto.mall.bean.VO
import com.pelroto.mall.bean.WithdrawalConfig

class MainMineViewModel : UserInfoViewModel() {

    /**
     * 我的收益
     */
    val profitLiveData: MutableLiveData<BaseResponse<MineProfitBean>> by lazy { MutableLiveData<BaseResponse<MineProfitBean>>() }

    fun getMineProfit() {

        launch({
            // Loading is published before the suspending call so observers see a pending state
            // first; setting LiveData.value directly requires the main thread.
            profitLiveData.value = BaseResponse.loading()

            val response = mApiManager.getMineProfit()
            executeResponse(response, {
                profitLiveData.value = BaseResponse.success(response.data, response.msg)

            }, {
                // This error branch still forwards response.data and msg, unlike the exception
                // path below, which has no response to read.
                profitLiveData.value = BaseResponse.error(response.data, response.msg)
            })

        }, { _, it ->
            profitLiveData.value = BaseResponse.error(null, it.message)
        })

    }

    /**
     * 团队数量
     */
    val teamSizeLiveData: MutableLiveData<BaseResponse<List<VO>>> by lazy { MutableLiveData<BaseResponse<List<VO>>>() }

    fun getTeamSizeData() {

        launch({
            teamSizeLiveData.value = BaseResponse.loading()

            val response = mApiManager.getTeamSizeData()
            executeResponse(response, {
                teamSizeLiveData.value = BaseResponse.success(response.data, response.msg)

            }, {
                // An error here can still carry the team list if the server sent one.
                teamSizeLiveData.value = BaseResponse.error(response.data, response.msg)
            })

        }, { _, it ->
            teamSizeLiveData.value = BaseResponse.error(null, it.message)
        })

    }

    /**
     * 订单统计
     */
    val orderStatisticsLiveData: MutableLiveData<BaseResponse<List<String>>> by lazy { MutableLiveData<BaseResponse<List<String>>>() }

    fun getOrderStatistics() {

        launch({
            orderStatisticsLiveData.value = BaseResponse.loading()

            val response = mApiManager.getOrderStatistics()
            executeResponse(response, {
                orderStatisticsLiveData.value = BaseResponse.success(response.data, response.msg)

            }, {
                orderStatisticsLiveData.value = BaseResponse.error(response.data, response.msg)
            })

        }, { _, it ->
            orderStatisticsLiveData.value = BaseResponse.error(null, it.message)
        })

    }

    /**
     * 提现设置
     */
    val withdrawalConfigLiveData: MutableLiveData<BaseResponse<WithdrawalConfig>> by lazy { MutableLiveData<BaseResponse<WithdrawalConfig>>() }

    fun getWithdrawalConfig() {

        launch({
            withdrawalConfigLiveData.value = BaseResponse.loading()

            val response = mApiManager.getWithdrawalConfig()
            executeResponse(response, {
                withdrawalConfigLiveData.value = BaseResponse.success(response.data, response.msg)

            }, {
                // Observers should expect data to be present or null in an error.
                withdrawalConfigLiveData.value = BaseResponse.error(response.data, response.msg)
            })

        }, { _, it ->
            withdrawalConfigLiveData.value = BaseResponse.error(null, it.message)
        })

    }

}
