/*
 * Hosts the mall's main screen: a bottom radio group swaps five tab fragments in one container,
 * building each one the first time its tab is selected. Other screens and push intents switch tabs
 * by clicking the matching radio button. For a logged-in user it asks for fine location, starts a
 * battery-saving Baidu location client whose listener feeds the shared app view model and uploads
 * city and device details, and registers with WeChat. Startup requests for the notice, level
 * reminder and app version each count down dialogCount, and when it reaches zero the queued
 * dialogs are shown one after another. Two back presses within two seconds exit the app.
 */
package com.pelroto.mall.view.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.ActivityUtils
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AppVersionBean
import com.pelroto.mall.bean.LocationCityBean
import com.pelroto.mall.bean.NoticeBean
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.ActivityMainBinding
import com.pelroto.mall.utils.SystemUtil
import com.pelroto.mall.view.dialog.LevelUpDialog
import com.pelroto.mall.view.dialog.MainNoticeDialog
import com.pelroto.mall.view.dialog.UpdateDialog
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.main.category.MainCategoryFragment
import com.pelroto.mall.view.main.home.HomeRecommendFragment
import com.pelroto.mall.view.main.home.MainHomeFragment
import com.pelroto.mall.view.main.mine.MainMineFragment
import com.pelroto.mall.view.main.order.MainOrderFragment
import com.pelroto.mall.view.main.order.OrderTabFragment.OrderStateSort
import com.pelroto.mall.view.main.vip.MainVipFragment
import com.pelroto.mall.view.notice.NoticeActivity
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.view.withdrawal.WithdrawalRecordActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.MainViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.Delegates

