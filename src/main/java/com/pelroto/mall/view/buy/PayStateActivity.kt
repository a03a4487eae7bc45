/*
 * Shows the result of a payment passed in through the intent extras "state", "reason" and
 * "orderNum", and after a failure lets the user pay again with WeChat or Alipay. A retry goes
 * through the view model's payOrder, and its result arrives in the observer set up in
 * startObserve. A successful result is handed to PayHelper with the SDK matching payType.
 * PayHelper's callback then turns the screen into the success layout. payType is the state shared
 * between the menu and the observer, so each menu action sets it before requesting the order.
 */
package com.pelroto.mall.view.buy

import android.content.Intent
import android.view.LayoutInflater
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.BuildConfig
import com.pelroto.mall.R
import com.pelroto.mall.bean.PlaceOrder
import com.pelroto.mall.databinding.ActivityPayStateBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.PayHelper
import com.pelroto.mall.view.dialog.BottomMenuDialog
import com.pelroto.mall.view.dialog.BottomMenuDialog.Menu
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.viewmodel.PayStateViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayStateActivity : BaseVMActivity<PayStateViewModel>() {

    // Inflated reflectively on first access and set as the content view
    internal val binding by lazy {
        // invoke gets null as its receiver because the generated inflate(LayoutInflater) is
        // static; the first use of binding therefore also installs the content view.
        val inflated = ActivityPayStateBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPayStateBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * 0 selects the WeChat SDK and 1 the Alipay SDK in the payLiveData observer; any other value
     * makes a successful result do nothing.
     */
    internal var payType = 0
    /**
     * 0 means success and 1 failure; a missing extra reads as -1 and closes the screen in
     * initView.
     */
    private var state = 0
    /**
     * Built lazily, so the helper and its callback exist only once a retry result reaches the
     * observer.
     */
    private val payHelper by lazy {
        PayHelper(this, this, this, object : PayHelper.CallBack {
            override fun onSuccess() {
                //支付成功
                setResult(RESULT_OK)
                binding.ivState.setImageResource(R.drawable.ic_pay_success)
                binding.tvState.text = "支付成功"
                binding.tvDesc.text = "我们正在通知商家发货，\n 您可以前往订单跟进状态。"
                binding.tvAction.apply {
                    text = "返回首页"
                    setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
                    setOnClickListener {
                        if (clickEnable()) {
                            startActivity(Intent(this@PayStateActivity, MainActivity::class.java).putExtra(MainActivity.TO, MainActivity.TO_HOME))
                        }
                    }
                }
            }

            // Only the description changes; the failure image and title set in initView stay, and
            // orderNum is not used.
            override fun onFailed(reason: String?, orderNum: String?) {
                binding.tvDesc.text = "失败原因：\n$reason"
            }

            override fun loading(loading: Boolean) {
                if (loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        })
    }

    /**
     * Assigned in initData; reading it before that throws because it is lateinit.
     */
    private lateinit var wxApi: IWXAPI

    override fun initImmersionBar(
        colorId: Int,
        isFits: Boolean,
        isDark: Boolean
    ) {
        // The arguments are ignored, so this screen always gets a transparent, non-fitting,
        // non-dark bar.
        super.initImmersionBar(
            R.color.transparent, false, false
        )
    }

    override fun initData() {
        wxApi = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID)
    }

    override fun initView() {
        // intent!! throws if the activity has no intent.
        state = intent!!.getIntExtra("state", -1)
        val reason = intent!!.getStringExtra("reason")
        val orderNum = intent!!.getStringExtra("orderNum")

        when (state) {
            // Success keeps the layout's default image and texts and only wires the button to the
            // home tab.
            0 -> {
                //成功
                binding.tvAction.apply {
                    setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
                    setOnClickListener {
                        if (clickEnable()) {
                            startActivity(Intent(this@PayStateActivity, MainActivity::class.java).putExtra(MainActivity.TO, MainActivity.TO_HOME))
                        }
                    }
                }
            }
            1 -> {
                //失败
                binding.ivState.setImageResource(R.drawable.ic_pay_failed)
                binding.tvState.text = "支付失败"
                binding.tvDesc.text = "失败原因：\n$reason"
                binding.tvAction.apply {
                    text = "重新支付"
                    setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
                    setOnClickListener {
                        if (clickEnable()) {
                            BottomMenuDialog.newInstance(
                                "请选择支付方式"
                            ).setMenu1(
                                Menu(
                                    R.drawable.ic_wxpay, "微信支付"
                                ) {
                                    //微信支付
                                    if (!CheckInstalledUtil.isWXInstalled(this@PayStateActivity)) {
                                        return@Menu
                                    }
                                    // Set before the request so that the observer, when the result
                                    // arrives, calls wxPay rather than aliPay.
                                    payType = 0
                                    // orderNum!! throws here if the "orderNum" extra was not
                                    // supplied.
                                    mViewModel.payOrder("WX_APP", orderNum!!)
                                }
                            ).setMenu2(
                                Menu(
                                    R.drawable.ic_alipay, "支付宝支付"
                                ) {
                                    //支付宝支付
                                    if (!CheckInstalledUtil.isAliPayInstalled(this@PayStateActivity)) {
                                        return@Menu
                                    }
                                    payType = 1
                                    mViewModel.payOrder("ALI_APP", orderNum!!)
                                }
                            ).show(
                                supportFragmentManager, "pay_mode"
                            )

                        }
                    }
                }
            }
            else -> {
                // finish() does not return from initView, so the back button below is still wired.
                finish()
            }
        }

        binding.ivBack.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.ivBack.setOnClickListener {
            if (it.clickEnable()) {
                finish()
            }
        }
    }

    override fun startObserve() {
        // Bound to this activity's lifecycle, so results stop arriving once it is destroyed.
        mViewModel.payLiveData.observe(
            this, object : BaseObserver<PlaceOrder> {
                override fun onLoading() {
                    showLoading()
                }

                override fun onSuccess(
                    t: PlaceOrder?, msg: String?
                ) {
                    hideLoading()
                    // A successful response without a body only hides the loading indicator.
                    if (t != null) {
                        when (payType) {
                            // For example, picking Alipay sets payType to 1, so aliPay receives
                            // the returned orderNum and paySdk.
                            0 -> payHelper.wxPay(t.orderNum, t.paySdk)
                            1 -> payHelper.aliPay(t.orderNum, t.paySdk)
                        }
                    }
                }

                override fun onError(
                    t: PlaceOrder?, msg: String?
                ) {
                    hideLoading()
                    // Errors leave the failure screen as it is, so the user can pick a method
                    // again.
                    showToast(msg)
                }
            })
    }

    /**
     * Gives the base class the type it uses to create mViewModel.
     */
    override fun providerVMClass(): Class<PayStateViewModel>? {
        return PayStateViewModel::class.java
    }
}
