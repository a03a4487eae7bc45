/*
 * Shows the user's own page: nickname, avatar, level badge, withdrawable assets, profit figures,
 * team sizes and order counts, and sends taps on its entries to other screens or to the host
 * activity. Pull-to-refresh, started once automatically by initData, fires four view-model
 * requests in onRefresh, and each result arrives through a LiveData observed in startObserve and
 * is written into the binding. Fetched user info is passed into the application-scoped
 * AppViewModel, whose observer fills the header and stores userInfo and inviteUrl for the click
 * handlers to read later. The level, real-name and withdrawal screens are started for a result,
 * and onActivityResult then calls goVip on the host, rewrites the asset text or refreshes again.
 */
package com.pelroto.mall.view.main.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.MineProfitBean
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.bean.VO
import com.pelroto.mall.bean.WithdrawalConfig
import com.pelroto.mall.databinding.FragmentMainMineBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.invite.InviteActivity
import com.pelroto.mall.view.withdrawal.WithdrawalActivity
import com.pelroto.mall.view.setting.SettingActivity
import com.pelroto.mall.view.order.TeamOrderActivity
import com.pelroto.mall.view.team.TeamActivity
import com.pelroto.mall.view.level.LevelNormalActivity
import com.pelroto.mall.view.level.LevelPartnerActivity
import com.pelroto.mall.view.level.LevelSuperActivity
import com.pelroto.mall.view.level.LevelVipActivity
import com.pelroto.mall.view.real.RealActivity
import com.pelroto.mall.view.notice.NoticeActivity
import com.pelroto.mall.view.web.WebActivity
import com.pelroto.mall.view.profit.ProfitActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.MainMineViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.math.BigDecimal
import java.util.Calendar

