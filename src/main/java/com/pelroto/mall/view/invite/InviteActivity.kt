/*
 * Shows the current user's invite code, lets the user copy it to the clipboard, and saves a
 * snapshot of the content area to the photo album. User info comes from an application-wide
 * AppViewModel through startObserve, which fills both the visible text and the code field that the
 * copy handler reads. Until that data arrives, the code stays hidden and tapping it does nothing.
 * Sharing first asks for storage write permission through RxPermissions, then renders llContent to
 * a bitmap and passes it to PictureUtil.
 */
package com.pelroto.mall.view.invite

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.databinding.ActivityInviteBinding
import com.pelroto.mall.utils.PictureUtil
import com.pelroto.mall.viewmodel.AppViewModel
import com.tbruyelle.rxpermissions3.RxPermissions

class InviteActivity : BaseVMActivity<ApiViewModel>() {

    /**
     * Inflating and calling setContentView inside lazy attaches the layout when binding is first
     * read, from whichever base-class hook runs first.
     */
    private val binding by lazy {
        ActivityInviteBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Stays null until the user info observer fires, so the copy handler silently skips until
     * then.
     */
    private var code: String? = null

    /**
     * The application is used as the ViewModel owner, so this user info is shared outside this
     * activity's lifecycle.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    override fun providerVMClass(): Class<ApiViewModel> {
        return ApiViewModel::class.java
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        val tvCode = binding.tvCode
        // 防重复点击间隔
        tvCode.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvCode.setOnClickListener {
            if (tvCode.clickEnable()) {
                // The clipboard entry is plain text with a null label.
                code?.let { text ->
                    try {
                        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                null,
                                text
                            )
                        )
                        showToast(R.string.copy_success)
                    } catch (e: Exception) {
                        showToast(R.string.copy_failed)
                    }
                }
            }
        }

        val tvShare = binding.tvShare
        tvShare.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvShare.setOnClickListener {
            if (tvShare.clickEnable()) {
                val rxPermissions = RxPermissions(this)
                // The callback receives true only when the storage permission is granted, and a
                // denial shows a toast instead.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                    if (it) {
                        // The snapshot is taken at tap time, so it includes whatever invite code
                        // is currently displayed.
                        PictureUtil.bitmap2Album(this, loadBitmapFromView(binding.llContent), "share", "my_invite.jpg")
                    } else
                        showToast(R.string.save_failed_deny_permission)
                }
            }
        }
    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this) {
            // The view becomes visible only here, once an invite code exists.
            binding.tvCode.text = "邀请码" + "：" + it.inviteCode
            binding.tvCode.visibility= View.VISIBLE
            code = it.inviteCode
            log(it.inviteUrl)

            // The push registration details are only logged on each user info update and are not
            // shown.
            val rid = JPushInterface.getRegistrationID(this)//注册id
            val tagList = JPushInterface.getAllTags(this, 1)
            log("$rid$tagList")
        }
    }

    private fun loadBitmapFromView(v: View): Bitmap {
        // v must already be laid out with nonzero width and height, because createBitmap rejects
        // zero dimensions.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

}
