/*
 * Receives WeChat payment results and hands them to an AppViewModel owned by the application. The
 * SDK calls onResp through api.handleIntent from onCreate or onNewIntent. A result is published
 * only if the response is non-null, is a pay command and doWXResult is true. In that case it is
 * wrapped in a PayResult and set on payResultLiveData, where other code holding the same ViewModel
 * can observe it. In every case the activity then finishes.
 */
package com.pelroto.mall.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelroto.mall.BuildConfig
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.PayResult
import com.pelroto.mall.viewmodel.AppViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api:IWXAPI

    /**
     * Lazily resolved with MallApplication.instant as the owner, so it shares the instance with
     * any other code using that same owner.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent:Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(baseReq:BaseReq?) {

    }

    override fun onResp(baseResp:BaseResp?) {
        // The type check must stay before the cast on the next line; a non-pay response cast to
        // PayResp would throw.
        if (baseResp != null && baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX && appViewModel.doWXResult) {
            val payResp             = baseResp as PayResp
            // Only errCode 0 counts as success. extData is carried through either way, and only
            // failures get a message.
            val payResult: PayResult = if (baseResp.errCode == 0) {
                PayResult(true, payResp.extData, null)
            } else {
                PayResult(false, payResp.extData, getErrorStr(payResp.errCode))
            }
            // Set through value, which needs the main thread; onResp arrives here through
            // handleIntent, called from onCreate or onNewIntent.
            appViewModel.payResultLiveData.value = payResult
        }
        finish()
    }

    /**
     * Maps codes -1 through -6 to fixed messages; any other code, for example -7, gets the
     * fallback message.
     */
    private fun getErrorStr(errCode:Int): String {
        return when (errCode) {
            -6   -> {
                "被屏蔽所有操作，可能由于签名不正确或无权限"
            }
            -5   -> {
                "不支持错误"
            }
            -4   -> {
                "认证被否决"
            }
            -3   -> {
                "发送失败"
            }
            -2   -> {
                "用户取消"
            }
            -1   -> {
                "一般错误"
            }
            else -> "未知异常"
        }
    }
}
