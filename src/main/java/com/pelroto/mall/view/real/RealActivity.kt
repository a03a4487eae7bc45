/*
 * Hosts the real-name flow. A boolean "data" extra decides whether the container shows the
 * finished-record fragment or the entry fragment. As RealFragment.ResultListener, the activity
 * then turns the entry fragment's verdict into a success or failure screen.
 */
package com.pelroto.mall.view.real

import android.content.Intent
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.databinding.ActivityRealBinding
import com.pelroto.mall.viewmodel.RealNameViewModel

class RealActivity : BaseVMActivity<RealNameViewModel>(), RealFragment.ResultListener {
    /**
     * setContentView runs on the first read of binding, here in initView, so the container exists
     * before a fragment is added.
     */
    private val binding by lazy { ActivityRealBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val realFragment by lazy { RealFragment() }
    private val realFinishedFragment by lazy { RealFinishedFragment() }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {

        val hasRealFinished = intent.getBooleanExtra("data", false)

        if (hasRealFinished) {
            // Both branches use the tag "real", so only one of the two fragments is ever added.
            addFragment(binding.container.id, realFinishedFragment, "real")
        } else {
            addFragment(binding.container.id, realFragment, "real")
        }
    }

    /**
     * reason is not used here.
     */
    override fun onResult(passAble: Boolean, reason: String?) {
        if (passAble) {
            startActivity(Intent(this, RealSuccessActivity::class.java))
        } else {
            startActivity(Intent(this, RealFailedActivity::class.java))
        }
    }

    override fun providerVMClass(): Class<RealNameViewModel> = RealNameViewModel::class.java
}
