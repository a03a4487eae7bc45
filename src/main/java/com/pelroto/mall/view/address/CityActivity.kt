/*
 * Runs a three-level picker for province, city and area, which are types 1, 2 and 3 of the same
 * CityFragment. Earlier picks arrive as intent extras, and initView opens the deepest level
 * already filled. A tab click highlights that tab and shows its level's fragment, passing the
 * parent pick's num and the current pick's num first. Picks come back through onSelected and
 * onHotSelected. These update the three pick fields, rewrite the tab texts through refreshText and
 * click the next tab. An area pick returns all three picks as the result and finishes.
 */
package com.pelroto.mall.view.address

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CityBean
import com.pelroto.mall.bean.HotCityBean
import com.pelroto.mall.databinding.ActivityCityBinding

class CityActivity : BaseVMActivity<ApiViewModel>(), CityFragment.OnCitySelectListener {
    /**
     * The first access inflates the layout and also sets it as the content view, so any use of
     * binding installs the screen.
     */
    private val binding by lazy { ActivityCityBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * The order matches the index used by refreshTextColor: 0 is province, 1 is city and 2 is
     * area.
     */
    private val tvs by lazy { arrayOf(binding.tvProvince, binding.tvCity, binding.tvArea) }

    /**
     * Each fragment is built once, on first use, from the picks at that moment. After that, the
     * city and area tab clicks refresh its nums through setNum instead of building a new one.
     */
    private val provinceFragment by lazy { CityFragment.newInstance(1, "", provincePick?.num) }
    private val cityFragment by lazy {
        // Without a chosen province, the city list gets an empty parent num.
        if (provincePick == null) CityFragment.newInstance(2, "", cityPick?.num)
        else CityFragment.newInstance(2, provincePick!!.num, cityPick?.num)
    }
    private val areaFragment by lazy {
        if (cityPick == null) CityFragment.newInstance(3, "", areaPick?.num)
        else CityFragment.newInstance(3, cityPick!!.num, areaPick?.num)
    }

    override fun providerVMClass(): Class<ApiViewModel> {
        return ApiViewModel::class.java
    }

    /**
     * These are the current picks per level. In onSelected, a change at one level clears the
     * levels below it.
     */
    private var provincePick: CityBean? = null
    private var cityPick: CityBean? = null
    private var areaPick: CityBean? = null

    override fun initView() {
        provincePick = intent.getParcelableExtra("province")
        cityPick = intent.getParcelableExtra("city")
        areaPick = intent.getParcelableExtra("area")
        // A province without a num can't seed the city list, so all incoming picks are dropped and
        // the picker starts over at provinces.
        if (provincePick != null && provincePick?.num.isNullOrBlank()) {
            provincePick = null
            cityPick = null
            areaPick = null
        }
        refreshText()
        // With a province and a city given but no area, the city tab is highlighted and the city
        // list is shown.
        when {
            areaPick != null -> {
                refreshTextColor(2)
                addFragment(binding.container.id, areaFragment, "area")
            }
            cityPick != null -> {
                refreshTextColor(1)
                addFragment(binding.container.id, cityFragment, "city")
            }
            else -> {
                refreshTextColor(0)
                addFragment(binding.container.id, provinceFragment, "province")
            }
        }
    }

    override fun initData() {
    }


    override fun initListener() {
        binding.tvProvince.setOnClickListener {
            refreshTextColor(0)
            addFragment(binding.container.id, provinceFragment, "province")
        }
        // setNum runs before the fragment is shown, so the list follows any province picked since
        // the fragment was first built.
        binding.tvCity.setOnClickListener {
            refreshTextColor(1)
            cityFragment.setNum(provincePick?.num, cityPick?.num)
            addFragment(binding.container.id, cityFragment, "city")
        }
        binding.tvArea.setOnClickListener {
            refreshTextColor(2)
            areaFragment.setNum(cityPick?.num, areaPick?.num)
            addFragment(binding.container.id, areaFragment, "area")
        }
    }

    /**
     * For example, position 1 colours the city tab orange and the province and area tabs grey.
     */
    private fun refreshTextColor(position: Int) {
        tvs.forEachIndexed { index, tv ->
            tv.setTextColor(if (position == index) Color.parseColor("#FF6633") else Color.parseColor("#5B5B5B"))
        }
    }

    /**
     * Each picked level shows its name followed by a comma, and the first empty level shows a
     * prompt. With only a province picked, the area tab is hidden.
     */
    private fun refreshText() {
        if (provincePick == null) {
            binding.llSelected.visibility = View.GONE
            binding.line.visibility = View.GONE
        } else {
            if (cityPick == null) {
                binding.tvProvince.visibility = View.VISIBLE
                binding.tvProvince.text = "${provincePick?.name}，"
                binding.tvCity.visibility = View.VISIBLE
                binding.tvCity.text = "请选择"
                binding.llSelected.visibility = View.VISIBLE
                binding.line.visibility = View.VISIBLE
                binding.tvProvince.visibility = View.VISIBLE
                binding.tvCity.visibility = View.VISIBLE

                binding.tvArea.visibility = View.GONE
            } else {
                if (areaPick == null) {
                    binding.tvProvince.visibility = View.VISIBLE
                    binding.tvProvince.text = "${provincePick?.name}，"
                    binding.tvCity.visibility = View.VISIBLE
                    binding.tvCity.text = "${cityPick?.name}，"
                    binding.tvArea.visibility = View.VISIBLE
                    binding.tvArea.text = "请选择"
                    binding.llSelected.visibility = View.VISIBLE
                    binding.line.visibility = View.VISIBLE
                    binding.tvProvince.visibility = View.VISIBLE
                    binding.tvCity.visibility = View.VISIBLE
                    binding.tvArea.visibility = View.VISIBLE
                } else {
                    binding.tvProvince.visibility = View.VISIBLE
                    binding.tvProvince.text = "${provincePick?.name}，"
                    binding.tvCity.visibility = View.VISIBLE
                    binding.tvCity.text = "${cityPick?.name}，"
                    binding.tvArea.visibility = View.VISIBLE
                    binding.tvArea.text = "${areaPick?.name}"
                    binding.llSelected.visibility = View.VISIBLE
                    binding.line.visibility = View.VISIBLE
                    binding.tvProvince.visibility = View.VISIBLE
                    binding.tvCity.visibility = View.VISIBLE
                    binding.tvArea.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The type tells which level the pick came from, and a null pick is ignored.
     */
    override fun onSelected(type: Int, city: CityBean?) {
        if (city == null) return
        when (type) {
            1 -> {
                // Picks are compared by name, so picking the same province again keeps the city
                // and area picks.
                if (provincePick == null || provincePick?.name != city.name) {
                    provincePick = city
                    cityPick = null
                    areaPick = null
                    refreshText()
                }
                // Moving to the city tab also points the city list at the new province via setNum.
                binding.tvCity.performClick()
            }
            2 -> {
                if (cityPick != null) {
                    if (city.name != cityPick?.name) {
                        cityPick = city
                        areaPick = null
                        refreshText()
                    }
                } else {
                    cityPick = city
                    areaPick = null
                    refreshText()
                }
                binding.tvArea.performClick()
            }
            // The area pick completes the chain, so all three picks go back to the caller as
            // extras under the same keys initView reads.
            3 -> {
                areaPick = city
                refreshText()
                val intent = Intent().apply {
                    putExtra("province", provincePick)
                    putExtra("city", cityPick)
                    putExtra("area", areaPick)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * A hot entry names both a province and a city, so it fills two levels at once and jumps
     * straight to area selection.
     */
    override fun onHotSelected(type: Int, city: HotCityBean) {
        // The picks are built from the hot entry's names and nums with an empty first field. Later
        // name comparisons and setNum calls then treat them like list picks.
        val tempProvince = CityBean("", city.proName, city.proNum)
        val tempCity = CityBean("", city.citiesName, city.citiesNum)
        if (provincePick == null || provincePick?.name != tempProvince.name) {
            provincePick = tempProvince
            cityPick = tempCity
            binding.tvProvince.visibility = View.VISIBLE
            binding.tvProvince.text = "${provincePick?.name}，"
            binding.tvCity.visibility = View.VISIBLE
            binding.tvCity.text = "${cityPick?.name}，"
            binding.tvArea.visibility = View.VISIBLE
            binding.tvArea.text = "请选择"
            binding.llSelected.visibility = View.VISIBLE
            binding.line.visibility = View.VISIBLE
            binding.tvProvince.visibility = View.VISIBLE
            binding.tvCity.visibility = View.VISIBLE
            binding.tvArea.visibility = View.VISIBLE
            binding.tvArea.performClick()
        } else if (cityPick == null || cityPick?.name != tempCity.name) {
            cityPick = tempCity
            binding.tvCity.visibility = View.VISIBLE
            binding.tvCity.text = "${cityPick?.name}，"
            binding.tvArea.visibility = View.VISIBLE
            binding.tvArea.text = "请选择"

            binding.tvCity.visibility = View.VISIBLE
            binding.tvArea.visibility = View.VISIBLE
            binding.tvArea.performClick()
        } else {
            binding.tvArea.performClick()
        }
    }
}
