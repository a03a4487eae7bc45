/*
 * Sets up the refresh-layout defaults, file helper, push service and RxJava error handler at
 * startup, and exposes itself through a static reference. Login state lives in properties backed
 * by SharedPref delegates, so each write is stored under its key. The application also acts as a
 * ViewModelStoreOwner whose store is created lazily, dropped on low memory and cleared on logout.
 * Logout also wipes the stored fields and relaunches MainActivity.
 */
package com.pelroto.mall.base

import ando.file.core.FileOperator
import android.content.Intent
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import cn.jpush.android.api.JPushInterface
import com.alibaba.sdk.android.oss.OSSClient
import com.pelroto.baselibrary.base.BaseApplication
import com.pelroto.baselibrary.utils.ActivityUtils
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.baselibrary.utils.SharedPref
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.mall.R
import com.pelroto.mall.other.SharedPrefKey
import com.pelroto.mall.view.main.MainActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlin.properties.Delegates

class MallApplication : BaseApplication(), ViewModelStoreOwner {
    companion object {
        /**
         * Delegates.notNull throws if this is read before onCreate assigns it.
         */
        var instant: MallApplication by Delegates.notNull()
    }

    private var mViewModelStore: ViewModelStore? = null

    private val tokenDelegate = SharedPref(this, SharedPrefKey.TOKEN.value, "")
    var token: String by tokenDelegate

    private val userIdDelegate = SharedPref(this, SharedPrefKey.USER_ID.value, -1L)
    var userId: Long by userIdDelegate

    private val userInfoJsonStrDelegate = SharedPref(this, SharedPrefKey.USER_INFO.value, "")
    var userInfoJsonStr: String by userInfoJsonStrDelegate
    /**
     * Both conditions must hold, so a non-blank token with userId still at the -1 default counts
     * as logged out.
     */
    fun isLogin() = !token.isBlank() && userId != -1L

    var bateUrl: String? = null
    var oss: OSSClient? = null
    var isShowInvite = true

    override fun onCreate() {
        super.onCreate()
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            MaterialHeader(context).setColorSchemeResources(R.color.main_color)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }

        instant = this
        FileOperator.init(this, false)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        // Sends errors that reach RxJava's global handler to the log instead of the default
        // handling.
        RxJavaPlugins.setErrorHandler { e -> LogHelper.log(e.message.toString()) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mViewModelStore?.clear()
        mViewModelStore = null
    }

    override fun getViewModelStore(): ViewModelStore {
        if (mViewModelStore == null) mViewModelStore = ViewModelStore()
        return mViewModelStore!!
    }

    fun logout(toLogin: Boolean = true) {
        ActivityUtils.getInstance().clearActivity()
        token = ""
        userId = -1L
        userInfoJsonStr = ""
        // Unlike onLowMemory, this clears the store but keeps it, so the same instance serves
        // later ViewModels.
        mViewModelStore?.clear()

        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        intent.putExtra("login", toLogin)
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    fun doError1024(msg: String?) {
        ToastUtil.show(this, msg)
        logout()
    }
}
