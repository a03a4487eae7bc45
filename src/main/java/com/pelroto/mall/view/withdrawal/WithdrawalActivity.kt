/*
 * Lets the user withdraw part of a balance: the balance comes from the "asset" intent extra or a
 * profit request, and the limits and rule text come from the "config" extra. On confirm, the typed
 * amount is checked against the minimum and the balance, and then the user level. Levels 0, 3 and
 * 6 get a fee and a dialog showing amount, fee and net, and the dialog submits the raw input. The
 * state shared across these steps is assetBigDecimal, withdrawalConfig and level. A successful
 * withdrawal lowers assetBigDecimal, sends the new balance back as the activity result and opens
 * the result screen.
 */
package com.pelroto.mall.view.withdrawal

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.MineProfitBean
import com.pelroto.mall.bean.WithdrawalConfig
import com.pelroto.mall.bean.WithdrawalResp
import com.pelroto.mall.databinding.ActivityWithdrawalBinding
import com.pelroto.mall.view.dialog.WithdrawalDialog
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.WithdrawalViewModel
import java.math.BigDecimal
import kotlin.properties.Delegates

class WithdrawalActivity : BaseVMActivity<WithdrawalViewModel>() {

    // Inflates the layout on first access and sets it as the content view
    private val binding by lazy {
        // Calls the generated static inflate(LayoutInflater) by reflection; the receiver is null
        // because the method is static. Because setContentView runs inside this lazy block, the
        // content view is set the first time anything touches binding.
        val inflated = ActivityWithdrawalBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityWithdrawalBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * The application instance is the ViewModelStoreOwner, so this AppViewModel outlives the
     * activity and holds the user info that sets level.
     */
    private val appViewModel by lazy { ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java) }

    /**
     * Refreshes tvMoney only when the value really changes by compareTo, so going from 10 to 10.00
     * leaves the text alone. Values are cut, not rounded, to two places: 12.349 shows as "¥12.34",
     * and zero or null shows as "¥0.00".
     */
    internal var assetBigDecimal by Delegates.observable<BigDecimal?>(null) { _, oldValue, newValue ->
        if (oldValue == null || oldValue.compareTo(newValue) != 0) {
            binding.tvMoney.text = "¥" + (newValue?.let {
                if (it.compareTo(BigDecimal.ZERO) == 0) {
                    "0.00"
                } else {
                    it.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                }
            } ?: "0.00")
        }
    }
    /**
     * Set only from the "config" extra; it supplies the minimum amount and the personal maximum
     * that the confirm checks use.
     */
    var withdrawalConfig: WithdrawalConfig? = null
    /**
     * Stays 9 until userInfoLiveData emits. The confirm switch handles only 0, 3 and 6, so with
     * this default no dialog opens.
     */
    var level = 9

    override fun initData() {
        if (assetBigDecimal == null) {
            // Runs only while no balance is known, so a value already applied from the "asset"
            // extra skips this request.
            mViewModel.getMineProfit()
        }
    }

