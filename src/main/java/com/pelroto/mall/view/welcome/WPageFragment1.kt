/*
 * First welcome page, shown inside WelcomeActivity's pager. Its only behaviour is a skip button
 * that opens MainActivity and closes the hosting activity.
 */
package com.pelroto.mall.view.welcome

import android.content.Intent
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.FragmentWPage1Binding
import com.pelroto.mall.view.main.MainActivity

class WPageFragment1 : BaseVMFragment<ApiViewModel>(R.layout.fragment_w_page1) {
    /**
     * Binds the views of fragment_w_page1, the layout passed to the superclass constructor.
     */
    private val binding:FragmentWPage1Binding by FragmentBindingDelegate(FragmentWPage1Binding::class.java)
    override fun initView() {
        binding.ivPass.clickWithTrigger {
            // Finishing the host activity after starting MainActivity means Back does not return
            // to the welcome pages.
            startActivity(Intent(this.requireActivity(),MainActivity::class.java));
            requireActivity().finish();
        }
    }

    override fun initData() {

    }

    /**
     * Tells BaseVMFragment which ViewModel class to supply.
     */
    override fun providerVMClass(): Class<ApiViewModel> = ApiViewModel::class.java
}
