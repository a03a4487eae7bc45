/*
 * Hosts two comment lists in one container, switched by a radio group. The fragment built with
 * "not" is added at start-up under the tag "wait", and the one built with "yes" goes under
 * "finished". Each fragment is created at most once and reused on later switches.
 */
package com.pelroto.mall.view.comment

import android.view.LayoutInflater
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.ActivityMineCommentBinding

class MineCommentActivity:BaseVMActivity<ApiViewModel>() {
    // Inflates the binding through its generated static inflate method and uses it as content view
    private val binding:ActivityMineCommentBinding by lazy {
        (ActivityMineCommentBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMineCommentBinding).also { setContentView(it.root) }
    }

    /**
     * Kept so that switching back to a tab passes the same fragment instance to addFragment
     * instead of a new one.
     */
    private var waitFragment:MineCommentFragment?=null
    private var finishedFragment:MineCommentFragment?=null

    override fun providerVMClass(): Class<ApiViewModel> = ApiViewModel::class.java

    override fun initData() {
    }

    override fun initListener() {
        // Checked ids other than the two radio buttons are ignored.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when(i) {
                R.id.radio_wait -> {
                    if(waitFragment ==null){
                        waitFragment = MineCommentFragment.newInstance("not")
                    }
                    addFragment(R.id.container,waitFragment!!,"wait")
                }
                R.id.radio_finished -> {
                    if(finishedFragment ==null){
                        finishedFragment = MineCommentFragment.newInstance("yes")
                    }
                    addFragment(R.id.container,finishedFragment!!,"finished")
                }
            }
        }
    }

    override fun initView() {
        // initView creates the wait fragment directly, so in practice the null check in the
        // listener only creates the finished one.
        waitFragment = MineCommentFragment.newInstance("not")
        addFragment(R.id.container,waitFragment!!,"wait")
    }
}