class MainMineFragment : BaseVMFragment<MainMineViewModel>(R.layout.fragment_main_mine),
    OnRefreshListener {

    /**
     * Request codes 4096, 4097 and 4098; onActivityResult tells the three screens apart by them,
     * so the values must stay distinct.
     */
    val REQUEST_LEVEL = 1024 * 4
    private val REQUEST_WITHDRAW = 1024 * 4 + 1
    val REQUEST_REAL = 1024 * 4 + 2

    /**
     * Null until the first profit response; the withdrawal screen reads drawingsMoney from it, and
     * a returned withdrawal writes the new amount back here.
     */
    private var mineProfitBean: MineProfitBean? = null

    private val binding: FragmentMainMineBinding by FragmentBindingDelegate(FragmentMainMineBinding::class.java)

    /**
     * Filled only by the AppViewModel observer; the level, real-name and withdrawal taps do
     * nothing while it is still null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Built with the application object as owner, so the user info posted here is shared with
     * every other part of the app that asks for the same AppViewModel.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(
            AppViewModel::class.java
        )
    }
    private var inviteUrl: String? = null

    /**
     * Lazy, so requireContext runs at the first share, when the fragment is already attached.
     */
    private val shareHelper: ShareHelper by lazy { ShareHelper(requireContext()) }

    var onActionListener: OnActionListener? = null


    /**
     * The host is taken as listener only if it implements OnActionListener; otherwise every goXxx
     * call below is skipped by the safe call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is OnActionListener)
            onActionListener = requireActivity() as OnActionListener
    }


    /**
     * Cleared on detach so the fragment keeps no reference to an activity it has left.
     */
    override fun onDetach() {
        super.onDetach()
        onActionListener = null
    }

    override fun providerVMClass(): Class<MainMineViewModel> = MainMineViewModel::class.java

    //设置防重复点击间隔并绑定点击事件
    private inline fun <T : View> T.clickDelay(crossinline block: (T) -> Unit) {
        // The 500 ms value is stored as a tag on the view; clickEnable then decides per tap
        // whether block runs.
        setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        setOnClickListener {
            if (clickEnable()) block(this)
        }
    }

    override fun initView() = binding.run {

        // Only pull-down is enabled, and it calls onRefresh through the listener set on the next
        // line.
        refreshView.setEnableLoadMore(false)
        refreshView.setOnRefreshListener(this@MainMineFragment)

        //隐藏部分入口
        val isShowInvite = MallApplication.instant.isShowInvite
        // One flag shows or hides the level badge, assets, team, team-order, profit and
        // invite-banner entries together; GONE views also cannot be tapped.
        val vs = if (isShowInvite) View.VISIBLE else View.GONE
        ivLevel.visibility = vs
        contentAssets.visibility = vs
        contentTeam.visibility = vs
        llTeam.visibility = vs
        contentTeamLine.visibility = vs
        contentTeamOrder.visibility = vs
        btnProfit.visibility = vs
        ivBannerInvite.visibility = vs


    }

    override fun initListener() = binding.run {


        ivSetting.clickDelay {
            startActivity(Intent(requireActivity(), SettingActivity::class.java))
        }

        ivQr.clickDelay {
            // The QR entry opens the invite card (invite code to copy, card to save).
            startActivity(Intent(requireActivity(), InviteActivity::class.java))
        }

        btnInvite.clickDelay {
            // Sharing happens only when WeChat is installed, otherwise a toast says it is missing.
            // inviteUrl stays null until user info has arrived.
            if (CheckInstalledUtil.isWXInstalled(requireContext()))
                shareHelper.shareWeb(inviteUrl, null)
        }

        ivBannerInvite.clickDelay {
            onActionListener?.goVip()
        }

        ivLevel.clickDelay {
            userInfo?.let {
                // Levels 9, 6, 3 and 0 each open their screen, and any other level ignores the
                // tap. Level 9 alone expects a result, which leads to goVip.
                if (it.level == 9)
                    startActivityForResult(
                        Intent(
                            requireActivity(),
                            LevelNormalActivity::class.java
                        ), REQUEST_LEVEL
                    )
                else if (it.level == 6)
                    startActivity(Intent(requireActivity(), LevelVipActivity::class.java))
                else if (it.level == 3)
                    startActivity(Intent(requireActivity(), LevelPartnerActivity::class.java))
                else if (it.level == 0)
                    startActivity(Intent(requireActivity(), LevelSuperActivity::class.java))
            }

        }

        btnRealName.clickDelay {
            userInfo?.let {
                val intent = Intent(requireActivity(), RealActivity::class.java)
                // The extra is true only when realNameAuthentication equals the string "1"; null
                // or any other value sends false.
                intent.putExtra("data", it.realNameAuthentication == "1")
                startActivityForResult(intent, REQUEST_REAL)
            }
        }

        btnMessage.clickDelay {
            startActivity(Intent(requireActivity(), NoticeActivity::class.java))
        }

        btnAbout.clickDelay {
            val intent = Intent(requireActivity(), WebActivity::class.java)
            val url = "https://web.shop.example/agreement/4"
            intent.putExtra("url", url)
            startActivity(intent)
        }

        btnProfit.clickDelay {
            startActivity(Intent(requireActivity(), ProfitActivity::class.java))
        }

        llTeam.clickDelay {
            startActivity(Intent(requireActivity(), TeamActivity::class.java))
        }

        ivWithdrawal.clickDelay {
            userInfo?.let {
                // Verified users load the withdrawal config, whose observer decides whether the
                // withdrawal screen opens; others run the real-name button's handler as if it were
                // tapped.
                if (it.realNameAuthentication == "1")
                    mViewModel.getWithdrawalConfig()
                else btnRealName.performClick()
            }
        }

        llMineOrderAll.clickDelay {
            onActionListener?.goOrderAll()
        }
        llMineOrderWaitSend.clickDelay {
            onActionListener?.goOrderWaitSend()
        }
        llMineOrderWaitReceive.clickDelay {
            onActionListener?.goOrderWaitReceive()
        }
        llMineOrderFinish.clickDelay {
            onActionListener?.goOrderFinish()
        }
        llMineOrderRefund.clickDelay {
            onActionListener?.goOrderRefund()
        }

        llTeamOrderToday.clickDelay {
            val intent = Intent(requireActivity(), TeamOrderActivity::class.java)
            // The action extra tells TeamOrderActivity which row was tapped: 1 here for today, 2
            // below for the total.
            intent.putExtra("action", 1)
            startActivity(intent)
        }
        llTeamOrderTotal.clickDelay {
            val intent = Intent(requireActivity(), TeamOrderActivity::class.java)
            intent.putExtra("action", 2)
            startActivity(intent)
        }

    }

    override fun initData() {
        // Shows the refresh header and calls onRefresh through the listener set in initView, so
        // this is the first data load.
        binding.refreshView.autoRefresh()
    }

    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this@MainMineFragment) {
            userInfo = it
            // The nickname falls back to the phone number when the alias is null, empty or only
            // whitespace.
            if (it.alias.isNullOrBlank())
                binding.tvNickname.text = it.phonenumber
            else binding.tvNickname.text = it.alias

            binding.ivLevel.setImageResource(it.getLevelImg(it.level))
            //头像
            Glide.with(this@MainMineFragment)
                .load(it.headUrl)
                .error(R.drawable.ic_portrait_home_default)
                .into(binding.ivPortrait)


            //二维码
            inviteUrl = it.inviteUrl

        }

        mViewModel.profitLiveData.observe(this@MainMineFragment, object :
            BaseObserver<MineProfitBean> {
            override fun onSuccess(t: MineProfitBean?, msg: String?) {
                // The refresh spinner is stopped by the profit result alone; the other three
                // requests never stop it.
                binding.refreshView.finishRefresh()
                t?.let {
                    mineProfitBean = it
                    with(binding) {
                        refreshView.finishRefresh()

                        // Each amount string is parsed as a BigDecimal and cut to two decimals
                        // toward zero: "12.349" shows ¥12.34, "-1.005" shows ¥-1.00 and any zero
                        // such as "0.000" shows ¥0.00; a string that is not a number makes the
                        // constructor throw.
                        tvAssets.text = "¥${
                            BigDecimal(it.drawingsMoney).let { a ->
                                if (a.compareTo(BigDecimal.ZERO) == 0) "0.00" else a.setScale(
                                    2,
                                    BigDecimal.ROUND_DOWN
                                ).toPlainString()
                            }
                        }"
                        // The four profit fields below use the same two-decimal truncation as the
                        // assets line.
                        tvProfitToday.text = "¥${
                            BigDecimal(it.todayEstimate).let { a ->
                                if (a.compareTo(BigDecimal.ZERO) == 0) "0.00" else a.setScale(
                                    2,
                                    BigDecimal.ROUND_DOWN
                                ).toPlainString()
                            }
                        }"
                        tvProfitMonthPredict.text = "¥${
                            BigDecimal(it.currentMonthEstimate).let { a ->
                                if (a.compareTo(BigDecimal.ZERO) == 0) "0.00" else a.setScale(
                                    2,
                                    BigDecimal.ROUND_DOWN
                                ).toPlainString()
                            }
                        }"
                        tvProfitMonthLast.text = "¥${
                            BigDecimal(it.lastMonthSettle).let { a ->
                                if (a.compareTo(BigDecimal.ZERO) == 0) "0.00" else a.setScale(
                                    2,
                                    BigDecimal.ROUND_DOWN
                                ).toPlainString()
                            }
                        }"
                        tvProfitMonthSettle.text = "¥${
                            BigDecimal(it.currentMonthSettle).let { a ->
                                if (a.compareTo(BigDecimal.ZERO) == 0) "0.00" else a.setScale(
                                    2,
                                    BigDecimal.ROUND_DOWN
                                ).toPlainString()
                            }
                        }"
                    }
                }
            }

            // The error path also stops the spinner, so a failed load does not leave the header
            // spinning.
            override fun onError(t: MineProfitBean?, msg: String?) {
                binding.refreshView.finishRefresh()
                showToast(msg)
            }

            override fun onLoading() {}

        })

        mViewModel.teamSizeLiveData.observe(this@MainMineFragment, object : BaseObserver<List<VO>> {
            override fun onSuccess(t: List<VO>?, msg: String?) {
                // Each entry is routed by key: 0 fills tvTeamSizeTotal, 1 tvTeamSizeDirect and 2
                // tvTeamSizeTeam; other keys are ignored and a missing key leaves its text as it
                // was.
                t?.forEach {
                    when (it.key) {
                        0 -> binding.tvTeamSizeTotal.text = "${it.value}"
                        1 -> binding.tvTeamSizeDirect.text = "${it.value}"
                        2 -> binding.tvTeamSizeTeam.text = "${it.value}"
                    }
                }
            }

            override fun onError(t: List<VO>?, msg: String?) {
                showToast(msg)
            }

            override fun onLoading() {}

        })

        mViewModel.orderStatisticsLiveData.observe(this@MainMineFragment, object :
            BaseObserver<List<String>> {
            override fun onSuccess(t: List<String>?, msg: String?) {
                // Positions are fixed, 0 to 4 for the user's own orders and 5 and 6 for team
                // totals and today, so the list must hold at least seven entries in that order.
                t?.let {
                    binding.tvOrderAll.text = t[0]
                    binding.tvOrderWait.text = t[1]
                    binding.tvOrderSend.text = t[2]
                    binding.tvOrderFinish.text = t[3]
                    binding.tvOrderReturn.text = t[4]
                    binding.tvOrderTeamAll.text = t[5]
                    binding.tvOrderTeamToday.text = t[6]
                }
            }

            override fun onError(t: List<String>?, msg: String?) {
                showToast(msg)
            }

            override fun onLoading() {}

        })

        mViewModel.withdrawalConfigLiveData.observe(this@MainMineFragment,
            object : BaseObserver<WithdrawalConfig> {
                // Only the withdrawal request shows a loading dialog, and both the success and the
                // error path hide it.
                override fun onLoading() {
                    showLoading()
                }

                override fun onSuccess(t: WithdrawalConfig?, msg: String?) {
                    hideLoading()
                    t?.let {
                        //判断可以提现时间
                        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                        // The window includes both ends: with begin 10 and end 15, days 10 to 15
                        // open the screen and day 16 shows the dialog; both config values must be
                        // present and parse as Int, or this line throws.
                        if (day >= it.DRAWINGS_BEGIN_DAY!!.`val`!!.toInt() && day <= it.DRAWINGS_END_DAY!!.`val`!!.toInt()) {
                            val i = REQUEST_WITHDRAW
                            val intent = Intent(requireActivity(), WithdrawalActivity::class.java)
                            // The asset and config extras are added only when a profit result
                            // exists; otherwise the screen opens without them.
                            mineProfitBean?.let { profit ->
                                intent.putExtra("asset", profit.drawingsMoney)
                                intent.putExtra("config", it)
                            }
                            startActivityForResult(intent, i)
                        } else {
                            //提示不到提现时间
                            CommonDialog()
                                .setValue(
                                    "尚未到提现时间",

                                    "每月${it.DRAWINGS_BEGIN_DAY.`val`}-${it.DRAWINGS_END_DAY!!.`val`}日提现收益！"
                                )
                                .show(childFragmentManager, "withdraw_over_time")
                        }
                    }
                }

                override fun onError(t: WithdrawalConfig?, msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })

        mViewModel.userInfoLiveData.observe(this@MainMineFragment, object :BaseObserver<UserInfo> {
            override fun onSuccess(t: UserInfo?, msg: String?) {
                t?.let {
                    // The user goes into the shared AppViewModel instead of straight to the views;
                    // the header is filled by the AppViewModel observer above.
                    appViewModel.userInfoLiveData.value = it
                }
            }
            // A failed user fetch is ignored, so the header keeps the previous user's data.
            override fun onError(t: UserInfo?, msg: String?) {}
            override fun onLoading() {}
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The four requests are independent and may finish in any order; each observer writes only
        // its own views.
        mViewModel.getUserInfo(MallApplication.instant.userId)
        mViewModel.getMineProfit()
        mViewModel.getTeamSizeData()
        mViewModel.getOrderStatistics()
    }

    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as back, leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_LEVEL -> {
                    onActionListener?.goVip()
                }
                REQUEST_WITHDRAW -> {
                    // The withdrawal screen returns the remaining asset as a string; it replaces
                    // drawingsMoney in the cached bean, so the next withdrawal start passes the
                    // new value, and the text uses the same truncation as the profit observer.
                    data?.getStringExtra("asset")?.let {
                        mineProfitBean?.let { bean ->
                            bean.drawingsMoney = it
                        }
                        binding.tvAssets.text =
                            "¥${BigDecimal(it).let { a -> if (a.compareTo(BigDecimal.ZERO) == 0) "0.00" else a.setScale(
                                2,
                                BigDecimal.ROUND_DOWN
                            ).toPlainString() }}"
                    }
                }
                REQUEST_REAL -> {
                    // Stops any refresh still running, then starts a new one, so user info reloads
                    // with the new verification status.
                    binding.refreshView.finishRefresh()
                    binding.refreshView.autoRefresh()
                }
            }
        }
    }

    /**
     * Implemented by the host activity; the fragment calls goVip from the invite banner and after
     * a successful level result, and the five order methods from the matching order rows.
     */
    interface OnActionListener {
        fun goVip()
        fun goOrderAll()
        fun goOrderWaitSend()
        fun goOrderWaitReceive()
        fun goOrderFinish()
        fun goOrderRefund()
        fun goTeam()
    }
}
