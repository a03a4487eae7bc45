/*
 * Last welcome page, shown inside WelcomeActivity's pager. Its skip button opens MainActivity and
 * finishes the hosting activity, the same as the first page.
 */
package com.pelroto.mall.view.welcome

import android.content.Intent
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.FragmentWPage3Binding
import com.pelroto.mall.view.main.MainActivity

class WPageFragment3 : BaseVMFragment<ApiViewModel>(R.layout.fragment_w_page3) {
    /**
     * Binds the views of fragment_w_page3, the layout given to the superclass constructor.
     */
    private val binding:FragmentWPage3Binding by FragmentBindingDelegate(FragmentWPage3Binding::class.java)
    override fun initView() {
        binding.ivPass.clickWithTrigger {
            startActivity(Intent(this.requireActivity(),MainActivity::class.java));
            // Finishing the host activity means the welcome flow cannot be returned to with Back.
            requireActivity().finish();
        }
    }

    override fun initData() {

    }

    /**
     * Supplies ApiViewModel as the ViewModel class for the base fragment.
     */
    override fun providerVMClass(): Class<ApiViewModel> = ApiViewModel::class.java
}
