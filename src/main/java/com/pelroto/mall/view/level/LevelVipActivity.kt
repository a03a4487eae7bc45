/*
 * Shows the partner-upgrade requirements screen and lets the user share an invite link. initData
 * asks LevelVipViewModel for the requirement list, and startObserve renders it as numbered HTML
 * lines with highlighted values. The invite URL comes from the app-wide AppViewModel's user info.
 * A click on the invite view shares that URL only when CheckInstalledUtil.isWXInstalled returns
 * true.
 */
package com.pelroto.mall.view.level

import android.text.Html
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.VO
import com.pelroto.mall.databinding.ActivityLevelVipBinding
import com.pelroto.mall.utils.CheckInstalledUtil
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.LevelVipViewModel

class LevelVipActivity :BaseVMActivity<LevelVipViewModel>(){
    /**
     * The first access also calls setContentView, so the layout is attached by whichever method
     * reads binding first.
     */
    private val binding: ActivityLevelVipBinding by lazy {
        ActivityLevelVipBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val appViewModel: AppViewModel by lazy {
        // Uses MallApplication.instant as the store owner, so every screen asking this way gets
        // the same AppViewModel.
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }
    /**
     * Stays null until userInfoLiveData emits, so an earlier click passes null to shareWeb.
     */
    var inviteUrl : String? = null
    internal val shareHelper by lazy { ShareHelper(this) }

    override fun providerVMClass(): Class<LevelVipViewModel> = LevelVipViewModel::class.java

    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        // Ignores the passed arguments and always uses bg_level with the listed flags.
        super.initImmersionBar(R.color.bg_level, true,false)
    }

    override fun initData() {
        mViewModel.getUpgradePartnerData()
    }
    override fun initView() {
        val tvInvite = binding.tvInvite
        // ignore repeated clicks within 500 ms
        tvInvite.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvInvite.setOnClickListener {
            if (tvInvite.clickEnable()) {
                if (CheckInstalledUtil.isWXInstalled(this)){
                    shareHelper.shareWeb(inviteUrl,null)
                }
            }
        }
    }
    override fun startObserve() {
        appViewModel.userInfoLiveData.observe(this){ userInfo->
            inviteUrl = userInfo.inviteUrl
        }
        mViewModel.upgradePartnerLiveData.observe(this,object :BaseObserver<List<VO>>{
            override fun onLoading() {
                showLoading()
            }
            override fun onError(t: List<VO>?, msg: String?) {
                hideLoading()
                showToast(msg)
            }

            override fun onChanged(response: BaseResponse<List<VO>?>?) {
                super.onChanged(response)
            }

            override fun onSuccess(t: List<VO>?, msg: String?) {
                hideLoading()
                var sb = StringBuilder()
                // For items (A,3),(B,5) this builds
                // "1、A<font>3</font>人<br>2、B<font>5</font>人<br>".
                t?.forEachIndexed { index, vo ->
                    sb.append("${index+1}、")
                    sb.append(vo.label)
                    sb.append("<font color='#FF8F46'>${vo.value}</font>")
                    sb.append("人<br>")
                }
                // A null or empty list leaves the text unchanged; otherwise the trailing "<br>" is
                // cut off.
                if(sb.isNotBlank()){
                    val str = sb.substring(0, sb.lastIndexOf("<br>"))
                    binding.tvContent.text = Html.fromHtml(str)
                }
            }
        })
    }
}
