/*
 * Screen for entering a shipping address: it creates a new address, or edits one when an
 * AddressBean arrives under "bean". The region is picked in CityActivity, which receives the
 * current province, city and area picks and returns new ones through onActivityResult. Saving
 * checks the form fields in a fixed order and builds an AddressBean from the fields and the picks.
 * The result goes to editAddress when a bean was passed in, otherwise to addAddress. A success
 * posted to addLiveData returns RESULT_OK and closes the screen.
 */
package com.pelroto.mall.view.address

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.CityBean
import com.pelroto.mall.databinding.ActivityAddAddressBinding
import com.pelroto.mall.entity.PhoneNumber
import com.pelroto.mall.viewmodel.AddAddressViewModel

class AddAddressActivity: BaseVMActivity<AddAddressViewModel>() {

    /**
     * 0x010 is 16; onActivityResult accepts picker results only under this code.
     */
    private val REQUEST_CODE = 0x010

    /**
     * For an edited address these are rebuilt from the bean with an empty first field; a picker
     * result replaces all three at once.
     */
    private var provincePick: CityBean? = null
    private var cityPick: CityBean? = null
    private var areaPick: CityBean? = null

    /**
     * Non-null puts the screen in edit mode and supplies the id sent with editAddress.
     */
    private var addressBean: AddressBean? = null

    /**
     * The first access inflates the layout and calls setContentView, so the screen gets its
     * content when initView first touches binding.
     */
    internal val binding by lazy { ActivityAddAddressBinding.inflate(layoutInflater).apply {
        setContentView(root)
    } }

    override fun providerVMClass(): Class<AddAddressViewModel> = AddAddressViewModel::class.java

    override fun initView() {
        addressBean = intent.getParcelableExtra("bean")
        addressBean?.let {
            provincePick = CityBean("", it.proName, it.pro)
            cityPick = CityBean("", it.cityName, it.city)
            areaPick = CityBean("", it.areaName, it.area)

            binding.edtName.setText(it.consignee)
            // Places the cursor after the name; a null consignee gives 0, 0.
            binding.edtName.setSelection(it.consignee?.length?: 0,it.consignee?.length?: 0)
            binding.edtPhone.setText(it.phone)
            binding.edtAddress.setText(it.address)
            binding.tvCity.text = "${provincePick?.name} ${cityPick?.name} ${areaPick?.name}"
            addressBean = it
        }

        // Swallow line breaks so the address stays on one line
        binding.edtAddress.filters += InputFilter { source, start, end, dest, dstart, dend ->
            val str = source.toString()
            // Only a source that is exactly one newline is dropped by returning ""; null keeps the
            // input unchanged, so pasted text holding other characters passes whole.
            if (str.contentEquals("\n")) "" else null
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.tvCity.run {
            // Stores 500L under triggerDelayKey on the view; the listener acts only when
            // clickEnable() returns true.
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    val intent = Intent(this@AddAddressActivity, CityActivity::class.java)
                    // The current picks go to the picker and are all null for a new address that
                    // has not yet been given a region.
                    intent.putExtra("province", provincePick)
                    intent.putExtra("city", cityPick)
                    intent.putExtra("area", areaPick)
                    this@AddAddressActivity.startActivityForResult(intent, REQUEST_CODE)
                }
            }
        }

        binding.tvSave.run {
            setTag(R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    // Checks run as name, phone blank, phone length, PhoneNumber.legal, address,
                    // then area; the first failure shows a toast and stops. For example, a
                    // 10-digit phone stops at the length check and never reaches legal.
                    if (binding.edtName.text.isNullOrBlank()) {
                        showToast("请填写收货人姓名")
                    } else if (binding.edtPhone.text.isNullOrBlank()) {
                        showToast("请填写收货人手机号码")
                    } else if (binding.edtPhone.text.length < 11) {
                        showToast("请填写11位手机号码")
                    } else {
                        val phone = binding.edtPhone.text.toString()
                        PhoneNumber(phone).let { number ->
                            if (number.legal(this@AddAddressActivity)) {
                                if (binding.edtAddress.text.isNullOrBlank()) {
                                    showToast("请填写详细地址")
                                } else if (areaPick == null) {
                                    showToast("请选择所在地区")
                                } else {
                                    // Inside run, id is the edited bean's id and fills the eighth
                                    // constructor slot; the add branch passes null there.
                                    addressBean?.run {
                                        mViewModel.editAddress(
                                                AddressBean(
                                                        binding.edtAddress.text.toString(),
                                                        areaPick?.num,
                                                        areaPick?.name,
                                                        cityPick?.num,
                                                        cityPick?.name,
                                                        binding.edtName.text.toString(),
                                                        null,
                                                        id,
                                                        phone,
                                                        provincePick?.num,
                                                        provincePick?.name,
                                                        null,
                                                        null
                                                )
                                        )
                                    } ?: mViewModel.addAddress(
                                            AddressBean(
                                                    binding.edtAddress.text.toString(),
                                                    areaPick?.num,
                                                    areaPick?.name,
                                                    cityPick?.num,
                                                    cityPick?.name,
                                                    binding.edtName.text.toString(),
                                                    null,
                                                    null,
                                                    phone,
                                                    provincePick!!.num,
                                                    provincePick!!.name,
                                                    null,
                                                    null
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun startObserve() {
        mViewModel.addLiveData.observe(this, object : BaseObserver<Any> {
            override fun onLoading() {
                showLoading()
            }

            // Success hides the loading state, confirms the save, hands RESULT_OK back to the
            // launching screen and closes this one.
            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
                showToast("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, another request code or missing data leaves the previous picks and
        // region text unchanged.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode && data != null) {
            // These keys match the extras sent to CityActivity in initListener.
            provincePick = data.getParcelableExtra("province")
            cityPick = data.getParcelableExtra("city")
            areaPick = data.getParcelableExtra("area")
            binding.tvCity.text = "${provincePick?.name} ${cityPick?.name} ${areaPick?.name}"
        }
    }
}
