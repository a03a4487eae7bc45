/*
 * Checkout screen that reads the goods id, SKU, logistics and quantity from the launching intent,
 * shows totals and places the order. initView reads the extras and installs the message filter and
 * the quantity listener. startObserve fills in the goods section once the shared user info
 * supplies the level, and it reacts to the address load and the order result. The pay button asks
 * for a payment channel for goodsType 1, or for a diamond confirmation for any other type, and
 * both lead to buy(). The fields level, num, addressBean and payType are shared state between
 * these callbacks.
 */
package com.pelroto.mall.view.buy

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.Logistics
import com.pelroto.mall.bean.PlaceOrder
import com.pelroto.mall.bean.Sku
import com.pelroto.mall.databinding.ActivityBuyBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.PayHelper
import com.pelroto.mall.view.address.AddAddressActivity
import com.pelroto.mall.view.address.AddressActivity
import com.pelroto.mall.view.dialog.BottomMenuDialog
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.dialog.NoAddressDialog
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.BuyViewModel
import com.pelroto.mall.widget.NumberView
import java.math.BigDecimal
import java.math.RoundingMode

class BuyActivity : BaseVMActivity<BuyViewModel>() {
    /**
     * Request codes shared by startActivityForResult and onActivityResult; REQUEST_ADD is also
     * handed to NoAddressDialog.
     */
    internal val REQUEST_ADD = 4097
    internal val REQUEST_SELECT = 4098

