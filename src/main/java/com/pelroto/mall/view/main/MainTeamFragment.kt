/*
 * Shows the team page: the inviter card, counts of direct members and of the whole team, and
 * invite buttons that share a link. A pull-to-refresh sends two view-model requests, and their
 * LiveData results fill text fields by numeric key; initData starts that refresh automatically.
 * The app-wide user info decides whether the inviter card or the invite image shows, reports that
 * choice to the host, and stores the URL that invite() later shares. The host activity has to
 * implement InviteStateListener, since the user-info observer calls it without a check.
 */
package com.pelroto.mall.view.main

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.VO
import com.pelroto.mall.databinding.FragmentMainTeamBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.view.team.DirectActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.MainTeamViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MainTeamFragment: BaseVMFragment<MainTeamViewModel>(R.layout.fragment_main_team), OnRefreshListener {
    /**
     * Tells the host whether the invite image is visible: true when the user has no inviter, false
     * otherwise.
     */
    interface InviteStateListener{
        fun onShow(isShow: Boolean)
    }
    /**
     * Assigned only in onAttach when the host implements the interface; reading it otherwise
     * throws because it is lateinit.
     */
    private lateinit var inviteStateListener: InviteStateListener

    private val binding by FragmentBindingDelegate(FragmentMainTeamBinding::class.java)

    /**
     * Created through a provider built on MallApplication.instant, not on this fragment, so it is
     * not tied to this fragment's lifecycle.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is InviteStateListener){
            inviteStateListener = context
        }
    }

    override fun providerVMClass(): Class<MainTeamViewModel> {
        return MainTeamViewModel::class.java
    }

    override fun initView() {
        binding.refreshView.run {
            // Only pull-down refresh is used; there is no paging.
            setEnableLoadMore(false)
            setOnRefreshListener(this@MainTeamFragment)
        }
    }

    override fun initListener() {
        binding.tvTeamDetails.run {
            // Each clickable view gets the same 500L triggerDelayKey tag before its listener, and
            // its action runs only when clickEnable() returns true.
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (this.clickEnable()) {
                    startActivity(Intent(requireActivity(),DirectActivity::class.java))
                }
            }
        }

        binding.ivInvite.run {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (this.clickEnable()) {
                    invite()
                }
            }
        }

        binding.tvInvite.run {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (this.clickEnable()) {
                    invite()
                }
            }
        }
    }

    override fun initData() {
        // Shows the refresh header and calls onRefresh, so the first load goes through the same
        // path as a manual pull.
        binding.refreshView.autoRefresh()
    }


    /**
     * Both requests fire together, but only the direct-data observer ends the refresh animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.getDirectData()
        mViewModel.getTeamData()
    }

    /**
     * Null until user info arrives; invite() passes whatever value it holds at click time.
     */
    private var inviteUrl: String? = null

    override fun startObserve() {
        // A null or blank inviter phone number means there is no inviter, so the invite image
        // replaces the referrer card.
        appViewModel.userInfoLiveData.observe(this){ userInfo ->
            if(userInfo.inviterPhonenumber.isNullOrBlank()){
                binding.clReferrer.isVisible = false
                binding.ivInvite.isVisible = true
                inviteStateListener.onShow(true)
            } else {
                binding.clReferrer.isVisible = true
                binding.ivInvite.isVisible = false
                inviteStateListener.onShow(false)
                Glide.with(this)
                    .load(userInfo.inviterHeadUrl)
                    .error(R.drawable.ic_portrait_home_default)
                    .into(binding.ivPortrait)
                val realName = userInfo.inviterRealName
                val name = userInfo.inviterAlias
                val nickname = userInfo.inviterName
                // Picks the first non-blank of real name, alias and nickname to follow the phone
                // number. For example, blank real name and alias "A" gives "<phone> A"; if all are
                // blank, only the phone shows.
                if(!realName.isNullOrBlank()){
                    binding.tvInfo.text = "${userInfo.inviterPhonenumber} ${userInfo.inviterRealName}"
                } else if(!name.isNullOrBlank()){
                    binding.tvInfo.text = "${userInfo.inviterPhonenumber} ${userInfo.inviterAlias}"
                } else if(!nickname.isNullOrBlank()) {
                    binding.tvInfo.text = "${userInfo.inviterPhonenumber} ${userInfo.inviterName}"
                } else {
                    binding.tvInfo.text = "${userInfo.inviterPhonenumber}"
                }
                binding.ivLevel.setImageResource(userInfo.getLevelImg(userInfo.inviterLevel))
            }
            // Updated on every emission, in both branches.
            inviteUrl = userInfo.inviteUrl
        }

        mViewModel.directLiveData.observe(this, object : BaseObserver<List<VO>> {
            override fun onSuccess(t: List<VO>?, msg: String?) {
                // Ends the refresh before filling fields, on both success and error.
                binding.refreshView.finishRefresh()
                // Keys 0 to 7 map to total, super, partner, vip, normal, today, week and month.
                // Other keys are ignored, and a null list leaves every field unchanged.
                t?.forEach {vo ->
                    when (vo.key) {
                        0 -> binding.tvDirectTotal.text = "${vo.value}"
                        1 -> binding.tvDirectSuper.text = "${vo.value}"
                        2 -> binding.tvDirectPartner.text = "${vo.value}"
                        3 -> binding.tvDirectVip.text = "${vo.value}"
                        4 -> binding.tvDirectNormal.text = "${vo.value}"
                        5 -> binding.tvDirectToday.text = "${vo.value}"
                        6 -> binding.tvDirectWeek.text = "${vo.value}"
                        7 -> binding.tvDirectMonth.text = "${vo.value}"
                    }
                }
            }

            override fun onError(t: List<VO>?, msg: String?) {
                binding.refreshView.finishRefresh()
                showToast(msg)
            }

            override fun onLoading() {}

        })
        mViewModel.teamLiveData.observe(this, object : BaseObserver<List<VO>> {
            override fun onSuccess(t: List<VO>?, msg: String?) {
                // Uses the same key mapping as the direct list but does not touch the refresh
                // state.
                t?.forEach { vo ->
                    when (vo.key) {
                        0 -> binding.tvTeamTotal.text = "${vo.value}"
                        1 -> binding.tvTeamSuper.text = "${vo.value}"
                        2 -> binding.tvTeamPartner.text = "${vo.value}"
                        3 -> binding.tvTeamVip.text = "${vo.value}"
                        4 -> binding.tvTeamNormal.text = "${vo.value}"
                        5 -> binding.tvTeamToday.text = "${vo.value}"
                        6 -> binding.tvTeamWeek.text = "${vo.value}"
                        7 -> binding.tvTeamMonth.text = "${vo.value}"
                    }
                }
            }

            override fun onError(t: List<VO>?, msg: String?) {
                showToast(msg)
            }

            override fun onLoading() {}
        })
    }

    private val shareHelper by lazy {
        ShareHelper(requireContext())
    }
    /**
     * Returns without any message when CheckInstalledUtil.isWXInstalled reports false; otherwise
     * it shares inviteUrl, which may still be null.
     */
    fun invite(){
        if (!CheckInstalledUtil.isWXInstalled(requireContext())) {
            return
        }
        shareHelper.shareWeb(inviteUrl, null)
    }

}
