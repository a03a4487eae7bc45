/*
 * Shows a splash screen that, on first launch, asks the user to accept the privacy policy and user
 * agreement, then either loads the logged-in user's info or starts a countdown straight away.
 * SplashViewModel drives the flow: its countdown LiveData updates the timer text and calls next()
 * once it reaches zero, and its user-info LiveData passes a loaded UserInfo to the
 * application-wide AppViewModel before the countdown starts. The skip button and timer stay hidden
 * while user info loads and reappear on success or error. next() opens the welcome screen on first
 * launch, otherwise the main screen, and then finishes this activity.
 */
package com.pelroto.mall.view

import android.content.Intent
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.SharedPref
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.ActivitySplashBinding
import com.pelroto.mall.other.SharedPrefKey
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.view.welcome.WelcomeActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.SplashViewModel

class SplashActivity : BaseVMActivity<SplashViewModel>() {

    /**
     * Built from the application instance rather than this activity, so user info posted here
     * stays reachable after the splash screen finishes.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    /**
     * Persisted flag that stays true until next() goes to the welcome screen, so the agreement
     * dialog and welcome screen appear only on first run.
     */
    private var first by SharedPref(this, SharedPrefKey.FIRST.value, true)

    /**
     * Persisted, and set only when the user confirms the dialog.
     */
    private var agree by SharedPref(this, SharedPrefKey.AGREE.value, false)

    /**
     * Set by the user-info observer: true only when a non-null UserInfo arrives.
     */
    private var userInfoSuccess = false

    // Inflates the binding reflectively and sets it as the content view
    private val binding by lazy {
        (ActivitySplashBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySplashBinding).also {
            setContentView(it.root)
        }
    }


    override fun initView() {
    }

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        super.initImmersionBar(R.color.transparent, false, true)
    }

    override fun initListener() {
        binding.tvSkip.apply {
            // Repeated clicks within 500 ms are ignored
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    next()
                }
            }
        }
    }

    override fun startObserve() {
        mViewModel.run {
            cuntDownNum.observe(this@SplashActivity, {
                // Counts above zero are shown as seconds, so 3 becomes "3s"; zero or below moves
                // on to the next screen.
                if (it > 0) {
                    binding.tvTime.text = "${it}s"
                } else {
                    next()
                }
            })
            userInfoLiveData.observe(this@SplashActivity, object : BaseObserver<UserInfo> {
                override fun onSuccess(t: UserInfo?, msg: String?) {
                    binding.tvSkip.isClickable = true
                    binding.tvSkip.visibility = View.VISIBLE
                    binding.tvTime.visibility = View.VISIBLE
                    // A null result still starts the countdown, but nothing is posted and
                    // userInfoSuccess is left unchanged.
                    t?.let {
                        userInfoSuccess = true
                        appViewModel.userInfoLiveData.postValue(t)
                    }
                    // The countdown starts after both success and error, so the splash screen
                    // always moves on even if the request fails.
                    mViewModel.startCuntDown()
                }

                override fun onError(t: UserInfo?, msg: String?) {
                    binding.tvSkip.isClickable = true
                    binding.tvSkip.visibility = View.VISIBLE
                    binding.tvTime.visibility = View.VISIBLE
                    userInfoSuccess = false
                    mViewModel.startCuntDown()
                }

                override fun onLoading() {

                }
            })
        }
    }

    override fun initData() {
        if (first) {
            val ss = SpannableString("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户使用协议》内的所有条款")
            val ssSiY = "《隐私政策》"
            // The link text's start index and length give the exact character range that the span
            // covers.
            val ssPos = ss.indexOf(ssSiY)
            val ssSi = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Intent(this@SplashActivity, WebActivity::class.java).let {
                        it.putExtra("url", "https://web.shop.example/agreement/5")
                        startActivity(it)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@SplashActivity,R.color.main_color)
                    // Links take the app's main color with no underline instead of the default
                    // link style.
                    ds.isUnderlineText = false
                }
            }
            ss.setSpan(ssSi, ssPos, ssPos + ssSiY.length, 0)

            val ssYOng = "《用户使用协议》"
            val ssPosYong = ss.indexOf(ssYOng)
            val ssYong = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Intent(this@SplashActivity, WebActivity::class.java).let {
                        it.putExtra("url", "https://web.shop.example/agreement/3")
                        startActivity(it)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@SplashActivity,R.color.main_color)
                    ds.isUnderlineText = false
                }
            }
            ss.setSpan(ssYong, ssPosYong, ssPosYong + ssYOng.length, 0)

            // Both buttons go on to doAgree(); declining only leaves agree false, and first stays
            // true, so next() still opens the welcome screen.
            CommonDialog().setValue("用户使用协议与隐私政策", ss, "不同意", "同意并继续")
                .setConfirmClickListener {
                    agree = true
                    doAgree()
                }.setCancelClickListener {
                    doAgree()
                }.setContentGravity(Gravity.START).setContentMovementMethod(true)
                .show(supportFragmentManager, "agreement")
        } else {
            doAgree()
        }
    }

    private fun doAgree() {
        // A userId of -1 skips the user-info request and starts the countdown directly.
        if (MallApplication.instant.userId != -1L) {
            // Skip is disabled and hidden so the user can't leave before the request completes.
            binding.tvSkip.isClickable = false
            binding.tvSkip.visibility = View.GONE
            binding.tvTime.visibility = View.GONE
            mViewModel.getUserInfo(MallApplication.instant.userId)
        } else {
            mViewModel.startCuntDown()
        }
    }

    override fun providerVMClass(): Class<SplashViewModel> = SplashViewModel::class.java

    private fun next() {
        if (first) {
            startActivity(Intent(this, WelcomeActivity::class.java))
            // Cleared after the welcome screen opens, so later launches skip the dialog and go
            // straight to MainActivity.
            first = false
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishing removes the splash screen from the back stack, so Back can't return to it.
        finish()
    }

}