    /**
     * The ViewModel is scoped to MallApplication.instant rather than to this activity, so its user
     * info is owned by the application-level store.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }
    /**
     * The first access inflates the layout and calls setContentView, so the layout is set by
     * whichever code touches binding first.
     */
    internal val binding: ActivityBuyBinding by lazy { ActivityBuyBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private var goodsId: String? = null
    private var goodsName: String? = null
    /**
     * Null means no address is chosen yet; the pay button then shows NoAddressDialog instead of
     * ordering.
     */
    internal var addressBean: AddressBean? = null
    private var sku: Sku? = null
    private var logistics: Logistics? = null
    /**
     * Value 1 is paid with money; the pay button and startObserve treat every other value as a
     * diamond exchange, while the quantity listener only handles 1 and 2.
     */
    internal var goodsType: Int = 1
    private var num = 1
    /**
     * Level 9 selects salePrice; any other level selects vipPrice and is also used as the index
     * into roleDiamondsEarnings. It stays 9 until user info arrives.
     */
    private var level = 9
    /**
     * 0 selects WeChat and 1 selects Alipay in the order observer. It must be set before buy()
     * runs, because onSuccess reads it after the order returns.
     */
    internal var payType = 0

    override fun onResume() {
        super.onResume()
    }

    override fun providerVMClass(): Class<BuyViewModel>? = BuyViewModel::class.java
    /**
     * The first address in the loaded list becomes the selected address in the addressLiveData
     * observer.
     */
    override fun initData() {
        mViewModel.getAddress()
    }

    override fun initView() {
        goodsId = intent.getStringExtra("goodsId")
        sku = intent.getParcelableExtra("sku")
        logistics = intent.getParcelableExtra("logistics")
        // The screen closes when the goods id is blank or either parcelable extra is absent.
        if (goodsId.isNullOrBlank() || sku == null || logistics == null) {
            finish()
        }
        // RESULT_OK is set up front, so the caller receives OK whenever this screen closes.
        setResult(Activity.RESULT_OK)
        num = intent.getIntExtra("num", 1)
        goodsType = intent.getIntExtra("goodsType", 1)
        goodsName = intent.getStringExtra("goodsName")
        //禁止输入换行符
        binding.edtMessage.filters = binding.edtMessage.filters + InputFilter { source, _, _, _, _, _ ->
            if (source.toString().contentEquals("\n")) {
                ""
            } else {
                // Returning null keeps the typed source unchanged; only a source that is exactly
                // "\n" is replaced by empty text.
                null
            }
        }
        // Recomputes every total whenever the quantity changes. For example, with salePrice 12.50,
        // vipPrice 10.00, num 3 and level 5, both price views show ¥30.00 and the saving shows
        // (12.50 − 10.00) × 3 = 7.50.
        binding.numberView.onNumberChangedListener = (object : NumberView.OnNumberChangedListener {
            override fun onNumberChanged(num: Int) {
                this@BuyActivity.num = num
                sku?.let {
                    when (goodsType) {
                        1 -> {
                            // Both the price view and priceView1 show the same unit price × num.
                            // RoundingMode.DOWN truncates, so 3 × 3.335 = 10.005 is shown as
                            // 10.00, and a zero total is shown as "0.00".
                            this@BuyActivity.binding.priceView.text =
                                "¥${
                                    if (level == 9) {
                                        BigDecimal(it.salePrice)
                                    } else {
                                        BigDecimal(it.vipPrice)
                                    }.multiply(BigDecimal(num)).let { result ->
                                        return@let if (result == null || result.compareTo(BigDecimal.ZERO) == 0) {
                                            "0.00"
                                        } else {
                                            result.setScale(2, RoundingMode.DOWN).toPlainString()
                                        }
                                    }
                                }"
                            this@BuyActivity.binding.priceView1.text =
                                "¥${
                                    if (level == 9) {
                                        BigDecimal(it.salePrice)
                                    } else {
                                        BigDecimal(it.vipPrice)
                                    }.multiply(BigDecimal(num)).let { result ->
                                        return@let if (result == null || result.compareTo(BigDecimal.ZERO) == 0) {
                                            "0.00"
                                        } else {
                                            result.setScale(2, RoundingMode.DOWN).toPlainString()
                                        }
                                    }
                                }"
                            if (level != 9) {
                                this@BuyActivity.binding.tvPriceSave.text =
                                    BigDecimal(it.salePrice).subtract(BigDecimal(it.vipPrice)).multiply(BigDecimal(num)).let { result ->
                                        return@let if (result == null || result.compareTo(BigDecimal.ZERO) == 0) {
                                            "0.00"
                                        } else {
                                            result.setScale(2, RoundingMode.DOWN).toPlainString()
                                        }
                                    }
                                // Reward = num × roleDiamondsEarnings[level]; for example, 4 × 0.5
                                // gives 2.00. The list must have an entry at index level.
                                it.roleDiamondsEarnings?.let {
                                    this@BuyActivity.binding.tvDiamondReward.text =
                                        BigDecimal(num).multiply(it[level]).let { res -> if (res == null || res.compareTo(BigDecimal.ZERO) == 0) "0.00" else res.setScale(2, RoundingMode.DOWN).toPlainString() }
                                }
                            } else {
                                // Base-price users get no saving, so the saving is zero and the
                                // reward rows are hidden.
                                this@BuyActivity.binding.tvPriceSave.text = "0.00"
                                this@BuyActivity.binding.textView13.visibility = View.GONE
                                this@BuyActivity.binding.tvDiamondReward.visibility = View.GONE
                                this@BuyActivity.binding.textView20.visibility = View.GONE
                            }
                        }
                        // Diamond goods cost nothing in money. The diamond total is diamondCount ×
                        // num truncated to a whole number, and a null diamondCount shows "0".
                        // tvPriceSave shows the full salePrice × num as the amount that is offset.
                        2 -> {
                            this@BuyActivity.binding.priceView.text = "¥0.00"
                            this@BuyActivity.binding.priceView1.text = "¥0.00"
                            this@BuyActivity.binding.tvDiamond.text = it.diamondCount?.multiply(BigDecimal(num))?.let { result -> if (result == null || result.compareTo(BigDecimal.ZERO) == 0) "0" else result.setScale(0, RoundingMode.DOWN).toPlainString() }
                                    ?: BigDecimal.ZERO.toString()
                            this@BuyActivity.binding.tvDiamondReward.visibility = View.GONE
                            this@BuyActivity.binding.textView20.visibility = View.GONE
                            this@BuyActivity.binding.textView13.text = "使用积分兑换商品将不能获得积分奖励，也无法产生分润。"
                            this@BuyActivity.binding.tvPriceSave.text =
                                BigDecimal(it.salePrice).multiply(BigDecimal(num)).let { result ->
                                    return@let if (result == null || result.compareTo(BigDecimal.ZERO) == 0) {
                                        "0.00"
                                    } else {
                                        result.setScale(2, RoundingMode.DOWN).toPlainString()
                                    }
                                }.toString()
                        }
                    }
                }
            }
        })
    }

    override fun initListener() {
        // After a new address is added, onActivityResult reloads the list instead of reading the
        // result data.
        binding.tvSetAddress.clickWithTrigger(delay = 500) {
            startActivityForResult(Intent(this@BuyActivity, AddAddressActivity::class.java), REQUEST_ADD)
        }
        binding.clAddress.clickWithTrigger(delay = 500) {
            // Opens the address list in model 2 with the current id. The chosen address comes back
            // in the "address" extra under REQUEST_SELECT.
            startActivityForResult(Intent(this, AddressActivity::class.java).apply {
                putExtra("model", 2)
                putExtra("defaultId", addressBean?.id)
            }, REQUEST_SELECT)
        }
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // The hint side stays right-aligned while the field is empty or blank, and typing
            // switches it to start alignment.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    binding.edtMessage.gravity = Gravity.END
                } else {
                    binding.edtMessage.gravity = Gravity.START
                }
            }
        })
        binding.tvPay.clickWithTrigger(delay = 500) {
            if (addressBean == null) {
                val fragment = NoAddressDialog(REQUEST_ADD)
                fragment.show(supportFragmentManager, "no_address_dialog")
            } else {
                if (goodsType == 1) {
                    val bottomMenuDialog = BottomMenuDialog.newInstance("请选择支付方式")
                        .setMenu1(BottomMenuDialog.Menu(R.drawable.ic_wxpay, "微信支付", onClick = {
                            if (CheckInstalledUtil.isWXInstalled(this)) {
                                // The channel is recorded and the order is placed only when the
                                // wallet app is installed; otherwise the tap does nothing. Alipay
                                // follows the same pattern with payType 1.
                                payType = 0
                                buy("WX_APP")
                            }
                        }))
                        .setMenu2(BottomMenuDialog.Menu(R.drawable.ic_alipay, "支付宝支付", onClick = {
                            if (CheckInstalledUtil.isAliPayInstalled(this)) {
                                payType = 1
                                buy("ALI_APP")
                            }
                        }))
                    bottomMenuDialog.show(supportFragmentManager, "pay_mode")
                } else {
                    // Confirmation text: the diamond total from tvDiamond in blue, then the word
                    // 钻石 drawn as a dp_13 square icon, then the question.
                    CommonDialog().setContent(SpannableStringBuilder().apply {
                        append("是否确认使用")
                        append(SpannableString(binding.tvDiamond.text.toString()).apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#19A9FF")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                        val spString = SpannableString("钻石")
                        // If the drawable cannot be loaded, the icon segment is left out of the
                        // message.
                        ContextCompat.getDrawable(this@BuyActivity, R.drawable.ic_diamond1)?.let {
                            val size = resources.getDimensionPixelSize(R.dimen.dp_13)
                            it.setBounds(0, 0, size, size)
                            spString.setSpan(ImageSpan(it, ImageSpan.ALIGN_BASELINE), 0, spString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            append(spString)
                        }
                        append("进行商品兑换抵扣？")
                    }).setConfirmClickListener {
                        // Diamond orders use the channel string ZS_PAY and need no payment SDK.
                        buy("ZS_PAY")
                    }.show(supportFragmentManager, "buy")
                }

            }
        }
    }

    override fun startObserve() {
        // The goods section depends on the user's level, so it is only rendered here, once user
        // info arrives; a missing level counts as 9.
        appViewModel.userInfoLiveData.observe(this) { info ->
            level = info.level ?: 9
            sku?.let {
                Glide.with(this).load(sku!!.skuData).error(R.drawable.load_failed).into(binding.ivGoods)
                binding.tvGoodsName.text = goodsName
                binding.tvGoodsSpecs.text = sku!!.skuName
                // Unit price for the level, truncated to two decimals and shown only for goodsType
                // 1.
                BigDecimal(
                    when (level) {
                        9 -> sku!!.salePrice
                        else -> sku!!.vipPrice
                    }
                ).let { result -> if (result.compareTo(BigDecimal.ZERO) == 0) "0.00" else result.setScale(2, RoundingMode.DOWN).toPlainString() }.let {
                    if (goodsType == 1) {
                        binding.priceViewGoods.text = "¥$it"
                        binding.tvConvertAdd.visibility = View.GONE
                        binding.tvConvertDiamond.visibility = View.GONE
                    } else {
                        // Exchange goods show a zero price and the per-unit diamond cost,
                        // truncated to a whole number.
                        binding.priceViewGoods.text = "¥0.00"
                        binding.tvConvertAdd.visibility = View.VISIBLE
                        binding.tvConvertDiamond.visibility = View.VISIBLE
                        binding.tvConvertDiamond.text = sku!!.diamondCount?.let { result -> if (result.compareTo(BigDecimal.ZERO) == 0) "0" else result.setScale(0, RoundingMode.DOWN).toPlainString() } ?: "0"
                    }
                }
                // Pushes the current quantity and the SKU's getBuyableQuanlity() value into the
                // stepper.
                binding.numberView.setData(num, sku!!.getBuyableQuanlity())
                binding.tvLogistics.text = logistics!!.logisticsCompany
                binding.tvFreight.text = BigDecimal(logistics!!.freight).let { if (it.compareTo(BigDecimal.ZERO) == 0) "0.00" else it.setScale(2, RoundingMode.DOWN).toPlainString() }
            }
        }
        mViewModel.run {
            addressLiveData.observe(this@BuyActivity, object : BaseObserver<List<AddressBean>> {
                override fun onLoading() {
                    showLoading()
                }

                // Only the first returned address is selected. An empty or null list leaves the
                // current selection and the add-address prompt as they are.
                override fun onSuccess(t: List<AddressBean>?, msg: String?) {
                    hideLoading()
                    t?.let {
                        if (it.isNotEmpty()) {
                            addressBean = it[0]
                            refreshAddress()
                        }
                    }
                }

                override fun onError(t: List<AddressBean>?, msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })
            orderLiveData.observe(this@BuyActivity, object : BaseObserver<PlaceOrder> {
                override fun onLoading() {
                    showLoading()
                }

                override fun onSuccess(t: PlaceOrder?, msg: String?) {
                    hideLoading()
                    // For money orders, the order number and paySdk from the response go to the
                    // SDK that matches payType. Diamond orders are already settled, so they go
                    // straight to the success state (0) and close this screen.
                    if (goodsType == 1) {
                        t?.let {
                            when (payType) {
                                0 -> payHelper.wxPay(it.orderNum, t.paySdk)
                                1 -> payHelper.aliPay(it.orderNum, t.paySdk)
                            }
                        }
                    } else {
                        startActivity(Intent(this@BuyActivity, PayStateActivity::class.java).apply {
                            putExtra("state", 0)
                        })
                        finish()
                    }

                }

                override fun onError(t: PlaceOrder?, msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })
        }
    }

    /**
     * Swaps the add-address prompt for the address card; when addressBean is null, nothing
     * changes.
     */
    fun refreshAddress() {
        addressBean?.let {
            binding.tvSetAddress.visibility = View.GONE
            binding.clAddress.visibility = View.VISIBLE
            binding.tvName.text = it.consignee
            binding.tvPhone.text = it.phone
            binding.tvAddress.text = "${it.proName} ${it.cityName} ${it.areaName} ${it.address}"
        }
    }

    /**
     * The parameter is the channel string and hides the Int payType field. The !! reads depend on
     * the pay button having checked addressBean first and on initView having found sku and
     * logistics; the message text is sent as typed.
     */
    fun buy(payType: String) {
        mViewModel.buy(addressBean!!.id, num.toString(), logistics!!.logisticsCompany, goodsId, binding.edtMessage.text.toString(), payType, sku!!.id)
    }

    //支付结果回调
    private val payHelper: PayHelper by lazy {
        // Success opens the result screen with state 0 and closes checkout. Failure opens it with
        // state 1, the reason and the order number, but leaves this screen open. loading toggles
        // the progress indicator.
        PayHelper(this, this, this, object : PayHelper.CallBack {
            override fun onSuccess() {
                startActivity(Intent(this@BuyActivity, PayStateActivity::class.java).apply {
                    putExtra("state", 0)
                })
                finish()
            }

            override fun loading(loading: Boolean) {
                if (loading) showLoading() else hideLoading()
            }

            override fun onFailed(reason: String?, orderNum: String?) {
                startActivity(Intent(this@BuyActivity, PayStateActivity::class.java).apply {
                    putExtra("state", 1)
                    putExtra("reason", reason)
                    putExtra("orderNum", orderNum)
                })
            }
        })
    }

    /**
     * Only RESULT_OK is handled. An added address triggers a server reload, whose first entry
     * becomes the selection, while a picked address is read from the "address" extra. If that
     * extra is missing, addressBean becomes null and refreshAddress changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ADD -> mViewModel.getAddress()
                REQUEST_SELECT -> data?.let {
                    addressBean = it.getParcelableExtra("address")
                    refreshAddress()
                }
            }
        }
    }

}
