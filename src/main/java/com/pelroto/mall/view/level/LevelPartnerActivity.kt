/*
 * Shows the partner level page with the same fixed status bar styling. Its service button opens a
 * confirm dialog that displays a phone number in blue, and confirming opens the dialer with that
 * number. The dialog is built once, on first tap, and then reused.
 */
package com.pelroto.mall.view.level

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ActivityLevelPartnerBinding
import com.pelroto.mall.view.dialog.CommonDialog

class LevelPartnerActivity : BaseActivity() {

    private val binding by lazy {
        ActivityLevelPartnerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        super.initImmersionBar(R.color.bg_level, true, false)
    }


    override fun initView() {
        val tvServer = binding.tvServer
        // 防重复点击间隔
        tvServer.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvServer.setOnClickListener {
            if (tvServer.clickEnable()) {
                // The tag lets the fragment manager identify the shown dialog.
                callDialog.show(supportFragmentManager, "service_tel")
            }
        }
    }

    private val callDialog: CommonDialog by lazy {
        val builder = SpannableStringBuilder()
        builder.append("联系客服电话：")

        val secondSpannable = SpannableString("000-12345678")
        // The span runs from 0 to the full length, so the whole number is coloured, and
        // EXCLUSIVE_EXCLUSIVE keeps text added at either end uncoloured.
        secondSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#19A9FF")), 0, secondSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(secondSpannable)

        CommonDialog().setContent(builder)
            .setConfirmClickListener {
                // ACTION_DIAL only fills in the number in the dialer without placing the call, so
                // no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL,  Uri.parse("tel:000-12345678"))
                startActivity(intent)
            }
    }

}
