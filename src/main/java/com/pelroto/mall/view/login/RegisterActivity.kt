/*
 * Runs the sign-up screen, where the user enters a phone number, an SMS verification code and an
 * optional invite code, and then registers through RegisterViewModel. initView wires the phone
 * field and, when the stored agreement flag is set, asks for phone permissions to prefill the
 * number from the SIM. initListener handles the clicks for sending a code, registering and opening
 * the agreement pages. startObserve ties the view model's countdown and request results back to
 * the UI. A successful registration returns RESULT_OK to the caller and closes the screen.
 */
package com.pelroto.mall.view.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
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
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.SharedPref
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.req.RegisterReq
import com.pelroto.mall.databinding.ActivityRegisterBinding
import com.pelroto.mall.entity.PhoneNumber
import com.pelroto.mall.entity.VerificationCode
import com.pelroto.mall.other.SharedPrefKey
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.RegisterViewModel
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * The generic argument and providerVMClass both name RegisterViewModel, and every network call
 * here goes through the inherited mViewModel.
 */
class RegisterActivity: BaseVMActivity<RegisterViewModel>() {

    // Inflates the layout and sets it as content view on first access
    private val binding: ActivityRegisterBinding by lazy {
        ActivityRegisterBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Takes the AppViewModel from MallApplication.instant as the ViewModelStoreOwner, so it
     * belongs to the application rather than to this activity and lives on after it finishes.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    /**
     * A persisted flag under the AGREE key that defaults to false, so the SIM prefill is skipped
     * until the flag has been set to true.
     */
    private var agree by SharedPref(this, SharedPrefKey.AGREE.value, false)

    /**
     * Builds the login link from HTML string markup, shows the clear icon only while the phone
     * field has text, and may start a permission request for the prefill.
     */
    override fun initView() {
        binding.tvGoLogin.text = Html.fromHtml(getString(R.string.register_go_login))
        binding.edtPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank input such as "   " also hides the icon, because isNullOrBlank ignores
                // whitespace.
                binding.ivClear.visibility = if (!s.isNullOrBlank()) View.VISIBLE else View.GONE
            }

        })
        // Phone permissions are requested only when the agreement flag is already true.
        if (agree) {
            // From API 26 (O) the request also asks for READ_PHONE_NUMBERS. RxPermissions emits
            // one combined boolean that is true only when every listed permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val rxPermissions = RxPermissions(this)
                rxPermissions.request("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS")
                    .subscribe { grant -> fillPhoneFromSim(grant) }
            } else {
                val rxPermissions = RxPermissions(this)
                rxPermissions.request("android.permission.READ_PHONE_STATE")
                    .subscribe { grant -> fillPhoneFromSim(grant) }
            }
        }
    }

    /**
     * Prefills the phone field only when permission was granted and the SIM line number is 11
     * characters long once "+86" is removed. For example, "+8613812345678" becomes "13812345678"
     * and is filled in, while a null or shorter number leaves the field as it is.
     */
    private fun fillPhoneFromSim(grant: Boolean){
        if (grant) {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.line1Number?.let {
                val phoneNumber = it.replace("+86", "")
                if (phoneNumber.length == 11) {
                    binding.edtPhone.setText(phoneNumber)
                    // Puts the cursor after the last digit so further typing appends to the
                    // number.
                    binding.edtPhone.setSelection(phoneNumber.length, phoneNumber.length)
                }
            }
        }
    }

    override fun initListener() {
    binding.ivClear.clickWithTrigger {
            // Clearing the text fires the TextWatcher, which hides this clear icon again.
            binding.edtPhone.setText(null)
        }
        binding.tvGoLogin.clickWithTrigger {
            finish()
        }
        binding.tvAgreement.clickWithTrigger {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", "https://web.shop.example/agreement/3")
            startActivity(intent)
        }
        binding.tvPrivacy.clickWithTrigger {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", "https://web.shop.example/agreement/5")
            startActivity(intent)
        }
        // Requests a code only for a phone number that passes PhoneNumber.legal. The
        // "UUC_REGISTER_CODE" tag is passed along with the number, and the countdown from
        // cuntDownNum blocks repeat taps.
        binding.tvSendVerification.clickWithTrigger {
            val phoneText = binding.edtPhone.text.toString()
            val phone = PhoneNumber(phoneText)
            if (phone.legal(this)) {
                mViewModel.sendVerificationCode(phoneText, "UUC_REGISTER_CODE")
            }
        }
        binding.tvRegister.clickWithTrigger {
            val phoneText = binding.edtPhone.text.toString()
            val verificationText = binding.edtVerification.text.toString()
            val phone = PhoneNumber(phoneText)
            val verification = VerificationCode(verificationText)
            // Because && short-circuits, the verification code is not checked at all when the
            // phone number fails.
            if (phone.legal(this) && verification.legal(this)) {
                // Without the checkbox ticked, registration stops and a dialog with tappable
                // agreement titles is shown instead.
                if (!binding.checkbox.isChecked) {
                    val agreement = StringBuilder()
                    agreement.append("请阅读并同意")
                    agreement.append("《用户使用协议》与《隐私政策》")
                    val ss = SpannableString(agreement.toString())
                    // 获取需要点击的文字的起始位置，然后设置这个区域的点击事件
                    val startIndex = agreement.indexOf("《隐私政策》")
                    // In the built text the first title starts at index 6 and spans 6 to 14, so
                    // this title starts at 15 and the span covers 15 to 21.
                    val endIndex = startIndex + "《隐私政策》".length
                    ss.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(this@RegisterActivity, WebActivity::class.java)
                            intent.putExtra("url", "https://web.shop.example/agreement/5")
                            startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // 设置文本颜色
                            ds.color = ContextCompat.getColor(this@RegisterActivity, R.color.main_color)
                            // 去除超链接的下划线
                            ds.isUnderlineText = false
                        }
                    }, startIndex, endIndex, 0)
                    // Here the span covers 6 to 14, the eight characters of the first title.
                    val startIndex2 = agreement.indexOf("《用户使用协议》")
                    val endIndex2 = startIndex2 + "《用户使用协议》".length
                    ss.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(this@RegisterActivity, WebActivity::class.java)
                            intent.putExtra("url", "https://web.shop.example/agreement/3")
                            startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // 设置文本颜色
                            ds.color = ContextCompat.getColor(this@RegisterActivity, R.color.main_color)
                            // 去除超链接的下划线
                            ds.isUnderlineText = false
                        }
                    }, startIndex2, endIndex2, 0)
                    // Confirming only ticks the checkbox and does not register, so the user has to
                    // tap register again. Setting the content movement method is what makes the
                    // spans respond to taps.
                    CommonDialog().setValue("用户协议与隐私政策", ss, "不同意", "同意")
                        .setConfirmClickListener { binding.checkbox.isChecked = true }
                        .setContentGravity(Gravity.CENTER_VERTICAL)
                        .setContentMovementMethod(true)
                        .show(supportFragmentManager, "agreement")
                    return@clickWithTrigger
                }
                // A blank invite field is sent as null, and the JPush registration ID is sent
                // along with the code and the phone number.
                mViewModel.register(
                    RegisterReq(
                        verificationText,
                        if (!binding.edtInvite.text.isNullOrBlank()) binding.edtInvite.text.toString() else null,
                        phoneText,
                        JPushInterface.getRegistrationID(this)
                    )
                )
            }
        }
    }

    override fun startObserve() {
        mViewModel.apply {
            // Each countdown value drives the send button's label and whether it can be clicked.
            cuntDownNum.observe(this@RegisterActivity) {
                updateSendButton(it)
            }
            // Shows a loader while the request is in flight. On success it reports RESULT_OK and
            // finishes; on error it hides the loader and shows the server message.
            registerLiveData.observe(this@RegisterActivity, object : BaseObserver<Any> {
                override fun onChanged(t: BaseResponse<Any?>?) {
                    super.onChanged(t)
                }

                override fun onLoading() {
                    showLoading()
                }

                override fun onSuccess(response: Any?, message: String?) {
                    hideLoading()
                    showToast("注册成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(response: Any?, message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
            // Success only hides the loader, since the countdown arrives separately through
            // cuntDownNum.
            sendCodeLiveData.observe(this@RegisterActivity, object : BaseObserver<Any> {
                override fun onChanged(t: BaseResponse<Any?>?) {
                    super.onChanged(t)
                }

                override fun onLoading() {
                    showLoading()
                }

                override fun onSuccess(response: Any?, message: String?) {
                    hideLoading()
                }

                override fun onError(response: Any?, message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
        }
    }

    /**
     * For example, 5 shows "5s" and turns clicks off, while 0 or below restores the default label
     * and turns clicks back on.
     */
    private fun updateSendButton(countDown: Int) {
        if (countDown > 0) {
            binding.tvSendVerification.isClickable = false
            binding.tvSendVerification.text = "${countDown}s"
        } else {
            binding.tvSendVerification.isClickable = true
            binding.tvSendVerification.text = getString(R.string.send_verification)
        }
    }

    /**
     * Left empty because this screen loads no data on start.
     */
    override fun initData() {
    }

    override fun providerVMClass(): Class<RegisterViewModel> = RegisterViewModel::class.java
}
