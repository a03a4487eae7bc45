/*
 * Shows two tabs of lists, a message list and a notice list, in one shared container, adding the
 * matching list as each tab is selected. The "to" extra picks the starting tab. initView places
 * the message list unless the extra asks for the second tab. initListener registers the tab
 * listener first and then selects that tab, so the listener adds the notice list.
 */
package com.pelroto.mall.view.notice

import android.view.LayoutInflater

import com.google.android.material.tabs.TabLayout
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.ActivityNoticeBinding

class NoticeActivity : BaseVMActivity<ApiViewModel>() {
    /**
     * Inflated by reflection on first access, which also calls setContentView, so whichever method
     * first touches binding sets up the screen.
     */
    private val binding by lazy {
        ActivityNoticeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).let {
                it as ActivityNoticeBinding
            }.also { setContentView(it.root) }
    }

    private var to = 0

    private val messageFragment by lazy {
        MessageListFragment()
    }

    private val noticeFragment by lazy {
        NoticeListFragment()
    }

    override fun providerVMClass(): Class<ApiViewModel> = ApiViewModel::class.java

    override fun initView() {
        // A missing "to" extra gives -1. Only 1 opens on the second tab; any other value stays on
        // the message tab. With 1 the message list waits for its own tab: selecting the notice tab
        // (initListener) adds the notice list alone.
        to = intent.getIntExtra("to", -1)
        if (to != 1) addFragment(binding.container.id, messageFragment, "message")
    }

    override fun initListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    when (position) {
                        0 -> addFragment(R.id.container, messageFragment, "message")
                        1 -> addFragment(R.id.container, noticeFragment, "notice")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // This must follow the listener registration: selecting tab 1 here is what fires
        // onTabSelected and adds the notice list.
        if (to == 1) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        }
    }

    override fun initData() {

    }
}
