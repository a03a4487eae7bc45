/*
 * Runs sign-in by phone number and SMS verification code. Taps are checked locally and then passed
 * to LoginViewModel, and the screen reacts to its LiveData streams. A successful login stores the
 * token and user id on MallApplication and then asks for the user's profile. When the profile
 * arrives it is handed to the application-scoped AppViewModel, the tracked activities are cleared
 * and MainActivity starts. A separate countdown stream locks the send-code button.
 */
package com.pelroto.mall.view.login

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.ActivityUtils
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.LoginBean
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.bean.req.LoginReq
import com.pelroto.mall.databinding.ActivityLoginBinding
import com.pelroto.mall.entity.PhoneNumber
import com.pelroto.mall.entity.VerificationCode
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.dialog.UrlChooseDialog
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.LoginViewModel

class LoginActivity : BaseVMActivity<LoginViewModel>() {

    /**
     * Request code used when RegisterActivity is started for a result, and matched again in
     * onActivityResult.
     */
    val REQUEST_REGISTER = 0x100

    override fun providerVMClass(): Class<LoginViewModel> = LoginViewModel::class.java
    /**
     * The first access inflates the layout and also calls setContentView, so whichever callback
     * touches binding first attaches the view. Every later access reuses the same instance.
     */
    val binding:ActivityLoginBinding by lazy { ActivityLoginBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Keyed on the application instance rather than this activity, so the AppViewModel outlives
     * this screen and is shared with other screens that use the same owner.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]
    }

    override fun initView() {
        binding.tvGoRegister.text = Html.fromHtml(getString(R.string.login_go_register))
    }

    override fun initData() {

    }

    override fun initListener() {
        // Opens the agreement document in WebActivity through the "url" extra. The dialog's
        // user-agreement span below opens the same address.
        binding.tvAgreement.clickWithTrigger {
            startActivity(Intent(this@LoginActivity, WebActivity::class.java).apply {
                putExtra("url", "https://web.company.example/agreement/${3}")
            })
        }
        binding.tvPrivacy.clickWithTrigger {
            startActivity(Intent(this@LoginActivity, WebActivity::class.java).apply {
                putExtra("url", "https://web.company.example/agreement/${5}")
            })
        }
        // The clear icon is visible only while the phone field holds non-blank text, so whitespace
        // alone counts as empty.
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivClear.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        })
        binding.ivClear.clickWithTrigger {
            // Emptying the field fires afterTextChanged above, which hides the clear icon again.
            binding.edtPhone.text = null
        }
        binding.tvGoRegister.clickWithTrigger {
            startActivityForResult(
                Intent(this@LoginActivity, RegisterActivity::class.java),
                REQUEST_REGISTER
            )
        }

        binding.tvSendVerification.clickWithTrigger {
            // A code is requested only when PhoneNumber.legal passes. The fixed type string tells
            // the view model which kind of code to send.
            var phone = PhoneNumber(binding.edtPhone.text.toString())
            if (phone.legal(this)) {
                mViewModel.sendVerificationCode(phone.value, "UUC_LOGIN_CODE")
            }
        }

        // Checks run in order: phone, then code, then agreement checkbox. The first failure
        // returns from the lambda, so no login request is made.
        binding.tvLogin.clickWithTrigger {
            val phoneNumber = PhoneNumber(binding.edtPhone.text.toString())
            val verificationCode = VerificationCode(binding.edtVerification.text.toString())
            if (!phoneNumber.legal(this)) {
                return@clickWithTrigger
            }
            if (!verificationCode.legal(this)) {
                return@clickWithTrigger
            }
            if (!binding.checkbox.isChecked) {
                val cn = "请阅读并同意《用户使用协议》与《隐私政策》"
                val spannableString = SpannableString(cn)
                // Span bounds come from locating each bracketed title in the prompt. The privacy
                // title starts at index 15 and is 6 characters long, so it spans 15 until 21. The
                // user-agreement title spans 6 until 14. Both titles must appear in cn exactly as
                // written here, or indexOf gives -1.
                val start = spannableString.indexOf("《隐私政策》")
                val end = start + "《隐私政策》".length
                spannableString.setSpan(object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        startActivity(Intent(this@LoginActivity, WebActivity::class.java).apply {
                            putExtra("url", "https://web.company.example/agreement/${5}")
                        })
                    }

                    // Draws the link text in main_color and removes the underline that
                    // ClickableSpan draws by default.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.main_color
                        )
                        ds.isUnderlineText = false
                    }
                }, start, end, 0)
                val userStart = spannableString.indexOf("《用户使用协议》")
                val userEnd = userStart + "《用户使用协议》".length
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@LoginActivity, WebActivity::class.java).apply {
                            putExtra("url", "https://web.company.example/agreement/${3}")
                        })
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.main_color
                        )
                        ds.isUnderlineText = false
                    }
                }, userStart, userEnd, 0)
                // Confirming only ticks the checkbox and does not send the login, so the user has
                // to tap login again.
                CommonDialog().setValue(
                    "用户协议与隐私政策", spannableString, "不同意", "同意"
                ).setConfirmClickListener {
                    binding.checkbox.isChecked = true
                }.setContentGravity(Gravity.CENTER_VERTICAL)
                    .setContentMovementMethod(true)
                    .show(supportFragmentManager, "agreement")
                // Login is held back until the checkbox is checked.
                return@clickWithTrigger
            }
            mViewModel.login(
                LoginReq(
                    code = verificationCode.value,
                    userName = phoneNumber.value,
                    registrationID = JPushInterface.getRegistrationID(this@LoginActivity)
                )
            )
        }
        binding.ivBack.clickWithTrigger {
            finish()
        }
        // Build environment check: the URL chooser is only offered in beta builds
        if ("pro" == "beta") {
            binding.imageView.clickWithTrigger {
                UrlChooseDialog().show(supportFragmentManager, "url")
            }
        }
    }


    override fun startObserve() {
        with(mViewModel) {
            // A positive value shows the remaining seconds and blocks taps, so 60 reads "60s".
            // Zero or below restores the label and makes the button clickable again.
            cuntDownNum.observe(this@LoginActivity) {
                if (it > 0) {
                    binding.tvSendVerification.apply {
                        isClickable = false
                        text = "${it}s"
                    }
                } else {
                    binding.tvSendVerification.apply {
                        isClickable = true
                        text = getString(R.string.send_verification)
                    }
                }
            }
            loginLiveData.observe(this@LoginActivity, object : BaseObserver<LoginBean> {
                // Loading is not hidden here. The spinner stays up through the profile request and
                // is cleared by the userInfoLiveData callbacks. A missing loginUser gives user id
                // 0L for both storage and the profile request.
                override fun onSuccess(t: LoginBean?, msg: String?) {
                    t?.let {
                        MallApplication.instant.token = it.token.toString()
                        MallApplication.instant.userId = it.loginUser?.userId ?: 0L
                        log(it.token)
                        mViewModel.getUserInfo(it.loginUser?.userId ?: 0L)
                    }
                }

                override fun onLoading() {
                    showLoading()
                }

                override fun onError(t: LoginBean?, msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })
            // Success only removes the spinner. The button countdown comes separately from
            // cuntDownNum.
            sendCodeLiveData.observe(this@LoginActivity, object : BaseObserver<Any> {
                override fun onSuccess(t: Any?, msg: String?) {
                    hideLoading()
                }

                override fun onLoading() {
                    showLoading()
                }

                override fun onError(t: Any?, msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })
            userInfoLiveData.observe(this@LoginActivity, object : BaseObserver<UserInfo> {
                // The profile is posted to the app-scoped LiveData, which keeps the value for
                // MainActivity to read after it starts observing. After that, the tracked
                // activities are cleared, MainActivity is launched as a new task and this screen
                // finishes.
                override fun onSuccess(t: UserInfo?, msg: String?) {
                    appViewModel.userInfoLiveData.postValue(t)
                    hideLoading()
                    ActivityUtils.getInstance().clearActivity()
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                    finish()
                }

                // Only the spinner is removed. The token and user id already written to
                // MallApplication stay in place.
                override fun onError(t: UserInfo?, msg: String?) {
                    hideLoading()
                }

                override fun onLoading() {
                }
            })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_REGISTER -> {


            }
        }
    }
}