class MainActivity : BaseVMActivity<MainViewModel>(),
    HomeRecommendFragment.OnActionListener,
    MainMineFragment.OnActionListener,
    MainVipFragment.OnActionListener,
    MainHomeFragment.OnActionListener {

    /**
     * Created on first use, once mViewModel and appViewModel are available; this single instance
     * is the one registered with the location client.
     */
    private val myListener by lazy { MyLocationListener(appViewModel, mViewModel) }
    private var api: IWXAPI? = null

    /**
     * Baidu location callback. It turns each fix into a LocationCityBean for the app-wide view
     * model and, for a logged-in user, also reports city, province and device details through the
     * main view model.
     */
    class MyLocationListener(
        val appViewModel: AppViewModel,
        val mainViewModel: MainViewModel
    ) : BDAbstractLocationListener() {

        override fun onReceiveLocation(bean: BDLocation?) {
            bean?.let {
                // Only district, city and province are filled; the other three fields are empty
                // strings.
                val locationBean = LocationCityBean(bean.district, "", bean.city, "", bean.province, "")
                // Uses postValue rather than value, because postValue may be called from any
                // thread.
                appViewModel.locationLiveData.postValue(locationBean)
                if (MallApplication.instant.isLogin()) {
                    // The device string joins brand and model with a space, so brand "X" and model
                    // "Y" give "X Y". The last argument joins the system property read with that
                    // key to the OS release string.
                    mainViewModel.addCityAndMobileInfo(
                        bean.city, bean.province, Build.BRAND + " " + Build.MODEL,
                        (SystemUtil().getStringMethod("net.bt.name", "android") + Build.VERSION.RELEASE)
                    )
                }
            }
        }
    }

    private lateinit var rxPermission: RxPermissions
    /**
     * Owned by the application object, so what is posted here (location, user info, invite flag)
     * is shared with other screens and outlives this activity.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]
    }

    /**
     * The first access inflates the layout and calls setContentView, so the content view is set by
     * whichever method touches binding first.
     */
    internal val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Dialog queue in display order: slot 0 holds the notice, 1 the level-up dialog and 2 the
     * update dialog. showDialogs shows the lowest filled slot first.
     */
    private val dialogArray = arrayOfNulls<DialogFragment>(4)
    /**
     * Number of startup replies still pending. Each observer's success or error decrements it, and
     * every assignment of 0 runs showDialogs. Example: when logged in it is set to 3, and the
     * notice, level and version replies take it to 2, 1, then 0, which shows the queue. The
     * initial 0 does not fire, because the callback runs only on assignment.
     */
    private var dialogCount: Int by Delegates.observable(0) { _, _, newValue ->
        if (newValue == 0) {
            showDialogs()
        }
    }

    private lateinit var mLocationClient: LocationClient

    override fun onDestroy() {
        super.onDestroy()
        unregToWX()
    }

    override fun onPause() {
        super.onPause()
        // Only when the home tab is selected, the home fragment is told it is hidden while the
        // activity is paused, and visible again on resume.
        if (binding.radioHome.isChecked) {
            homeFragment?.onHiddenChanged(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding.radioHome.isChecked) {
            homeFragment?.onHiddenChanged(false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A TO value of TO_HOME selects the home tab. Push routing still runs afterwards on the
        // same intent.
        if (intent?.getIntExtra(TO, -1) == TO_HOME)
            goHome()
        goJPushTo(intent)
    }

    /**
     * A push opened while no MainActivity runs starts a new one, so JPUSH_TO is read here too. It
     * is posted so that the home tab's fragment is in place (and hidden by a switch) first; a
     * recreated activity does not route it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            binding.root.post { goJPushTo(intent) }
    }

    /**
     * Maps the push code to a destination. 0 opens notices with to=1, 1 opens withdrawal records,
     * 2 opens cash settle orders, and 301 and 700 open the order tab on the waiting-to-receive or
     * refund list. A missing extra or any other code does nothing.
     */
    private fun goJPushTo(intent: Intent?) {
        when (intent?.getStringExtra(JPUSH_TO)) {//极光推送意图处理
            "0" -> {
                startActivity(Intent(this, NoticeActivity::class.java).apply {
                    putExtra("to", 1)
                })
            }
            "1" -> {
                startActivity(Intent(this, WithdrawalRecordActivity::class.java))
            }
            "2" -> {
                startActivity(Intent(this, CashSettleOrderActivity::class.java))
            }
            "301" -> {
                goOrderWaitReceive()
            }
            "700" -> {
                goOrderRefund()
            }
        }
    }

    /**
     * Adds the home fragment under the tag "home" at start; the radio group listener adds the
     * other tabs later. The "login" extra opens the login screen on top of this one.
     */
    override fun initView() {
        initImmersionBar(R.color.transparent, false, true)
        if (homeFragment == null) {
            homeFragment = MainHomeFragment()
        }
        homeFragment?.let { addFragment(R.id.container, it, "home") }

        if (intent.getBooleanExtra("login", false))
            startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun initListener() {
        // Each tab's fragment is built on first selection and reused afterwards. cancelExit resets
        // the double-back timer, so a back press after switching tabs starts a fresh two-second
        // window.
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            cancelExit()
            when (i) {
                R.id.radio_home -> {
                    initImmersionBar(R.color.transparent, false, true)
                    if (homeFragment == null) {
                        homeFragment = MainHomeFragment()
                    }
                    homeFragment?.let { addFragment(R.id.container, it, "home") }
                    // Selecting home while logged in refreshes user info. It re-requests the level
                    // reminder only when no startup replies are pending; setting the count to 1
                    // lets that single reply bring it to 0 and show the queue.
                    if (MallApplication.instant.isLogin()) {
                        mViewModel.getUserInfo(MallApplication.instant.userId)
                        if (dialogCount == 0) {//首页展示升级提醒弹框
                            dialogCount = 1
                            mViewModel.getLevelRemind()
                        }
                    }
                }
                R.id.radio_category -> {
                    initImmersionBar(R.color.transparent, false, true)
                    if (categoryFragment == null) {
                        categoryFragment = MainCategoryFragment()
                    }
                    categoryFragment?.let { addFragment(R.id.container, it, "team") }
                }
                R.id.radio_vip -> {
                    // Only the vip tab passes false as the last immersion bar flag.
                    initImmersionBar(R.color.transparent, false, false)
                    if (vipFragment == null) {
                        vipFragment = MainVipFragment()
                    }
                    vipFragment?.let { addFragment(R.id.container, it, "vip") }
                }
                R.id.radio_order -> {
                    initImmersionBar(R.color.transparent, false, true)
                    if (orderFragment == null) {
                        orderFragment = MainOrderFragment()
                    }
                    orderFragment?.let { addFragment(R.id.container, it, "order") }
                }
                R.id.radio_mine -> {
                    initImmersionBar(R.color.transparent, false, true)
                    if (mineFragment == null) {
                        mineFragment = MainMineFragment()
                    }
                    mineFragment?.let { addFragment(R.id.container, it, "mine") }
                }
            }
        }
        // 防重复点击间隔
        binding.btnVip.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        // The vip button and the three overlay views forward to the radio buttons, so all tab
        // logic stays in the one checked-change listener.
        binding.btnVip.setOnClickListener {
            if (it.clickEnable()) {
                binding.radioVip.performClick()
            }
        }
        binding.viewMine.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        // The mine and order tabs require login. Otherwise the login screen opens and the selected
        // tab stays as it was.
        binding.viewMine.setOnClickListener {
            if (it.clickEnable()) {
                if (MallApplication.instant.isLogin())
                    binding.radioMine.performClick()
                else
                    startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        binding.viewTeam.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.viewTeam.setOnClickListener {
            if (it.clickEnable()) {
                binding.radioCategory.performClick()
            }
        }
        binding.viewOrder.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.viewOrder.setOnClickListener {
            if (it.clickEnable()) {
                if (MallApplication.instant.isLogin())
                    binding.radioOrder.performClick()
                else
                    startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    /**
     * Location and WeChat registration run only for a logged-in user. The location client is
     * created only if the permission is granted; a denial leaves mLocationClient uninitialised.
     */
    override fun initData() {//百度api获取地理位置
        if (MallApplication.instant.isLogin()) {
            rxPermission = RxPermissions(this)
            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { aBoolean: Boolean? ->
                if (aBoolean!!) {
                    mLocationClient = LocationClient(applicationContext!!)
                    mLocationClient.registerLocationListener(myListener)
                    val option = LocationClientOption()
                    option.locationMode = LocationClientOption.LocationMode.Battery_Saving //节电优先LocationMode.Hight_Accuracy，精度优先LocationMode.Device_Sensors，仅用设备
                    option.isIgnoreKillProcess = false //选择是否进程杀死后，结束间隔调起，true为结束啊；
                    option.setIsNeedAddress(true) //设置是否需要地址信息，默认需要
                    mLocationClient.locOption = option
                    // Started only after the options are set, so fixes come in battery-saving mode
                    // and include the address fields the listener reads for city and province.
                    mLocationClient.start()
                }
            }
            regToWx()
        }
        // Sets the pending count before firing the requests, matching the number of replies
        // expected: 1 (version) when logged out, 3 when logged in.
        if (!MallApplication.instant.isLogin()) {
            dialogCount = 1
            mViewModel.getAppVersion()
        } else {
            dialogCount = 3
            mViewModel.getLevelRemind()
            mViewModel.getAppVersion()
            mViewModel.getMainNotice()
        }
    }

    override fun startObserve() {
        mViewModel.userInfoLiveData.observe(this, object : BaseObserver<UserInfo> {
            override fun onSuccess(bean: UserInfo?, msg: String?) {
                bean?.run {
                    // Copies the user into the app-wide LiveData with value, so observers
                    // elsewhere see it at once. A null bean changes nothing.
                    appViewModel.userInfoLiveData.value = bean
                }
            }

            override fun onError(bean: UserInfo?, msg: String?) {
            }

            override fun onLoading() {
            }

        })
        mViewModel.levelRemindLiveData.observe(this, object : BaseObserver<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                bean?.toString()?.let {
                    // Only these three codes queue a level-up dialog. Any other value queues
                    // nothing but still counts as a reply.
                    if (it == "0"//升一星
                        || it == "3" //升二星
                        || it == "6" //升三星
                    ) {
                        dialogArray[1] = LevelUpDialog().setContent(it)
                    }
                }
                dialogCount--
            }

            override fun onError(bean: Any?, msg: String?) {
                dialogCount--
            }

            override fun onLoading() {
            }

        })
        mViewModel.appVersionLiveData.observe(this, object : BaseObserver<AppVersionBean> {
            override fun onSuccess(bean: AppVersionBean?, msg: String?) {
                bean?.run {
                    // Compares the server version with the local "1.0.2" part by part, and only
                    // when both have the same number of parts. Example: "1.1.0" finds 1>0 at the
                    // second part and queues the update dialog. "1.0.1" finds 1<2 at the third
                    // part and hides the invite entry. "1.0.2" or "1.0" changes nothing.
                    if (!version.isNullOrEmpty()) {
                        val versions = version!!.split(".")
                        val localVersions = "1.0.2".split(".")
                        if (versions.size == localVersions.size) {
                            for ((index, version) in versions.withIndex()) {
                                if (versions[index].toInt() > localVersions[index].toInt()) {
                                    dialogArray[2] = UpdateDialog().setValue(bean)
                                        .addOnDismissListener {
                                            // When onlyUpdate is 0, dismissing the update dialog
                                            // exits the app.
                                            if (onlyUpdate == 0) {//强制更新应用退出
                                                ActivityUtils.getInstance().exitApp(this@MainActivity)
                                            }
                                        }
                                    break
                                } else if (versions[index].toInt() < localVersions[index].toInt()) {//判断是否通过审核
                                    MallApplication.instant.isShowInvite = false
                                    appViewModel.isShowInviteLiveData.postValue(false)
                                    break
                                }
                            }
                        }
                    }
                }
                dialogCount--
            }

            override fun onError(bean: AppVersionBean?, msg: String?) {
                dialogCount--
            }

            override fun onLoading() {
            }

        })
        mViewModel.noticeLiveData.observe(this, object : BaseObserver<NoticeBean> {
            override fun onSuccess(bean: NoticeBean?, msg: String?) {
                bean?.run {
                    // A non-null notice goes into the first slot, so it shows before the other
                    // dialogs.
                    dialogArray[0] = MainNoticeDialog().setValue(content)
                }
                dialogCount--
            }

            override fun onError(bean: NoticeBean?, msg: String?) {
                dialogCount--
            }

            override fun onLoading() {
            }

        })
    }

    /**
     * Shows the first queued dialog, clears its slot and, when it is dismissed, calls itself
     * again. Dialogs therefore appear one at a time in slot order until the array is empty. Each
     * queued dialog must be a BaseDialogFragment for the cast to succeed.
     */
    private fun showDialogs() {
        for ((index, dialog) in dialogArray.withIndex()) {
            if (dialog != null) {
                dialog.show(supportFragmentManager, "dialog$index")
                (dialog as BaseDialogFragment).addOnDismissListener {
                    showDialogs()
                }
                dialogArray[index] = null
                break
            }
        }
    }

    private var lastBackDownTime = 0L

    private fun cancelExit() {
        lastBackDownTime = 0L
    }

    override fun onBackPressed() {
        // Example: a press at 10000 ms followed by one at 11500 ms exits. A second press at 12500
        // ms instead restarts the window and shows the toast again.
        if (System.currentTimeMillis() - lastBackDownTime < 2000) {
            ActivityUtils.getInstance().exitApp(this@MainActivity)
        } else {
            lastBackDownTime = System.currentTimeMillis()
            showToast(R.string.main_exit_app)
        }
    }

    /**
     * Tab fragments stay null until their tab is first selected. orderFragment must exist before
     * any goMyOrder call can take effect.
     */
    private var categoryFragment: MainCategoryFragment? = null
    private var homeFragment: MainHomeFragment? = null
    private var orderFragment: MainOrderFragment? = null
    private var vipFragment: MainVipFragment? = null
    private var mineFragment: MainMineFragment? = null

    /**
     * 注册到微信
     */
    private fun regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        // 将应用的appId注册到微信
        api?.registerApp("YOUR_WX_APP_ID")
        //动态监听微信启动广播进行注册到微信
        registerReceiver(object : BroadcastReceiver() {
            // Re-registers the app each time the refresh broadcast arrives, using the api instance
            // created above.
            override fun onReceive(context: Context?, intent: Intent) {
                // 将该app注册到微信
                api?.registerApp("YOUR_WX_APP_ID")
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    /**
     * 从微信注销
     */
    private fun unregToWX() {
        // Does nothing when regToWx never ran, since api stays null for a logged-out user.
        api?.unregisterApp()
    }

    override fun onVipClick() {
        binding.radioVip.performClick()
    }

    /**
     * performClick selects the order tab synchronously through the radio group listener, which
     * creates orderFragment if needed. Only then is the fragment told which order list to show;
     * the same holds for the goOrder methods below.
     */
    override fun goOrderAll() {
        binding.radioOrder.performClick()
        orderFragment?.goMyOrder(OrderStateSort.ALL)
    }

    override fun goOrderWaitSend() {
        binding.radioOrder.performClick()
        orderFragment?.goMyOrder(OrderStateSort.WAIT_SEND)
    }

    override fun goOrderWaitReceive() {
        binding.radioOrder.performClick()
        orderFragment?.goMyOrder(OrderStateSort.WAIT_RECEIVE)
    }

    /**
     * The finished entry opens the awaiting-comment list.
     */
    override fun goOrderFinish() {
        binding.radioOrder.performClick()
        orderFragment?.goMyOrder(OrderStateSort.WAIT_COMMENT)
    }

    override fun goOrderRefund() {
        binding.radioOrder.performClick()
        orderFragment?.goMyOrder(OrderStateSort.REFUND)
    }

    override fun goVip() {
        binding.radioVip.performClick()
    }

    override fun goTeam() {
        binding.radioCategory.performClick()
    }

    override fun goHome() {
        binding.radioHome.performClick()
    }

    /**
     * Uses the same login gate as the mine overlay view.
     */
    override fun onMineClick() {
        if (MallApplication.instant.isLogin())
            binding.radioMine.performClick()
        else
            startActivity(Intent(this@MainActivity, LoginActivity::class.java))
    }

    /**
     * Tells the base activity which view model class to create as mViewModel.
     */
    override fun providerVMClass(): Class<MainViewModel> = MainViewModel::class.java
    /**
     * TO and JPUSH_TO are intent extra keys read in onNewIntent (JPUSH_TO also in onCreate).
     * TO_HOME is the TO value that selects the home tab.
     */
    companion object {
        val TO = "to"
        val TO_HOME = 1
        val JPUSH_TO = "jpush_to"
    }
}
