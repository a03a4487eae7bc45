/*
 * Shows a service phone number and, when it is tapped and passes the click check, opens a confirm
 * dialog whose message highlights that number; confirming opens the dialer with it filled in. Both
 * the binding and the dialog are lazy, so the layout is attached on first binding access and the
 * dialog is built once, on the first accepted tap.
 */
package com.pelroto.mall.view.setting

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.ActivityAboutUsBinding
import com.pelroto.mall.view.dialog.CommonDialog

/**
 * 关于我们
 */
class AboutUsActivity : BaseVMActivity<ApiViewModel>() {
    override fun providerVMClass(): Class<ApiViewModel> {
        return ApiViewModel::class.java
    }

    // Inflates the binding via its static inflate method and sets it as the content view
    private val binding by lazy {
        val binding = ActivityAboutUsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAboutUsBinding
        // setContentView runs inside the lazy block, so whichever method first reads binding also
        // attaches the layout.
        setContentView(binding.root)
        binding
    }

    override fun initView() {
        binding.tvPhone.text = "010-55550100"
    }

    override fun initListener() {
        val tvPhone = binding.tvPhone
        // Debounce clicks with a 500 ms trigger delay
        tvPhone.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvPhone.setOnClickListener {
            if (tvPhone.clickEnable()) {
                // The same lazily built dialog instance is shown again on every later accepted
                // tap.
                callDialog.show(supportFragmentManager, "service_tel")
            }
        }
    }

    override fun initData() {
    }

    private val callDialog by lazy {
        val builder = SpannableStringBuilder("联系客服电话：")
        // The span covers 0 to length of the number string only, so the prefix keeps the default
        // color; EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
        builder.append(SpannableString("010-55550100").apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#19A9FF")),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
        CommonDialog().setContent(builder).setConfirmClickListener{
            val mIntentPhoneContact = Uri.parse("tel:" + "010-55550100")
            // ACTION_DIAL only prefills the dialer and does not place the call.
            val intent = Intent(Intent.ACTION_DIAL, mIntentPhoneContact)
            startActivity(intent)
        }

    }
}
