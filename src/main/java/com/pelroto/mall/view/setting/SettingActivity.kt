/*
 * Settings screen that shows the user's avatar, nickname, inviter, cache size and app version, and
 * sends taps to profile editing, address, about, account removal, the privacy page, cache
 * cleaning, the update check and a service call. User data flows one way: SettingViewModel
 * requests fill its userInfoLiveData, a successful result is copied into the application-scoped
 * AppViewModel, and the observer on that shared LiveData redraws the profile rows. Update checks
 * and logout follow the same pattern through their own LiveData, showing the loading indicator
 * before each request and hiding it when the result arrives. Returning from ProfileActivity with
 * RESULT_OK, or finishing the inviter dialog, fetches user info again so the screen refreshes.
 */
package com.pelroto.mall.view.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.just.agentweb.AgentWebConfig
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.ActivityUtils
import com.pelroto.baselibrary.utils.DataCleanManager
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AppVersionBean
import com.pelroto.mall.bean.Inviter
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.ActivitySettingBinding
import com.pelroto.mall.view.address.AddressActivity
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.dialog.RegisterInviterDialog
import com.pelroto.mall.view.dialog.UpdateDialog
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.SettingViewModel

class SettingActivity: BaseVMActivity<SettingViewModel>(){

    /**
     * The first access to binding also calls setContentView, so whichever code touches binding
     * first is what installs the layout.
     */
    internal val binding: ActivitySettingBinding by lazy {
        ActivitySettingBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    /**
     * Only the user-info observer writes this, each time the shared user data changes.
     */
    private var userId: Long? = null

    /**
     * The provider is keyed on the application instance, so this ViewModel outlives the activity,
     * and user info written here reaches any screen that reads it from the same provider.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    /**
     * Used to start ProfileActivity and checked again in onActivityResult to decide whether to
     * reload user info.
     */
    internal val REQUEST_EDIT = 0x100


    override fun initData() {

    }

    override fun providerVMClass(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun initView() {

        binding.tvCacheSize.text = DataCleanManager.getTotalCacheSize(this)
        // The same literal is the local version in the update comparison below, so both must
        // change together.
        binding.tvVersion.text = "1.0.2"
    }

    override fun initListener() {
        binding.itemUser.clickWithTrigger {
            startActivityForResult(Intent(this, ProfileActivity::class.java), REQUEST_EDIT)
        }

        binding.tvLogout.clickWithTrigger {
            // Logout starts only after confirmation, and its result is handled by the
            // logoutLiveData observer.
            CommonDialog().setContent("是否退出登录？").setConfirmClickListener {
                mViewModel.logout()
            }.show(supportFragmentManager, "exit")
        }

        binding.itemAddress.clickWithTrigger {
            startActivity(Intent(this, AddressActivity::class.java))
        }

        binding.itemAbout.clickWithTrigger {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }

        binding.itemLogoff.clickWithTrigger {
            startActivity(Intent(this, LogoffActivity::class.java) )
        }

        binding.itemPrivacy.clickWithTrigger {
            startActivity(Intent(this, WebActivity::class.java).apply {
                putExtra("url", "https://web.mall.example/agreement/5")
            })
        }

        binding.itemClean.clickWithTrigger {
            // The prompt embeds the size currently shown in tvCacheSize.
            CommonDialog().setContent("是否对清除当前${binding.tvCacheSize.text}的缓存吗？", "取消", "确定")
                .setConfirmClickListener {
                    // Both the app caches and AgentWeb's disk cache are cleared before the size is
                    // measured again, so the label shows what remains.
                    DataCleanManager.clearAllCache(this)
                    AgentWebConfig.clearDiskCache(this)
                    binding.tvCacheSize.text = DataCleanManager.getTotalCacheSize(this)
                }
                .show(supportFragmentManager, "clean_cache")
        }

        binding.itemUpdate.clickWithTrigger {
            // The result arrives through the appVersionLiveData observer in startObserve.
            mViewModel.getAppVersion()
        }

        binding.itemServiceTell.clickWithTrigger {
            callDialog.show(supportFragmentManager, "service_tel")
        }

    }

    override fun startObserve() {
        // Runs for each user value placed in the shared LiveData, including values pushed by the
        // user-info request observer below. The nickname falls back to the phone number when alias
        // is null or empty.
        appViewModel.userInfoLiveData.observe(this){
            Glide.with(this).load(it.headUrl).error(R.drawable.ic_portrait_home_default).into(binding.ivPortrait)
            if (it.alias.isNullOrEmpty()){
                binding.tvNickname.text = it.phonenumber
            } else {
                binding.tvNickname.text = it.alias
            }

            userId = it.userId
            // With no inviter, the row opens the inviter dialog. Otherwise the row stops being
            // clickable and shows the inviter's number without its trailing drawables.
            if (it.inviterPhonenumber.isNullOrBlank()){
                binding.clInviter.clickWithTrigger {
                    inviteDialog.show(supportFragmentManager, "inviter")
                }
            } else {
                binding.clInviter.isClickable = false
                binding.tvInviter.text = it.inviterPhonenumber
                binding.tvInviter.setCompoundDrawables(null,null,null, null)
            }
        }

        mViewModel.userInfoLiveData.observe(this, object : BaseObserver<UserInfo> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: UserInfo?, msg: String?) {
                hideLoading()
                t?.let {
                    // A null payload on success leaves the shared user data unchanged.
                    appViewModel.userInfoLiveData.value = it
                }
            }

            override fun onError(t: UserInfo?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })


        mViewModel.appVersionLiveData.observe(this, object : BaseObserver<AppVersionBean>{
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: AppVersionBean?, msg: String?) {
                hideLoading()
                t?.let {version ->

                    var isUpdate = false
                    // When the server sends no version string, neither the update dialog nor the
                    // "latest version" toast appears.
                    version.version?.let {
                        val newVerStr = it.split(".")
                        val oldVerStr = "1.0.2".split(".")

                        //是否需要更新，新版本版本号大于旧版本
                        if (newVerStr.isNotEmpty()) {
                            // Parts are compared left to right as integers, and a part missing
                            // from the shorter string counts as 0. For example, "1.0.10" against
                            // "1.0.2" gives 10 > 2, so an update is offered. "1.1" against "1.0.2"
                            // gives 1 > 0, so an update is offered too. A
                            // non-numeric part makes toInt throw.
                            for (index in 0 until maxOf(newVerStr.size, oldVerStr.size)) {
                                val newV = newVerStr.getOrNull(index)?.toInt() ?: 0
                                val oldV = oldVerStr.getOrNull(index)?.toInt() ?: 0
                                // the first differing part decides the comparison
                                if (newV != oldV) {
                                    if (newV > oldV) {
                                        isUpdate = true
                                        val dialog = UpdateDialog()
                                        // If onlyUpdate is 0, dismissing the update dialog exits
                                        // the whole app through ActivityUtils. Any other value
                                        // just closes the dialog.
                                        dialog.setValue(version).addOnDismissListener {
                                            if (version.onlyUpdate == 0){
                                                ActivityUtils.getInstance().exitApp(this@SettingActivity)
                                            }
                                        }.show(this@SettingActivity.supportFragmentManager , "update")
                                    }
                                    // An older server version also ends the loop here, with
                                    // isUpdate still false, so the toast below is shown.
                                    break
                                }
                            }
                        }
                        if (!isUpdate) {
                            showToast("已是最新版本")
                        }
                    }

                }
            }

            override fun onError(t: AppVersionBean?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })

        mViewModel.logoutLiveData.observe(this, object : BaseObserver<Any>{
            override fun onLoading() {
                showLoading()
            }

            // The app is logged out locally on success and on error alike, so a failed server
            // logout still ends the session on the device.
            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
                MallApplication.instant.logout()
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                MallApplication.instant.logout()
            }
        })
    }

