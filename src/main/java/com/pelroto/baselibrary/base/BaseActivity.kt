/*
 * Common Activity setup: ends duplicate launcher starts, sets the layout, registers with
 * ActivityUtils, applies ImmersionBar styling, calls initView, and can watch the default network.
 * onDestroy undoes the ActivityUtils registration and unregisters the network callback that
 * checkNetWork stored. A touch-down outside a focused EditText hides the soft keyboard, and a
 * shared LoadingDialog and toast helpers serve subclasses.
 */
package com.pelroto.baselibrary.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.dialog.LoadingDialog
import com.pelroto.baselibrary.utils.ActivityUtils
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.baselibrary.utils.ToastUtil

/**
 * Activity基类
 *
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * One dialog per activity, created on the first showLoading or hideLoading.
     */
    private val loadingDialog by lazy {
        LoadingDialog()
    }
    /**
     * Kept so onDestroy can unregister the same callback; null when monitoring is off or already
     * undone.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-root activity started with MAIN and LAUNCHER means the launcher icon was tapped
        // while the task already exists; finishing avoids stacking a second copy. The return skips
        // only the rest of this method.
        if (!isTaskRoot) {
            val intent: Intent = intent
            val action: String? = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null) {
                if (action.equals(Intent.ACTION_MAIN)) {
                    finish()
                    return
                }
            }

        }
        // Zero, the default, means no layout is set here.
        if (layoutResId() != 0) {
            setContentView(layoutResId())
        }
        ActivityUtils.getInstance().addActivity(this)
        window.navigationBarColor = Color.BLACK
        if (isImmersionBarEnabled()) {
            initImmersionBar(R.color.main_background)
        }


        initView()
        if (isCheckNetworkEnabled()){
            checkNetWork()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.getInstance().removeActivity(this)
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
            networkCallback = null
        }
    }

    /**网络监听*/
    private fun checkNetWork() {
        // 系统网络改变监听回调
        networkCallback = object : ConnectivityManager.NetworkCallback() {

            // 当活动网络断开时，会调用该方法
            override fun onLost(network: Network) = onNetworkLost(network)

            // 当有网络接入时，会调用该方法
            override fun onAvailable(network: Network) = onNetworkAvailable(network)
        }
        networkCallback?.let {
            val cm: ConnectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 24+ the callback follows the system default network; older versions request a
            // network matching a default NetworkRequest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(it)
            } else {
                cm.requestNetwork(
                    NetworkRequest.Builder().build(), it
                )
            }
        }
    }

    /**重写该方法自定义布局*/
    open fun layoutResId(): Int {
        return 0
    }

    /**控制是否启用沉浸式*/
    open fun isImmersionBarEnabled(): Boolean {
        return true
    }
    /**控制是否启用网络监听*/
    open fun isCheckNetworkEnabled(): Boolean {
        return true
    }
    /**沉浸式设置*/
    open fun initImmersionBar(colorId: Int, isFits: Boolean = true, isDark: Boolean = true) {
        ImmersionBar.with(this).run {
            statusBarColor(colorId)
            statusBarDarkFont(isDark)
            fitsSystemWindows(isFits)
            init()
        }
    }


    /**初始化布局*/
    abstract fun initView()

    /**网络状态监听*/
    open fun onNetworkAvailable(network: Network){

    }
    /**
     * These hooks are called on the ConnectivityManager callback thread, not the main thread.
     */
    open fun onNetworkLost(network: Network){

    }

    fun showToast(text:String?){
        text?.let { ToastUtil.show(this, it) }
    }
    fun showToast(textRes:Int){
        ToastUtil.show(this, getString(textRes))
    }

    /**
     * On ACTION_DOWN only, hides the keyboard when the touch falls outside the focused EditText;
     * every path passes the event to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(v)) {
                    return super.dispatchTouchEvent(ev)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Uses window coordinates with strict bounds. For example, an EditText at left 0, top 100,
     * 300x50 px: a touch at (150,120) is inside and keeps the keyboard, while one at (150,200) or
     * exactly on an edge returns true.
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false
    }

    private fun hideInputMethod(v: View?): Boolean {
        if (v == null) {
            return false
        }
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**显示加载*/
    fun showLoading() {
        // showNow commits at once, so isAdded is true right after and a second call cannot add the
        // dialog twice; skipped while finishing.
        if (!loadingDialog.isAdded && !isFinishing) {
            loadingDialog.showNow(supportFragmentManager, "loading")
        }
    }

    fun hideLoading() {
        loadingDialog.dismiss()
    }


    fun log(msg: String?) {
        LogHelper.log(msg)
    }

}
