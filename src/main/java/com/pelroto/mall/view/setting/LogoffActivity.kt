/*
 * Lets a user ask to delete their account from a screen with an agreement link, a consent checkbox
 * and a logoff button. Tapping logoff first requires the checkbox; then users whose cached info
 * has level 9 get a confirmation dialog that calls the view model's logoff, and everyone else gets
 * a dialog offering to dial a support number. The user info comes from an app-wide AppViewModel
 * observed in startObserve, and the logoff result drives the loading state, a toast and the
 * app-level logout.
 */
package com.pelroto.mall.view.setting

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.ActivityLogoffBinding
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.LogoffViewModel

class LogoffActivity : BaseVMActivity<LogoffViewModel>() {
    /**
     * Uses MallApplication.instant as the ViewModelStoreOwner, so this is the same AppViewModel
     * instance that any other code using that owner gets.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    // Inflated reflectively and set as the content view on first access
    private val binding by lazy {
        val inflater = layoutInflater
        val result = ActivityLogoffBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityLogoffBinding
        setContentView(result.root)
        result
    }
    /**
     * Filled from userInfoLiveData and stays null until the first emission, so a tap before then
     * falls through to the call dialog.
     */
    private var userInfo: UserInfo? = null
    /**
     * Built once and reused for every show; confirming starts logoff, whose outcome arrives
     * through logoffLiveData in startObserve.
     */
    private val confirmDialog by lazy {
        CommonDialog().setContent("是否确认注销当前账号？")
            .setConfirmClickListener {
                mViewModel.logoff()
            }
    }
    private val callDialog by lazy {
        val builder = SpannableStringBuilder()
        builder.append("请联系客服进行处理，客服电话：\n")
        val text = SpannableString("000-12345678")
        // The span covers only the number, from 0 to text.length, and is exclusive at both ends so
        // later appended text would not be coloured.
        text.setSpan(ForegroundColorSpan(Color.parseColor("#19A9FF")), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(text)

        CommonDialog().setContent(builder)
            .setConfirmClickListener {
                val uri = Uri.parse("tel:000-12345678")
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, uri)
                startActivity(intent)
            }
    }

    override fun initView() {

    }

    override fun initListener() {
        val tvAgreement = binding.tvAgreement
        // 500 ms click throttle read by clickEnable()
        tvAgreement.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvAgreement.setOnClickListener {
            if (tvAgreement.clickEnable()) {
                val intent = Intent(this@LogoffActivity, WebActivity::class.java)
                intent.putExtra("url", "https://web.mall.example/agreement/7")
                startActivity(intent)
            }
        }
        val tvLogoff = binding.tvLogoff
        tvLogoff.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvLogoff.setOnClickListener {
            if (tvLogoff.clickEnable()) {
                // The consent check comes before the level check, so no dialog appears until the
                // box is ticked.
                if (!binding.checkbox.isChecked) {
                    showToast("请阅读并同意《示例商城账号注销须知》")
                } else {
                    // Only a level of exactly 9 reaches the confirmation dialog; for example,
                    // level 3 or a null user gets the call dialog.
                    if (userInfo == null || userInfo!!.level != 9) {
                        callDialog.show(supportFragmentManager, "call")
                    } else {
                        confirmDialog.show(supportFragmentManager, "logoff")
                    }
                }
            }
        }

    }

    override fun initData() {

    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this) { userInfo = it }
        mViewModel.logoffLiveData.observe(this, object : BaseObserver<Any> {
            override fun onLoading() {
                showLoading()
            }

            // Loading is hidden on both success and error so the indicator never stays up after a
            // response.
            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
                showToast("已注销")
                MallApplication.instant.logout(false)
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

        })
    }

    override fun providerVMClass(): Class<LogoffViewModel>? {
        return LogoffViewModel::class.java
    }

}