    /**
     * The getter builds a new RegisterInviterDialog on every access, so each tap gets a fresh
     * instance with its own callback.
     */
    private val inviteDialog: RegisterInviterDialog
        get() {
            return RegisterInviterDialog(object : RegisterInviterDialog.Callback{
                override fun loading(loading: Boolean) {
                    if (loading){
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }

                // The inviter row is updated only when both the inviter and its phone number are
                // non-null. User info is fetched again in every case, and a successful result
                // flows through the shared LiveData.
                override fun finish(inviter: Inviter?) {
                    inviter?.let {
                        val phoneNumber = it.phonenumber
                        phoneNumber?.let {
                            binding.clInviter.isClickable = false
                            binding.tvInviter.text = it
                            binding.tvInviter.setCompoundDrawables(null,null,null, null)
                        }
                    }
                    mViewModel.getUserInfo(MallApplication.instant.userId)

                }

            })
        }

    /**
     * The dialog is created once, on the first tap, and the same instance is reused after that.
     * The span colours the whole number, from index 0 to its length.
     */
    private val callDialog by lazy {
        CommonDialog().setContent(SpannableStringBuilder().apply {
            append("联系客服电话：")
            val number = SpannableString("000-12345678")
            number.setSpan(
                ForegroundColorSpan(Color.parseColor("#19A9FF")),
                0,
                number.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(number)
        }).setConfirmClickListener {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            val uri: Uri = Uri.parse("tel:000-12345678")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed. Cancelling the profile screen, or a result from another request
        // code, leaves the shown data as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EDIT){
            mViewModel.getUserInfo(MallApplication.instant.userId)
        }
    }

}
