/*
 * Welcome page fragment whose only behaviour is a pass button. The button opens MainActivity and
 * finishes the hosting activity. Its binding comes from FragmentBindingDelegate, and initData does
 * nothing.
 */
package unnamed

import android.content.Intent
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.FragmentWPage2Binding
import com.pelroto.mall.view.main.MainActivity

/**
 * 欢迎页2
 */
class WPageFragment2 : BaseVMFragment<ApiViewModel>(R.layout.fragment_w_page2) {

    private val binding by FragmentBindingDelegate(FragmentWPage2Binding::class.java)

    override fun providerVMClass(): Class<ApiViewModel> {
        return ApiViewModel::class.java
    }

    override fun initData() {

    }

    override fun initView() {
        binding.ivPass.run {
            // Ignore repeated clicks within 500 ms
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                // The 500 ms tag set above must be in place before the listener can be throttled.
                if (clickEnable()) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            MainActivity::class.java
                        )
                    )
                    // Finishing the host activity keeps the welcome page off the back stack, so
                    // Back from MainActivity does not return to it.
                    requireActivity().finish()
                }
            }
        }
    }
}