    override fun initView() {
        // A blank or missing extra leaves assetBigDecimal unchanged, so the profit request in
        // initData can still fill it.
        intent.getStringExtra("asset")?.takeIf { it.isNotBlank() }?.let {
            assetBigDecimal = BigDecimal(it)
        }
        intent.getParcelableExtra<WithdrawalConfig>("config")?.let {
            withdrawalConfig = it
            binding.tvDesc.text =
                "1.提现金额单笔最低¥${it.DRAWINGS_MIN_MONEY?.`val`}，根据用户身份提现规则如下：\n" +
                        "\n（1）个人（会员/合伙人）单笔提现金额范围最高¥${it.VIP_DRAWINGS_MAX_MONEY?.`val`}，提现手续费单笔5元；\n" +
                        "\n（2）对公（超级合伙人） 单笔提现金额范围最高无上线，提现手续费规则如下：\n" +
                        "   ● 1万以内单笔5元；\n" +
                        "   ● 1-10万单笔10元；\n" +
                        "   ● 10-50万单笔15元；\n" +
                        "   ● 50-100万单笔20元；\n" +
                        "   ● 100万以上按照提现金额单笔万分之零点2进行计算，最高200元封顶；\n" +
                        "\n2.提现的周期每月一次，提现时间为每月${it.DRAWINGS_BEGIN_DAY?.`val`}-${it.DRAWINGS_END_DAY?.`val`}号；\n" +
                        "\n3.如有其他问题，请立即联系官方客服。"
            binding.edtMoney.hint = "最低提现金额${it.DRAWINGS_MIN_MONEY?.`val`}元"
        }
        binding.edtMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Keeps at most two decimals. Editing the Editable here fires the watchers again, so
            // each pass removes one extra digit until the input fits.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isEmpty()) return
                    try {
                        // Only a parse check: text that does not parse as a Double is wiped by the
                        // catch below.
                        s.toString().toDouble()
                        val dot = 2
                        //保留两位
                        val inputText = s.toString()
                        val dotIndex = inputText.indexOf(".")
                        if (dotIndex < 0) {
                            //没有小数点 直接退出
                            return
                        }
                        if (dotIndex == 0) {
                            // A leading dot gets a zero before it, so ".5" becomes "0.5".
                            s.insert(0, "0")
                            return
                        }
                        //动态删除多余的数字
                        val reservedCount = inputText.length - dotIndex - 1
                        if (reservedCount > dot) {
                            // Removes the one character just past the second decimal: for "12.345"
                            // dotIndex is 2, so index 5 goes and the text becomes "12.34".
                            s.delete(dotIndex + dot + 1, dotIndex + dot + 2)
                            return
                        }
                    } catch (e: Exception) {
                        //将不合法的字符直接去掉
                        s.delete(0, s.length)
                        return
                    }
                }
            }
        })
        binding.edtMoney
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // getDimension returns pixels, hence COMPLEX_UNIT_PX. The small size fits the hint
                // when the field is empty, and the larger size applies once there is input.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()) {
                        binding.edtMoney.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_12)
                        )
                    } else {
                        binding.edtMoney.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_24)
                        )
                    }
                }

            })
    }

    override fun initListener() {
        val tvConfirm = binding.tvConfirm
        // Each clickable view gets a 500L tag under triggerDelayKey before its listener, and every
        // listener acts only when clickEnable() passes.
        tvConfirm.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvConfirm.setOnClickListener {
            if (tvConfirm.clickEnable()) {
                binding.edtMoney.text?.takeIf { it.isNotBlank() }?.let {
                    val text = binding.edtMoney.text.toString()
                    val bigDecimal = BigDecimal(text)
                    // The minimum check runs before the balance check, so an amount that is both
                    // too small and too large shows only the minimum message.
                    if (bigDecimal < BigDecimal(withdrawalConfig?.DRAWINGS_MIN_MONEY?.`val`)) {
                        showToast("提现金额单笔最低¥${withdrawalConfig?.DRAWINGS_MIN_MONEY?.`val`}")
                    } else if (bigDecimal > (assetBigDecimal ?: BigDecimal.ZERO)) {
                        showToast("余额不足")
                    } else {
                        // The fee and the extra limit depend on the user level from
                        // userInfoLiveData.
                        when (level) {
                            0 -> {
                                // The bands use strict ">", so exactly 10000 costs 5 and 10000.01
                                // costs 10. Above one million the fee is 0.002%, capped at 200:
                                // 2,000,000 gives 40, while 20,000,000 gives 400, which is capped
                                // to 200.
                                val serviceCharge = when {
                                    bigDecimal > BigDecimal(1000000) -> {
                                        val calc = bigDecimal * BigDecimal("0.00002")
                                        val value = BigDecimal(200)
                                        if (calc > value) {
                                            value
                                        } else {
                                            calc
                                        }
                                    }
                                    bigDecimal > BigDecimal(500000) -> {
                                        BigDecimal(20)
                                    }
                                    bigDecimal > BigDecimal(100000) -> {
                                        BigDecimal(15)
                                    }
                                    bigDecimal > BigDecimal(10000) -> {
                                        BigDecimal(10)
                                    }
                                    else -> {
                                        BigDecimal(5)
                                    }
                                }
                                // The dialog gets three strings cut to two decimals: amount, fee
                                // and amount minus fee. For example, 20000 shows 20000.00, 10.00
                                // and 19990.00.
                                WithdrawalDialog()
                                    .setContent(
                                        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                                            "0.00"
                                        } else {
                                            bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                        },
                                        if (serviceCharge.compareTo(BigDecimal.ZERO) == 0) {
                                            "0.00"
                                        } else {
                                            serviceCharge.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                        },
                                        (bigDecimal - serviceCharge)?.let {
                                            if (it.compareTo(BigDecimal.ZERO) == 0) {
                                                "0.00"
                                            } else {
                                                it.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                            }
                                        } ?: "0.00"
                                    )
                                    .setConfirmClickListener {
                                        // Sends the raw input text, not the two-decimal string
                                        // shown in the dialog.
                                        mViewModel.withdrawal(binding.edtMoney.text.toString())
                                    }
                                    .show(supportFragmentManager, "withdrawal")
                            }
                            3, 6 -> {
                                // Levels 3 and 6 also have a per-withdrawal maximum from the
                                // config, and anything above it is refused with a toast.
                                if (bigDecimal > BigDecimal(withdrawalConfig?.VIP_DRAWINGS_MAX_MONEY?.`val`)) {
                                    showToast("提现失败，请查看下方提现须知进行操作")
                                } else {
                                    // These levels pay a flat fee, so 100 shows a fee of 5.00 and
                                    // a net of 95.00.
                                    val serviceCharge = BigDecimal(5)
                                    WithdrawalDialog()
                                        .setContent(
                                            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                                                "0.00"
                                            } else {
                                                bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                            },
                                            if (serviceCharge.compareTo(BigDecimal.ZERO) == 0) {
                                                "0.00"
                                            } else {
                                                serviceCharge.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                            },
                                            (bigDecimal - serviceCharge)?.let {
                                                if (it.compareTo(BigDecimal.ZERO) == 0) {
                                                    "0.00"
                                                } else {
                                                    it.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                                                }
                                            } ?: "0.00"
                                        )
                                        .setConfirmClickListener {
                                            mViewModel.withdrawal(binding.edtMoney.text.toString())
                                        }
                                        .show(supportFragmentManager, "withdrawal")
                                }
                            }
                        }
                    }
                }
            }
        }
        val tvAll = binding.tvAll
        tvAll.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvAll.setOnClickListener {
            if (tvAll.clickEnable()) {
                // Copies the displayed balance without its "¥", so the value has already been cut
                // to two decimals. setText runs both watchers, which resize the field.
                binding.edtMoney.setText(binding.tvMoney.text.toString().replace("¥", ""))
                // Puts the cursor at the end of the filled-in amount.
                binding.edtMoney.setSelection(binding.edtMoney.text.length, binding.edtMoney.text.length)
            }
        }
        val tvRecord = binding.tvRecord
        tvRecord.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvRecord.setOnClickListener {
            if (tvRecord.clickEnable()) {
                // Opens the withdrawal record list; it passes no extras.
                startActivity(Intent(this@WithdrawalActivity, WithdrawalRecordActivity::class.java))
            }
        }
        val tvOrder = binding.tvOrder
        tvOrder.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvOrder.setOnClickListener {
            if (tvOrder.clickEnable()) {
                // Opens the cash settle order screen; it passes no extras.
                startActivity(Intent(this@WithdrawalActivity, CashSettleOrderActivity::class.java))
            }
        }
    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this@WithdrawalActivity) {
            // A missing level falls back to 9, which the confirm switch does not handle.
            level = it.level ?: 9
        }
        mViewModel.profitLiveData.observe(this@WithdrawalActivity, object : BaseObserver<MineProfitBean> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: MineProfitBean?, msg: String?) {
                hideLoading()
                t?.also {
                    // Replaces the balance with drawingsMoney from the profit response. The
                    // observable then refreshes tvMoney.
                    assetBigDecimal = BigDecimal(it.drawingsMoney)
                }
            }

            override fun onError(t: MineProfitBean?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

        })
        mViewModel.withdrawalLiveData.observe(this@WithdrawalActivity, object : BaseObserver<WithdrawalResp> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: WithdrawalResp?, msg: String?) {
                hideLoading()
                t?.also {
                    // Subtracts the amount in the response, not the typed text. If no balance was
                    // known, the result stays null.
                    assetBigDecimal = assetBigDecimal?.subtract(it.drawingsMoney)
                    // Puts the new balance into the result now, so whichever screen started this
                    // one receives it when this activity finishes.
                    Intent().also { data ->
                        data.putExtra("asset", assetBigDecimal?.toString())
                        setResult(Activity.RESULT_OK, data)
                    }
                    // Clearing the input fires both watchers: the first returns at once on empty
                    // text, and the second switches the field to the small size.
                    binding.edtMoney.setText("")
                    // Opens the result screen with state 1 and the response object.
                    startActivity(Intent(this@WithdrawalActivity, WithdrawalResultActivity::class.java).apply {
                        putExtra("state", 1)
                        putExtra("data", it)
                    })
                }
            }

            override fun onError(t: WithdrawalResp?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

        })
    }

    /**
     * Returns the ViewModel class for the base activity, matching the type of mViewModel used
     * throughout.
     */
    override fun providerVMClass(): Class<WithdrawalViewModel> {
        return WithdrawalViewModel::class.java
    }
}
