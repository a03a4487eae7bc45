/*
 * Handles callbacks from the WeChat open SDK: onCreate and onNewIntent pass the incoming intent to
 * api.handleIntent, which calls back onReq or onResp on this activity. onReq first launches
 * SplashActivity when ActivityUtils reports the app as not alive. onResp shows a toast for the
 * denied, cancelled and success codes. Both callbacks end by finishing the activity.
 */
package com.pelroto.mall.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelroto.baselibrary.utils.ActivityUtils
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.mall.BuildConfig
import com.pelroto.mall.R
import com.pelroto.mall.view.SplashActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate, which runs before any onNewIntent, so onNewIntent can use it without a
     * check.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent:Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see this one and not the launch
        // intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(baseReq:BaseReq?) {
        // Start the app first if it is not running
        if (!ActivityUtils.getInstance().isAlive()) {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        when (baseReq?.type) {
            3 -> {

            }
            4 -> {

            }
        }
        // Closes the activity after each request, whatever its type.
        finish()
    }

    override fun onResp(baseResp:BaseResp?) {
        // A null response or any other error code matches no branch, so no toast appears before
        // finishing.
        when (baseResp?.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                ToastUtil.show(this, getString(R.string.errcode_deny))
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastUtil.show(this, getString(R.string.errcode_cancel))
            }
            BaseResp.ErrCode.ERR_OK -> {
                ToastUtil.show(this, getString(R.string.errcode_success))
            }
        }
        finish()
    }
}
