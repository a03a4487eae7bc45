/*
 * Runs the welcome flow: a ViewPager2 pages through three fragments, with a dot indicator
 * underneath. The fragment list is the single source for both the adapter's pages and the
 * indicator's dot count. A page-change callback keeps the highlighted dot in step with the current
 * page.
 */
package com.pelroto.mall.view.welcome

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.mall.R
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.databinding.ActivityWelcomeBinding
import unnamed.WPageFragment2

class WelcomeActivity : BaseActivity() {
    private val binding:ActivityWelcomeBinding by lazy {
        ActivityWelcomeBinding.inflate(this.layoutInflater).also{
            setContentView(it.root)
        }
    }

    /**
     * Built as a list of BaseVMFragment and held as List<Fragment>. Its order sets the page order,
     * and its size of 3 sets the dot count.
     */
    private val fragments:List<Fragment> by lazy {
        listOf<BaseVMFragment<ApiViewModel>>(
            WPageFragment1(),
            WPageFragment2(),
            WPageFragment3()
        )
    }

    private val pagerAdapter :WelcomePagerAdapter by lazy{
        WelcomePagerAdapter(fragments,this)
    }



    /**
     * Ignores the passed arguments and always requests a transparent, non-fitting bar with dark
     * content.
     */
    override fun initImmersionBar(colorId: Int, isFits: Boolean, isDark: Boolean) {
        super.initImmersionBar(R.color.transparent, false, true)
    }

    override fun initView() {
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            // Passes the page count and the new index, for example 3 and 1 when moving to the
            // second page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageChanged(fragments.size,position)
            }
        })
        with(binding.indicator){
            visibility = View.VISIBLE
            with(indicatorConfig){
                indicatorSize = fragments.size
                // Starts on the first dot, matching the pager's initial page 0.
                currentPosition = 0
                setNormalColor(Color.parseColor("#CCCCCC"))
                setSelectedColor(Color.parseColor("#FF8F46"))
                setIndicatorSpace(resources.getDimensionPixelOffset(R.dimen.dp_10))
                setNormalWidth(resources.getDimensionPixelOffset(R.dimen.dp_8))
                // The normal and selected widths are equal, so the selected dot differs only by
                // colour.
                setSelectedWidth(resources.getDimensionPixelOffset(R.dimen.dp_8))

            }
        }


    }


}
